package ir.brinevia.parna.mbank.Screens.mainPage;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.allenliu.badgeview.BadgeView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.koushikdutta.ion.Ion;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.jsonModel;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Screens.bill.Activity_AllBills;
import ir.brinevia.parna.mbank.Screens.carServices.activity_car_services.ActivityCarServices;
import ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll.ActivityHighwayToll;
import ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranActivity.Card2CardFanavaranView;
import ir.brinevia.parna.mbank.Screens.charge.Activity_Charge;
import ir.brinevia.parna.mbank.Screens.charity.CharityActivityNew;
import ir.brinevia.parna.mbank.Screens.internetHamrah.view_internetHamrah;
import ir.brinevia.parna.mbank.Screens.loanPayment.LoanPaymentActivity;
import ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode.ActivityQRcode;
import ir.brinevia.parna.mbank.Screens.taxi.taxiPayment.ActivityTaxi;
import ir.brinevia.parna.mbank.Screens.transactions.RepeatTransactionActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_charge.WalletChargeView;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage.View_WalletFirstPage;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebviewActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.util.UUID;

/**
 * What both home screens (MainActivity and newMainActivity) do: open the screen of a server menu
 * item by its key, or show the server's message when the item is disabled, show the notes of this
 * version, and show the count of unread private messages on the inbox button.
 */
public class HomeActions {
    private final BaseActivity activity;
    BadgeView unreadBadge;

    public HomeActions(BaseActivity activity) {
        this.activity = activity;
    }

    void startActivityWithUrl(Class<?> cls, String url) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * A "barcode" item starts the scanner; its result comes to the activity's onActivityResult.
     */
    public void openMenuItem(AndroidMenu m) {
        if (m.getEnabled()) {
            switch (m.getKey()) {
                case "charge":
                    startActivityWithUrl(Activity_Charge.class, null);
                    break;
                case "card2card":
                    startActivityWithUrl(Card2CardFanavaranView.class, null);
                    break;
                case "Internet":
                    startActivityWithUrl(view_internetHamrah.class, null);
                    break;
                case "bill":
                    startActivityWithUrl(Activity_AllBills.class, null);
                    break;
                case "carservice":
                    startActivityWithUrl(ActivityCarServices.class, null);
                    break;
                case "highwayToll":
                    startActivityWithUrl(ActivityHighwayToll.class, null);
                    break;
                case "tourism":
                    startActivityWithUrl(WebviewActivity.class, "https://safar.com/partner");
                    break;
                case "nikoo":
                    startActivityWithUrl(CharityActivityNew.class, null);
                    break;
                case "insurance":
                    startActivityWithUrl(WebviewActivity.class, "https://partner.bimeh.com");
                    break;
                case "ghest":
                    startActivityWithUrl(LoanPaymentActivity.class, null);
                    break;
                case "taxi":
                    startActivityWithUrl(ActivityTaxi.class, null);
                    break;
                case "purchase":
                    startActivityWithUrl(ActivityQRcode.class, null);
                    break;
                case "wallet":
                    startActivityWithUrl(View_WalletFirstPage.class, null);
                    break;
                case "walletCredit":
                    startActivityWithUrl(WalletChargeView.class, null);
                    break;
                case "duplicate":
                    startActivityWithUrl(RepeatTransactionActivity.class, null);
                    break;
                case "barcode": {
                    IntentIntegrator scanIntegrator = new IntentIntegrator(activity);
                    scanIntegrator.addExtra("SCAN_WIDTH", 800);
                    scanIntegrator.addExtra("SCAN_HEIGHT", 200);
                    scanIntegrator.addExtra("RESULT_DISPLAY_DURATION_MS", 3000L);
                    scanIntegrator.addExtra("PROMPT_MESSAGE", "لطفا بارکد مورد نظر را اسکن کنید");
                    scanIntegrator.initiateScan();
                    break;
                }
            }
        } else {
            activity.showMessageDialog(m.getTitle(), m.getMessage());
        }
    }

    private void updateUnreadCount(Exception error, JsonObject response) {
        try {
            if (response.get("success").getAsBoolean()) {
                unreadBadge.setVisibility(View.VISIBLE);
                unreadBadge.setBadgeCount(response.get("additionalData").toString());
            } else
                unreadBadge.setVisibility(View.INVISIBLE);
        } catch (Exception ex) {
        }
    }

    /**
     * Puts the unread-messages badge on the inbox button; it stays hidden until a count arrives.
     */
    public void bindUnreadBadge(View messageLayout) {
        BadgeView ellipseDefaultBadge = com.allenliu.badgeview.BadgeFactory.create(activity);
        ellipseDefaultBadge.setTextColor(Color.WHITE);
        ellipseDefaultBadge.setWidthAndHeight(26, 26);

        ellipseDefaultBadge.setBadgeBackground(Color.RED);
        ellipseDefaultBadge.setTextSize(11);
        ellipseDefaultBadge.setSpace(0, 0);
        ellipseDefaultBadge.setBadgeGravity(Gravity.TOP);
        ellipseDefaultBadge.setShape(1);
        ellipseDefaultBadge.bind(messageLayout);
        unreadBadge = ellipseDefaultBadge;
        unreadBadge.setVisibility(View.GONE);
    }

    public void fetchUnreadMessages() {
        String id = UUID.randomUUID().toString();
        Gson gson = new GsonBuilder().create();
        jsonModel jsn = new jsonModel();
        jsn.setMobileNumber(BaseActivity.funcInterface.getMobileNumberDecrypted(activity));
        jsn.setRequestId(id);
        jsn.setUserApplicationId(BaseActivity.funcInterface.getGUIDDecrypted(activity));
        String userApplicationIdModel = gson.toJson(jsn);
        try {
            String message;
            String key = Security.RSAEncrypt(activity, BaseActivity.crypto.getGenerateRandomKey());
            message = BaseActivity.crypto.Encrypt(userApplicationIdModel);
            JsonObject object = new JsonObject();
            object.addProperty("userApplicationId", BaseActivity.funcInterface.getGUIDDecrypted(activity));
            object.addProperty("message", message);
            object.addProperty("data", key);

            String url = Configuration.GetServerURL() + "/api/UnreadPrivateMessage";
            Ion.with(activity).load("POST", url).setJsonObjectBody(object).asJsonObject().setCallback((e, result) -> updateUnreadCount(e, result));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showVersionDialog() {
        MaterialDialog.Builder messageBox = new MaterialDialog.Builder(activity);
        messageBox.customView(R.layout.dialog_updatereview_automatic, true);
        messageBox.positiveText("باشه");
        messageBox.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        });
        View view = messageBox.show().getCustomView();

        TextView tv = view.findViewById(R.id.versionChangeMessage);
        tv.setText(AmountFormatter.formatText(BaseActivity.funcInterface.getChangeVersionMessage(activity)));
        TextView tv2 = view.findViewById(R.id.versionName);
        tv2.setText("نسخه " + AmountFormatter.formatVersion("1.31.5"));
    }
}
