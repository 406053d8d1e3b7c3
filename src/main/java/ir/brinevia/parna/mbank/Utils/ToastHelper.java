/*
 * Shows a message as a long Android toast; the class keeps no state.
 */
package ir.brinevia.parna.mbank.Utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
