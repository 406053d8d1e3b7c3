/*
 * Binds one top-level row of the main menu's expandable list and carries out what each row does
 * when tapped. bindItem reads the row's title and either wires a dedicated click handler and hides
 * the arrow, or hands clicks to the library's GroupViewHolder so the row expands; in that case
 * expand and collapse only animate the arrow. The handlers open other screens, the dialer or a web
 * page, or show a logout confirmation that wipes stored data and restarts at the splash screen.
 * The support row runs the login flow in startLogin. Every intent and dialog uses the context
 * taken from the item view.
 */
package ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import io.realm.Realm;

import ir.brinevia.parna.mbank.Framework.Database.BillInquiryHistory;
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.EtcTagHistory;
import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;
import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Database.WalletCardHistory;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.MainMenuModel.Parent;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ConnectivityChecker;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Screens.merchant.FingerPrintLogin;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Screens.settings.SettingActivity;
import ir.brinevia.parna.mbank.Screens.splash.ActivitySplash;
import ir.brinevia.parna.mbank.Screens.transactions.AllTransactionActivity;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebviewActivity;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import com.afollestad.materialdialogs.Theme;

public class MainMenuViewHolder extends GroupViewHolder {

    LinearLayout parentLayout;

    TextView iconView;

    ImageView arrowView;

    TextView titleView;

    /**
     * dialog and dialogView hold the password dialog built in startLogin, and the button's
     * listener dismisses it through this field.
     */
    private MaterialDialog dialog;

    Context context;

    private View dialogView;

    /**
     * This instance handles the local reads: mobile number, GUID and stored support credentials.
     * The support login request itself goes through the static BaseActivity.webService.
     */
    public FUNCInterface webService = new Functionimpl();

    public Crypto crypto = new Crypto();

    Boolean passwordVerified;

    public MainMenuViewHolder(View itemView) {

        super(itemView);

        parentLayout = itemView.findViewById(R.id.ParentItemLayout);

        iconView = itemView.findViewById(R.id.Icon);

        arrowView = itemView.findViewById(R.id.arrow);

        titleView = itemView.findViewById(R.id.Title);

        // All intents and dialogs below use this context, so openAboutWebPage also needs it to be
        // a MainActivityMenu.
        context = itemView.getContext();
    }

    /**
     * Reached only for rows on the default branch of bindItem, where clicks go to GroupViewHolder;
     * animating the arrow is the only added behavior.
     */
    @Override
    public void expand() {

        rotateArrowForward();
    }

    @Override
    public void collapse() {

        rotateArrowBack();
    }

