/*
 * Binds one child row of an expandable menu. It sets the row's title and, by matching that exact
 * title text, attaches a click action: open a web report, start merchant or driver login, or open
 * a merchant registration or tracking screen. Merchant login takes one of three paths depending on
 * which local values are stored: a fingerprint screen, a password dialog that must pass before the
 * request, or a direct request. The request carries the decrypted GUID, the mobile number and a
 * fresh requestId in JSON encrypted by crypto, and an RSA-wrapped random key. It is sent only when
 * the network is available; otherwise a message dialog is shown.
 */
package ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.merchant.FingerPrintLogin;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantRegister;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantRegisterPeygiri;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebviewActivity;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import java.util.UUID;

public class ChildItemViewHolder extends ChildViewHolder {

    TextView childTitle;
    LinearLayout childLayout;
    /**
     * One instance per holder; both login paths call getGenerateRandomKey and then Encrypt on it,
     * in that order.
     */
    public Crypto crypto = new Crypto();
    Context context;
    Boolean passwordChecked;
    /**
     * Reassigned on every password login; the check listener reads this field at click time, so it
     * dismisses whichever dialog was shown last.
     */
    private MaterialDialog dialog;
    private View dialogView;

    public ChildItemViewHolder(View itemView) {
        super(itemView);
        childLayout = itemView.findViewById(R.id.ChildItemLayout);
        childTitle = itemView.findViewById(R.id.ChildTitle);
        // Taken from the item view and used for every intent and dialog this holder starts.
        context = itemView.getContext();
    }

    private void openPeygiriRegister(View view) {
        Intent intent = new Intent(context , MerchantRegisterPeygiri.class);
        context.startActivity(intent);
    }

    private void openMerchantRegister(View view) {
        Intent intent = new Intent(context , MerchantRegister.class);
        context.startActivity(intent);
    }

    private void onMerchantLoginClicked(View view) {
        merchantLogin();
    }

    private void startDriverLogin(View view){
        // Unlike merchant login, this passes only the decrypted mobile number and checks no
        // network state first.
        BaseActivity.webService.taxiDriverLogin(context , BaseActivity.funcInterface.getMobileNumberDecrypted(context));
    }

    /**
     * A stored fingerprint wins over a stored password: with both present, only the fingerprint
     * screen opens.
     */
    public void merchantLogin() {
        //touch provider
        if (BaseActivity.funcInterface.getLocalMerchantFingerprint(context) != null) {
            Intent intent = new Intent(context, FingerPrintLogin.class);
            context.startActivity(intent);
        } else if (BaseActivity.funcInterface.getLocalMerchantPassword(context) != null) {
            //***Password Login***
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.customView(R.layout.merchant_check_pass, false);
            // Neither back nor an outside tap closes this dialog; the check button dismisses it on
            // a match.
            builder.cancelable(false);
            dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            dialogView = dialog.getCustomView();
            AppCompatEditText passwordInput;
            passwordInput = dialogView.findViewById(R.id.MerchantPass);

            Button btnCheck = dialogView.findViewById(R.id.btnCheckrMerchantPass);
            btnCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exact, case-sensitive comparison with the stored password; on a mismatch the
                    // error shows on the field and the dialog stays open for another try.
                    if (!passwordInput.getText().toString().equals(BaseActivity.funcInterface.getLocalMerchantPassword(context))) {
                        passwordInput.setError("رمز عبور اشتباه است.");
                    } else {
                        // Dismissed before the request, so a no-network message appears on its
                        // own.
                        dialog.dismiss();
                        passwordChecked = true;
                        String guid = BaseActivity.funcInterface.getGUIDDecrypted(context);
                        String infoJson = null;
                        String key = null;
                        try {
                            JsonObject jo = new JsonObject();
                            jo.addProperty("mobileNumber", BaseActivity.funcInterface.getMobileNumberDecrypted(context));
                            // A new UUID per attempt, so each retry sends a different requestId.
                            jo.addProperty("requestId", UUID.randomUUID().toString());
                            key = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
                            infoJson = crypto.Encrypt(jo.toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (BaseActivity.isNetworkAvailable(context)) //Check Internet Connection
                            BaseActivity.webService.MerchantLogin(context, guid, infoJson, key);
                        else
                            showMessage("پیغام", "مشکل در ارتباط با اینترنت");
                    }
                }
            });
        } else {
            // With no stored fingerprint or password, the request goes out at once with the same
            // payload as the password path.
            String guid = BaseActivity.funcInterface.getGUIDDecrypted(context);
            String infoJson = null;
            String key = null;
            try {
                JsonObject jo = new JsonObject();
                jo.addProperty("mobileNumber", BaseActivity.funcInterface.getMobileNumberDecrypted(context));
                jo.addProperty("requestId", UUID.randomUUID().toString());
                key = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
                infoJson = crypto.Encrypt(jo.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (BaseActivity.isNetworkAvailable(context)) //Check Internet Connection
                BaseActivity.webService.MerchantLogin(context, guid, infoJson, key);
            else
                showMessage("پیغام", "مشکل در ارتباط با اینترنت");
        }
    }

    /**
     * item must equal a case label exactly; a title that matches none still gets its text but no
     * new listener, so the layout keeps any listener it already had.
     */
    public void bindItem(String item) {
        childTitle.setText(item);

        switch (item) {
            case "گزارش پرداخت بارکد":
                // Only this row uses the debounced listener; the other rows use plain method
                // references.
                childLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        Intent intent = new Intent(context, WebviewActivity.class);
                        // WebviewActivity receives the address under "url" and a true
                        // "barcodereport" flag.
                        intent.putExtra("url", "https://qrreport.example/");
                        intent.putExtra("barcodereport", true);
                        context.startActivity(intent);
                    }
                });
                break;

            case "ورود پذیرنده":
                childLayout.setOnClickListener(this::onMerchantLoginClicked);
                break;

            case "ورود راننده":
                childLayout.setOnClickListener(this::startDriverLogin);
                break;

            case "ثبت پذیرندگی":
                childLayout.setOnClickListener(this::openMerchantRegister);
                break;

            case "پیگیری ثبت پذیرندگی":
                childLayout.setOnClickListener(this::openPeygiriRegister);
                break;
        }
    }

    /**
     * Builds a light-themed dialog with a single positive button in the accent colour.
     */
    public void showMessage(String title, String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(title);
        builder.content(message);
        builder.positiveText("باشه");
        builder.positiveColorRes(R.color.colorAccent);
        builder.theme(Theme.LIGHT);
        builder.show();
    }
}
