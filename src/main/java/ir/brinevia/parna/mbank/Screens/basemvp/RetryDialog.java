/*
 * Dialog with a message, a confirm button and a close icon that reports either a confirm or a
 * cancel to its listener. The confirmed flag is shared by the click handlers and the dismiss
 * listener: confirm sets it before dismissing, so the dismiss listener skips the cancel call. Both
 * clicks act 200 ms later through postDelayed rather than during the click itself.
 */
package ir.brinevia.parna.mbank.Screens.basemvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.brinevia.parna.mbank.R;

public class RetryDialog extends Dialog {

    String message, buttonText;
    /**
     * Set only in confirmAndDismiss and never reset. After a confirm, later dismissals report no
     * cancel and further confirm clicks do nothing.
     */
    boolean confirmed = false;
    boolean cancelable;
    TextView messageView;
    Button confirmButton;
    LinearLayout closeButton;
    private RetryDialogListener listener;

    public RetryDialog(Activity activity, String message, String buttonText, boolean cancelable, RetryDialogListener listener) {
        super(activity);
        this.message = message;
        this.buttonText = buttonText;
        this.listener = listener;
        this.cancelable = cancelable;
    }

    private void confirmAndDismiss() {
        // Several taps within the 200 ms delay each post a runnable, but only the first gets past
        // this check.
        if (confirmed)
            return;
        // The flag must be set before dismiss, because dismiss triggers onDismissed synchronously
        // enough to read it; reversing these lines would report a cancel as well.
        confirmed = true;
        this.dismiss();
        listener.onMessageDialogConfirm();
    }

    private void closeDialog() {
        this.dismiss();
    }

    private void onConfirmClicked(View v) {
        // Runs confirmAndDismiss 200 ms later on the button's thread, not inside the click.
        confirmButton.postDelayed(() -> {
            confirmAndDismiss();
        }, 200);
    }

    private void onCloseClicked(View v) {
        closeButton.postDelayed(() -> {
            closeDialog();
        }, 200);
    }

    // Any dismissal that did not come from the confirm button counts as a cancel
    private void onDismissed(DialogInterface dialog) {
        if (!confirmed)
            listener.onMessageDialogCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_retry);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCancelable(cancelable);

        messageView = findViewById(R.id.tv_dialog_message_message);
        confirmButton = findViewById(R.id.btn_dialog_message);
        closeButton = findViewById(R.id.iv_dialog_message_close);

        messageView.setText(message);
        confirmButton.setText(buttonText);

        confirmButton.setOnClickListener(v -> onConfirmClicked(v));
        closeButton.setOnClickListener(v -> onCloseClicked(v));

        // The close icon, back press and outside touch (when cancelable) all arrive here, and
        // onDismissed turns each one into a cancel.
        this.setOnDismissListener(dialog -> onDismissed(dialog));

    }

    public interface RetryDialogListener {
        void onMessageDialogConfirm();

        void onMessageDialogCancel();
    }
}
