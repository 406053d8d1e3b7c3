/*
 * Single-button message dialog. The constructor stores the message, button text, cancelable flag
 * and listener, and onCreate applies them once the dialog is shown. Pressing the button calls the
 * listener and then dismisses the dialog.
 */
package ir.brinevia.parna.mbank.Screens.basemvp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ir.brinevia.parna.mbank.R;

public class MessageDialog extends Dialog {

    String message, buttonText;
    Boolean cancelable;

    TextView messageView;
    Button confirmButton;
    MessageDialogListener listener;

    public MessageDialog(Activity activity, String message, String buttonText, Boolean cancelable, MessageDialogListener listener) {
        super(activity);
        this.message = message;
        this.buttonText = buttonText;
        this.cancelable = cancelable;
        this.listener = listener;
    }

    /**
     * The listener must be non-null. Closing by back press or outside touch, when cancelable, does
     * not call it.
     */
    private void onConfirmClicked(View v) {
        listener.onMessageDialogConfirm();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title removal is requested before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_alert_message);
        // A null Boolean here throws on unboxing.
        setCancelable(cancelable);

        messageView = findViewById(R.id.tv_dialog_message_message);
        confirmButton = findViewById(R.id.btn_dialog_message);
        confirmButton.setText(buttonText);
        messageView.setText(message);

        confirmButton.setOnClickListener(v -> onConfirmClicked(v));

    }

    public interface MessageDialogListener {
        void onMessageDialogConfirm();
    }
}
