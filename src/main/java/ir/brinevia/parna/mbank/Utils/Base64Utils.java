/*
 * An instance wrapper over Android's Base64 that encodes to a single line and decodes text with or
 * without line breaks.
 */
package ir.brinevia.parna.mbank.Utils;

import android.util.Base64;

public class Base64Utils {

    /** Standard Base64 on one line. */
    public byte[] encodeBase64(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    /** Line breaks in the text are ignored. */
    public byte[] decodeBase64(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
