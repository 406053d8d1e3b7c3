/*
 * Two-button dialog whose constructor takes the cancel label before the cancelable flag and the
 * confirm label last. btn_1 shows the cancel label and btn_2 the confirm label. Each button calls
 * its listener method and then dismisses. A back press or outside touch, when cancelable,
 * dismisses without calling either method.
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

public class YesNoDialog extends Dialog {

    boolean cancelable;
    String messageText;
    String cancelButtonText;
    String confirmButtonText;
    private YesNoDialogListener listener;

    TextView messageView;
    Button cancelButton;
    Button confirmButton;

    /**
     * Swapping the two label strings swaps what the buttons show but not their actions, since
     * btn_1 always cancels and btn_2 always confirms.
     */
    public YesNoDialog(Activity activity, String message, String cancelButtonText, boolean cancelable, YesNoDialogListener listener, String confirmButtonText) {
        super(activity);
        this.listener = listener;
        this.cancelable = cancelable;

        this.messageText = message;
        this.cancelButtonText = cancelButtonText;
        this.confirmButtonText = confirmButtonText;
    }

    private void onConfirmClicked(View v) {
            // The listener must be non-null; it runs while the dialog is still showing.
            listener.onMessageDialogConfirm();
            dismiss();
    }

    private void onCancelClicked(View v) {
            listener.onMessageDialogCancel();
            dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Features are requested before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_yes_no);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCancelable(cancelable);

        cancelButton = findViewById(R.id.btn_1);
        cancelButton.setText(cancelButtonText);
        // Both buttons are marked selected, so any selected-state drawable or text style in the
        // layout applies to them from the start.
        cancelButton.setSelected(true);

        confirmButton = findViewById(R.id.btn_2);
        confirmButton.setText(confirmButtonText);
        confirmButton.setSelected(true);

        messageView = findViewById(R.id.tv_dialog_message_message);
        messageView.setText(messageText);

        confirmButton.setOnClickListener(v -> onConfirmClicked(v));
        cancelButton.setOnClickListener(v -> onCancelClicked(v));

    }

    public interface YesNoDialogListener {
        void onMessageDialogConfirm();

        void onMessageDialogCancel();
    }
}
