/*
 * Stand-in for MaskedEditText's br.com.sapereaude.maskedEditText.MaskedEditText
 * (br.com.sapereaude:maskededittext, not served by the registry): a text field that lays what is
 * typed into its mask, the layout's app:mask (each '#' takes one typed character, other characters
 * are put in between, as in "####-####-####-####"), and gives back the typed characters alone.
 */
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private static final char SLOT = '#';

    private final String mask;
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads only app:mask and always takes '#' as the slot. The library also reads
        // other attributes, such as char_representation, which sets the slot character.
        String layoutMask = attrs == null ? null : attrs.getAttributeValue(RES_AUTO, "mask");
        mask = layoutMask == null ? "" : layoutMask;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String masked = applyMask(raw(s));
                if (!masked.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), masked);
                    formatting = false;
                    setSelection(s.length());
                }
            }
        });
        setText(getText());
    }

    /** The typed characters, without the mask's own. */
    public String getRawText() {
        return raw(getText());
    }

    private String raw(CharSequence text) {
        if (text == null) {
            return "";
        }
        int slots = 0;
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) == SLOT) {
                slots++;
            }
        }
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (mask.indexOf(c) < 0 || c == SLOT) {
                raw.append(c);
            }
        }
        if (!mask.isEmpty() && raw.length() > slots) {
            raw.setLength(slots);
        }
        return raw.toString();
    }

    /** Fills the mask's slots in order; a mask character is written only when typed text follows it. */
    private String applyMask(String raw) {
        if (mask.isEmpty()) {
            return raw;
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            char m = mask.charAt(i);
            out.append(m == SLOT ? raw.charAt(next++) : m);
        }
        return out.toString();
    }
}
