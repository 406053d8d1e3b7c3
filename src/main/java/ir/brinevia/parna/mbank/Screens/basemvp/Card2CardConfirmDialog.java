/*
 * Confirmation dialog that shows a title and four body texts from the caller and reports the
 * user's choice through Card2CardDialogListener. The constructor only stores the texts. The views
 * are looked up and filled in onCreate, which runs when the dialog is first shown. Each button
 * calls its listener method first and then dismisses, so listener code runs while the dialog is
 * still on screen.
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

public class Card2CardConfirmDialog extends Dialog {

    String titleText,body1Text,body2Text,body4Text,body3Text;
    Boolean cancelable;
    Button confirmButton;
    Button cancelButton;
    TextView titleView;
    TextView body1View;
    TextView body2View;
    TextView body3View;
    TextView body4View;




    /**
     * Must be non-null, because both button handlers call it without a check.
     */
    Card2CardDialogListener listener;
    public Card2CardConfirmDialog(Activity activity, String title,String body1,String body2,String body3,String body4, Boolean cancelable, Card2CardDialogListener listener) {
        super(activity);
        body4Text=body4;
        body1Text=body1;
        body2Text=body2;
        body3Text=body3;
        titleText = title;
        this.listener = listener;
        // Stored as a Boolean object; setCancelable takes a primitive, so a null here throws on
        // unboxing in onCreate.
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_card2card_confirm_constraintlayout);

        setCancelable(cancelable);

        cancelButton = findViewById(R.id.btn_card2card_trnsfrConfirmConstrntDlg_Cancle);
        confirmButton = findViewById(R.id.btn_card2card_trnsfrConfirmConstrntDlg_SendData);
        titleView = findViewById(R.id.tv_card2card_trnsfrConfirmConstrntDlg_title);
        body1View = findViewById(R.id.tv_card2card_trnsfrConfirmConstrntDlg_body1);
        body2View = findViewById(R.id.tv_card2card_trnsfrConfirmConstrntDlg_body2);
        body3View = findViewById(R.id.tv_card2card_trnsfrConfirmConstrntDlg_body3);
        body4View = findViewById(R.id.tv_card2card_trnsfrConfirmConstrntDlg_body4);
        // These label views are looked up but never changed here, so they keep the text set in the
        // layout.
        TextView title1View = findViewById(R.id.tv_card2card_trnsfrConfirmConstrntDlg_title1);
        TextView title2View = findViewById(R.id.tv_card2card_trnsfrConfirmConstrntDlg_title2);
        TextView title3View = findViewById(R.id.tv_card2card_trnsfrConfirmConstrntDlg_title3);
        TextView title4View = findViewById(R.id.tv_card2card_trnsfrConfirmConstrntDlg_title4);



        titleView.setText(titleText);
        body1View.setText(body1Text);
        body2View.setText(body2Text);
        body3View.setText(body3Text);
        body4View.setText(body4Text);


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMessageDialogConfirm();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two buttons notify the listener. When the dialog is cancelable, a back
                // press or an outside touch dismisses it without calling either method, because no
                // dismiss listener is set.
                listener.onCancel();
                dismiss();
            }
        });
    }

    public interface Card2CardDialogListener {
        void onMessageDialogConfirm();
        void onCancel();
    }
}
