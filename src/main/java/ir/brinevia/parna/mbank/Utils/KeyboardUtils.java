/*
 * Hides the soft keyboard through InputMethodManager, using the window token of a view in the
 * window that shows it.
 */
package ir.brinevia.parna.mbank.Utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Hides the soft keyboard shown for the window of view; nothing happens when view is null.
     */
    public static void hideKeyboard(View view, Context context) {
        // A null context also ends the call, since the manager is looked up through it.
        if (view == null || context == null)
            return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
