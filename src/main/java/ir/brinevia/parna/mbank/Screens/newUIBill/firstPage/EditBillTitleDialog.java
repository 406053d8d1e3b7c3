/*
 * A dialog for renaming a saved bill. It opens with the current title and puts the cursor at its
 * end. On confirm, a non-empty entry goes to the listener and the dialog closes; an empty field
 * gets an error and the dialog stays open.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.firstPage;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import ir.brinevia.parna.mbank.R;

public class EditBillTitleDialog extends Dialog {

    public interface OnTitleConfirmListener {
        void onTitleConfirmed(String title);
    }

    //Variables
    String title;
    OnTitleConfirmListener listener;

    //Widgets
    EditText titleInput;

    Button confirmButton;

    /**
     * Only stores the title and listener here, because the views do not exist until onCreate runs.
     */
    public EditBillTitleDialog(Activity pActivity, String pBillName, OnTitleConfirmListener pListener){
        super(pActivity);
        this.title = pBillName;
        this.listener = pListener;
    }

    private void onConfirmClicked(View v){

        // TextUtils.isEmpty checks only the length, so a title of spaces is accepted.
        if (!TextUtils.isEmpty(titleInput.getText().toString())){
            listener.onTitleConfirmed(titleInput.getText().toString());
            dismiss();
        }else {
            titleInput.setError("عنوان قبض را وارد کنید");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_edit_bill);
        this.setCancelable(true);

        confirmButton = findViewById(R.id.btn_confirm);
        titleInput = findViewById(R.id.et_billtitle);
        titleInput.setText(title);
        // Puts the cursor after the text. This needs a non-null title, since length() is called on
        // it.
        titleInput.setSelection(title.length());

        confirmButton.setOnClickListener(EditBillTitleDialog.this::onConfirmClicked);
    }
}
