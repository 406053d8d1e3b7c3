/*
 * Stand-in for OtpView's com.mukesh.OtpView (com.mukesh:otpview, not served by the registry):
 * a field that collects digits only, as many as the layout's android:maxLength; its text watchers
 * see each digit, so a caller knows when the code is complete.
 */
package com.mukesh;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine(true);
        // First, so that the layout's length limit counts digits only.
        InputFilter[] filters = new InputFilter[getFilters().length + 1];
        System.arraycopy(getFilters(), 0, filters, 1, getFilters().length);
        filters[0] = (source, start, end, dest, dstart, dend) -> {
            StringBuilder digits = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c >= '0' && c <= '9') {
                    digits.append(c);
                }
            }
            return digits.length() == end - start ? null : digits;
        };
        setFilters(filters);
    }
}