    // Opens the dialer with the balance USSD code of the operator matching the number's prefix.
    private void callSupportNumber() {

        // Assumes the number has at least four characters, because substring(0, 4) on shorter text
        // throws.
        String mobileNumber = webService.getMobileNumberDecrypted(context);
        List<String> OperA = Arrays.asList("0901", "0902", "0903", "0904", "0905", "0930", "0933", "0935", "0936", "0937", "0938", "0939", "0941");
        List<String> OperB = Arrays.asList("0910", "0919", "0990", "0991", "0992", "0911", "0912", "0913", "0914", "0915", "0916", "0917", "0918", "0919");
        List<String> OperC = Arrays.asList("0920", "0921", "0922");

        // Example: 09123456789 gives prefix 0912, found only in OperB, so the dialer opens with
        // the second code. The checks are separate ifs, but no prefix sits in more than one list,
        // so at most one dialer opens. A prefix in none of the lists does nothing.
        String prefix = mobileNumber.substring(0, 4);
        if (OperA.contains(prefix)) {

            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "*141*1#", null));
            context.startActivity(callIntent);
        }
        if (OperB.contains(prefix)) {

            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "*140*11#", null));
            context.startActivity(callIntent);
        }
        if (OperC.contains(prefix)) {

            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "*140#", null));
            context.startActivity(callIntent);
        }
    }

    private void openAboutWebPage() {

        // When offline, confirming the retry dialog calls this method again, which checks
        // connectivity again; the user can repeat this until online, and cancel simply leaves.
        if (!ConnectivityChecker.isConnected(context)) {

            // The cast requires the host activity to be MainActivityMenu; any other context throws
            // ClassCastException here.
            MainActivityMenu activity = (MainActivityMenu) context;
            new RetryDialog(activity,
                    " لطفااتصال به اینترنت را چک کنید",
                    "تلاش دوباره",
                    false,
                    new RetryDialog.RetryDialogListener() {

                        @Override
                        public void onMessageDialogConfirm() {

                            openAboutWebPage();
                        }

                        @Override
                        public void onMessageDialogCancel() {

                        }
                    }).show();
        } else {

            // The address travels in the url extra, the same key the lottery handler uses for its
            // page.
            Intent intent = new Intent(context, WebviewActivity.class);
            intent.putExtra("url", "https://bank.example/dl/about/index.html");
            context.startActivity(intent);
        }
    }

    private void rotateArrowForward() {

        // Turns the arrow 270 degrees, from 90 to 360, about its center in 300 ms. setFillAfter
        // keeps the final angle, and 360 draws like 0, so the expanded state rests at 0 degrees
        // and the collapsed state at 90.
        RotateAnimation rotate = new RotateAnimation(90,
                360,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrowView.startAnimation(rotate);
    }

    private void rotateArrowBack() {

        // Exact reverse of rotateArrowForward, ending at 90 degrees. Both animations start from a
        // fixed angle, not from wherever the arrow currently rests.
        RotateAnimation rotate = new RotateAnimation(360,
                90,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrowView.startAnimation(rotate);
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {

        // Order: first the web service's stored values, then cached responses and Realm tables,
        // then the splash screen. NEW_TASK with CLEAR_TASK removes all earlier activities, so Back
        // cannot return to the signed-in screens.
        webService.setClear(context);

        clearLocalData();

        Intent intent = new Intent(context, ActivitySplash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private void onTransactionsClick(View view) {

        Intent intent = new Intent(context, AllTransactionActivity.class);
        context.startActivity(intent);
    }

    private void onSimBalanceClick(View view) {

        // callSupportNumber dials the balance code chosen from the number's prefix.
        callSupportNumber();
    }

    private void onSupportClick(View view) {

        // The support row runs the support login flow instead of opening a screen directly.
        startLogin();
    }

    private void onCardsClick(View view) {

        Intent intent = new Intent(context, MyCardsActivity.class);
        context.startActivity(intent);
    }

    private void onLotteryClick(View view) {

        // Uses BaseActivity.isNetworkAvailable and a plain error dialog, while openAboutWebPage
        // uses ConnectivityChecker and offers a retry.
        if (BaseActivity.isNetworkAvailable(context)) {

            Intent intent = new Intent(context, WebviewActivity.class);
            intent.putExtra("url", "https://bank.example/mobileweb/lottery/home");
            context.startActivity(intent);
        } else {

            showErrorDialog("پیغام", "مشکل در ارتباط با اینترنت");
        }
    }

    private void onSettingsClick(View view) {

        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    private void onAboutClick(View view) {

        openAboutWebPage();
    }

    private void onLogoutClick(View view) {

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage("مایل به خروج از حساب کاربری می‌باشید؟");
        // Not cancelable, so the dialog closes only through one of its two buttons; the no button
        // does nothing beyond closing it.
        alert.setCancelable(false);
        alert.setPositiveButton("بله", (dialog, which) -> onLogoutConfirmed(dialog, which));

        alert.setNegativeButton("خیر", (dialog, which) -> {
        });

        alert.create().show();
    }

    public void bindItem(ExpandableGroup item) {

        titleView.setText(item.getTitle());
        // The cast requires every bound group to be a Parent. The icon is a string resource set as
        // the text of a TextView, not an image.
        iconView.setText(((Parent) item).getIconResId());

        // Matching uses exact string equality, including the zero-width non-joiner in several
        // titles. Titles not listed, such as the login and register entries that have children,
        // show the arrow and expand or collapse on click.
        switch (item.getTitle()) {

            // Every branch sets both the arrow visibility and the click listener. Recycled holders
            // would otherwise keep the previous row's arrow or handler.
            case "خروج":

                arrowView.setVisibility(View.INVISIBLE);
                parentLayout.setOnClickListener(this::onLogoutClick);
                break;

            case "لیست تراکنش‌ها":

                arrowView.setVisibility(View.INVISIBLE);
                parentLayout.setOnClickListener(this::onTransactionsClick);
                break;

            case "موجودی سیم‌کارت":

                arrowView.setVisibility(View.INVISIBLE);
                parentLayout.setOnClickListener(this::onSimBalanceClick);
                break;

            case "پشتیبان دستگاه پذیرندگان":

                arrowView.setVisibility(View.INVISIBLE);
                parentLayout.setOnClickListener(this::onSupportClick);
                break;

            case "کارت‌های پرکاربرد":

                arrowView.setVisibility(View.INVISIBLE);
                parentLayout.setOnClickListener(this::onCardsClick);
                break;

            case "قرعه‌کشی":

                arrowView.setVisibility(View.INVISIBLE);
                parentLayout.setOnClickListener(this::onLotteryClick);
                break;

            case "تنظیمات":

                arrowView.setVisibility(View.INVISIBLE);
                parentLayout.setOnClickListener(this::onSettingsClick);
                break;

            case "درباره‌ی ما":

                arrowView.setVisibility(View.INVISIBLE);
                parentLayout.setOnClickListener(this::onAboutClick);
                break;

            default:

                arrowView.setVisibility(View.VISIBLE);
                // Passing this routes clicks to GroupViewHolder's own click handling, which
                // toggles the group and so calls expand or collapse.
                parentLayout.setOnClickListener(this);
                break;
        }
    }

    void clearLocalData() {

        // Clears the static response caches. setResult(null) needs staticResponseProvinceCityList
        // itself to be non-null, while the profile reference is dropped entirely.
        StaticValue.staticResponseProvinceCityList.setResult(null);
        StaticValue.staticResponseGetUserProfile = null;

        final Realm realm = Realm.getDefaultInstance();

        // Each table is deleted in its own transaction with its own catch. A failure on one table
        // is swallowed, that table stays as it was, and the following tables are still cleared.
        try {

            realm.executeTransaction(realm1 -> {

                realm1.where(TransactionHistory.class).findAll().deleteAllFromRealm();
            });
        } catch (Exception e) {
        }

        try {

            realm.executeTransaction(realm1 -> {

                realm1.where(CardHistory.class).findAll().deleteAllFromRealm();
            });
        } catch (Exception e) {
        }

        try {

            realm.executeTransaction(realm1 -> {

                realm1.where(WalletCardHistory.class).findAll().deleteAllFromRealm();
            });
        } catch (Exception e) {
        }


        try {

            realm.executeTransaction(realm1 -> {

                realm1.where(LoanCardHistory.class).findAll().deleteAllFromRealm();
            });
        } catch (Exception e) {
        }

        try {

            realm.executeTransaction(realm1 -> {

                realm1.where(PelakHistory.class).findAll().deleteAllFromRealm();
            });
        } catch (Exception e) {
        }

        try {

            realm.executeTransaction(realm1 -> {

                realm1.where(EtcTagHistory.class).findAll().deleteAllFromRealm();
            });
        } catch (Exception e) {
        }

        try {

            realm.executeTransaction(realm1 -> {

                realm1.where(BillInquiryHistory.class).findAll().deleteAllFromRealm();
            });
        } catch (Exception e) {
        }
    }

    public void showErrorDialog(String title, String errorMessage) {

        // One OK button in the accent color with a light theme; closing the dialog needs no
        // listener.
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
        dialog.title(title);
        dialog.content(errorMessage);
        dialog.positiveText("باشه");
        dialog.positiveColorRes(R.color.colorAccent);
        dialog.theme(Theme.LIGHT);
        dialog.show();
    }

    public void startLogin() {

        // Three paths, in order. A stored fingerprint value opens FingerPrintLogin with supporter
        // set to 1. Otherwise a stored password is asked for in a dialog first. Otherwise the
        // request is sent at once.
        if (webService.getLocalSupportFingerprint(context) != null) {

            Intent intent = new Intent(context, FingerPrintLogin.class);
            intent.putExtra("supporter", "1");
            context.startActivity(intent);
        } else {

            if (webService.getLocalSupportPassword(context) != null) {

                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.customView(R.layout.merchant_check_pass, false);
                builder.cancelable(false);
                // Neither the back key nor an outside touch closes this dialog, so only a correct
                // password leaves it.
                dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                dialogView = dialog.getCustomView();

                AppCompatEditText textEdittext =
                        (AppCompatEditText) dialogView.findViewById(R.id.MerchantPass);
                Button dialogButton =
                        (Button) dialogView.findViewById(R.id.btnCheckrMerchantPass);
                dialogButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String password = textEdittext.getText().toString();
                        // Reads the stored password again at click time and compares exactly, case
                        // and spaces included. A mismatch only marks the field and keeps the
                        // dialog open for another try.
                        if (!password.equals(webService.getLocalSupportPassword(context))) {

                            textEdittext.setError("رمز عبور اشتباه است.");
                        } else {

                            dialog.dismiss();

                            {

                                passwordVerified = true;
                                String guid = webService.getGUIDDecrypted(context);

                                String aesKey = null, requestBody = null;

                                try {

                                    JsonObject js = new JsonObject();
                                    // The body is JSON with the decrypted mobile number and a
                                    // fresh random requestId, so each attempt carries a distinct
                                    // id.
                                    js.addProperty("mobileNumber", webService.getMobileNumberDecrypted(context));

                                    String requestID = UUID.randomUUID().toString();
                                    js.addProperty("requestId", requestID);

                                    // The random key comes from this Crypto instance before the
                                    // same instance encrypts the body. If either step throws, the
                                    // error is only printed and aesKey or requestBody stays null.
                                    aesKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
                                    requestBody = crypto.Encrypt(js.toString());
                                } catch (Exception e) {

                                    e.printStackTrace();
                                }
                                // SupportLogin is still called after the try block fails, and then
                                // receives those null values. When offline, only the error dialog
                                // appears and nothing is sent.
                                if (BaseActivity.isNetworkAvailable(context)) {

                                    BaseActivity.webService.SupportLogin(context, guid, requestBody, aesKey);
                                } else {

                                    showErrorDialog("پیغام", "مشکل در ارتباط با اینترنت");
                                }
                            }
                        }
                    }
                });
            } else {

                {

                    // Builds the same request as the password branch but sends it without asking
                    // for anything, because no password is stored. A change to the request must be
                    // made in both blocks.
                    String guid = webService.getGUIDDecrypted(context);

                    String aesKey = null, requestBody = null;

                    try {

                        JsonObject js = new JsonObject();
                        js.addProperty("mobileNumber", webService.getMobileNumberDecrypted(context));

                        String requestID = UUID.randomUUID().toString();
                        js.addProperty("requestId", requestID);

                        aesKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
                        requestBody = crypto.Encrypt(js.toString());
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    if (BaseActivity.isNetworkAvailable(context)) {

                        BaseActivity.webService.SupportLogin(context, guid, requestBody, aesKey);
                    } else {

                        showErrorDialog("پیغام", "مشکل در ارتباط با اینترنت");
                    }
                }
            }
        }
    }
}
