package ir.brinevia.parna.mbank.Framework.WebService;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import c.f.a.g_2;
import c.f.a.r.b_2;
import c.f.a.r.e_2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import io.realm.Realm;

import app.base.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Models.SupportModel.PMInfoModel;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.support.SupportActivity;

import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

public class WebService extends Activity implements WSInterface {

    String mobileNumber;

    private Crypto crypto = new Crypto();

    public Crypto cripter = new Crypto();
    public FUNCInterface funcinterface = new Functionimpl();
    private ProgressDialog progDailog;
    Realm realm;

    @Override
    public void RestoreCards(final Context context, String mobile, String serverPublicKey) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        JsonObject json = new JsonObject();
        json.p("userApplicationId", funcinterface.getGUIDDecrypted(context));
        json.p("message", mobile);
        json.p("data", serverPublicKey);
        e_2<b_2> builder = g_2.k(context);
        b_2 future = builder.f(Configuration.GetRestoreCards());
        future.e(json).c().d(new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject result) {
                progDailog.dismiss();
                try {
                    if (result.v("success").toString().equals("true")) {
                        List<CardHistory> listhistory;
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<CardHistory>>() {
                        }.getType();
                        List<CardHistory> l;
                        l = gson.h(result.v("additionalData"), listType);
                        if (l != null) {
                            if (l.size() == 0) {
                                c.a.a.f_2.d_2 mm = new c.a.a.f_2.d_2(context);
                                mm.y("پیغام");
                                mm.f("کارتی برای بازیابی یافت نشد");
                                mm.u("باشه");
                                mm.s(R.color.colorAccent);
                                mm.w(c.a.a.p.DARK);
                                mm.v();
                            } else {
                                listhistory = l;
                                realm = Realm.H0();
                                realm.F0(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.C0(CardHistory.class);
                                        realm.C0(LoanCardHistory.class);
                                    }
                                });
                                realm.a();
                                Crypto cript = new Crypto();
                                cript.setGenerateRandomKey(StaticValue.BACKUPKEY);
                                for (CardHistory of : listhistory) {
                                    if (of.getIs_source() != 3) {
                                        CardHistory account = new CardHistory();
                                        account = realm.y0(CardHistory.class, getNextKey());
                                        account.setCard_title(of.getCard_title());
                                        account.setCardpan(cript.Decrypt(of.getCardpan()));
                                        account.setMonth(of.getMonth());
                                        account.setYear(of.getYear());
                                        account.setIs_source(of.getIs_source());
                                    } else {
                                        LoanCardHistory loan = new LoanCardHistory();
                                        loan = realm.y0(LoanCardHistory.class, getNextKeyLoan());
                                        loan.setCard_title(of.getCard_title());
                                        loan.setCardpan(cript.Decrypt(of.getCardpan()));
                                    }
                                }
                                realm.p();
                                realm.close();
                                c.a.a.f_2.d_2 k = new c.a.a.f_2.d_2(context);
                                k.y("پیغام");
                                k.f(result.v("message").g());
                                k.u("باشه");
                                k.s(R.color.colorAccent);
                                k.w(c.a.a.p.LIGHT);
                                k.v();
                            }
                        }
                    } else {
                        c.a.a.f_2.d_2 mm = new c.a.a.f_2.d_2(context);
                        mm.y("پیغام");
                        mm.f(result.v("message").g());
                        mm.u("باشه");
                        mm.s(R.color.colorAccent);
                        mm.w(c.a.a.p.LIGHT);
                        mm.v();
                    }
                } catch (Exception r) {
                    realm.p();
                    realm.close();
                    c.a.a.f_2.d_2 k = new c.a.a.f_2.d_2(context);
                    k.y("پیغام");
                    k.f("بروز خطا در بازیابی کارت‌ها");
                    k.u("باشه");
                    k.s(R.color.colorAccent);
                    k.w(c.a.a.p.LIGHT);
                    k.v();
                }
            }
        });
    }

    @Override
    public void RestoreTransactions(final Context context, String mobile, String serverPublicKey) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        JsonObject json = new JsonObject();
        json.p("userApplicationId", funcinterface.getGUIDDecrypted(context));
        json.p("message", mobile);
        json.p("data", serverPublicKey);
        e_2<b_2> builder = g_2.k(context);
        b_2 future = builder.f(Configuration.GetRestoreTransaction());
        future.e(json).c().d(new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject result) {
                try {
                    progDailog.dismiss();
                    if (result.v("success").a()) {
                        List<TransactionHistory> l;
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<TransactionHistory>>() {
                        }.getType();
                        l = gson.h(result.v("additionalData"), listType);
                        if (l != null) {
                            if (l.size() == 0) {
                                c.a.a.f_2.d_2 mm = new c.a.a.f_2.d_2(context);
                                mm.y("پیغام");
                                mm.f("تراکنشی برای بازیابی یافت نشد");
                                mm.u("باشه");
                                mm.s(R.color.colorAccent);
                                mm.w(c.a.a.p.LIGHT);
                                mm.v();
                            } else {
                                realm = Realm.H0();
                                realm.F0(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.C0(TransactionHistory.class);
                                    }
                                });
                                realm.a();
                                Crypto cript = new Crypto();
                                cript.setGenerateRandomKey(StaticValue.BACKUPKEY);
                                for (TransactionHistory of : l) {
                                    TransactionHistory fn = new TransactionHistory();
                                    fn = realm.y0(TransactionHistory.class, StaticValue.getNextKeyTransaction());
                                    if (of.getVoucherPassword() != null)
                                        fn.setVoucherPassword(cript.Decrypt(of.getVoucherPassword()));
                                    if (of.getSourcecard() != null)
                                        fn.setSourcecard(cript.Decrypt(of.getSourcecard()));
                                    if (of.getDestcard() != null)
                                        fn.setDestcard(cript.Decrypt(of.getDestcard()));
                                    fn.setBank_ref_number(of.getBank_ref_number());
                                    fn.setCharityTypeCode(of.getCharityTypeCode());
                                    fn.setCodepeygiri(of.getCodepeygiri());
                                    fn.setTransaction_type(of.getTransaction_type());
                                    fn.setTransaction_type_title(of.getTransaction_type_title());

                                    fn.setDescription(of.getDescription());
                                    fn.setMobilenumber(of.getMobilenumber());
                                    fn.setOperatorCode(of.getOperatorCode());
                                    fn.setShenaseghabz(of.getShenaseghabz());
                                    fn.setShenasepardakht(of.getShenasepardakht());

                                    fn.setTransaction_amount(of.getTransaction_amount());
                                    fn.setTransaction_id(of.getTransaction_id());
                                    fn.setTransaction_status(of.getTransaction_status());
                                    fn.setTransaction_status_title(of.getTransaction_status_title());
                                    fn.setTransactiondatetime(of.getTransactiondatetime());
                                    fn.setVoucherDescription(of.getVoucherDescription());
                                    fn.setVoucherSerial(of.getVoucherSerial());
                                    fn.setInstituteCode(of.getInstituteCode());
                                    fn.setPelakNumber(of.getPelakNumber());

                                    fn.setPeriod(of.getPeriod());
                                    fn.setPackageDescription(of.getPackageDescription());
                                    fn.setOperatorType(of.getOperatorType());
                                }
                                realm.p();
                                realm.close();
                                c.a.a.f_2.d_2 k = new c.a.a.f_2.d_2(context);
                                k.y("پیغام");
                                k.f(result.v("message").g());
                                k.u("باشه");
                                k.s(R.color.colorAccent);
                                k.w(c.a.a.p.LIGHT);
                                k.v();
                            }
                        }
                    } else {
                        c.a.a.f_2.d_2 mm = new c.a.a.f_2.d_2(context);
                        mm.y("پیغام");
                        mm.f(result.v("message").g());
                        mm.u("باشه");
                        mm.s(R.color.colorAccent);
                        mm.w(c.a.a.p.LIGHT);
                        mm.v();
                    }
                } catch (Exception r) {
                    r.printStackTrace();

                    c.a.a.f_2.d_2 k = new c.a.a.f_2.d_2(context);
                    k.y("پیغام");
                    k.f("بروز خطا در بازیابی تراکنش‌ها");
                    k.u("باشه");
                    k.s(R.color.colorAccent);
                    k.w(c.a.a.p.LIGHT);
                    k.v();
                }
            }
        });
    }

    @Override
    public void SendPMState(final Context context, String nad, String mess, String enc, final OnItemChanged itemChanged) {
        JsonObject json = new JsonObject();
        json.p("userApplicationId", nad);
        json.p("message", mess);
        json.p("data", enc);
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        e_2<b_2> builder = g_2.k(context);
        b_2 future = builder.b("PUT", Configuration.GetSendPmStateURL());
        future.e(json).c().d(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(final Exception ex, JsonObject result) {
                progDailog.dismiss();
                try {
                    if (result.v("success").toString().equals("true")) {
                        MessageDialog dialog = new MessageDialog((Activity) context, result.v("message").g(), "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                                itemChanged.refreshList();
                            }
                        });
                        dialog.show();

                    } else {
                        MessageDialog dialog = new MessageDialog((Activity) context, result.v("message").g(), "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                                itemChanged.refreshList();
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    MessageDialog dialog = new MessageDialog((Activity) context, " بروز خطا در دریافت اطلاعات ، لطفا دوباره تلاش کنید.", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                    dialog.show();
                }

            }
        });
    }

    @Override
    public void SupportLogin(final Context context, String userApplicationId, String appLuky, String token) {

        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject json = new JsonObject();
        json.p("userApplicationId", userApplicationId);
        json.p("message", appLuky);
        json.p("data", token);
        e_2<b_2> builder = g_2.k(context);
        b_2 future = builder.f(Configuration.GetSupportLoginURL());
        future.e(json).c().d(new FutureCallback<JsonObject>() {
            public void onCompleted(Exception ex, JsonObject result) {
                try {
                    if (ex != null) {
                        progDailog.dismiss();
                        ex.printStackTrace();
                        c.a.a.f_2.d_2 dialog = new c.a.a.f_2.d_2(context);
                        dialog.y("پیغام");
                        dialog.f("خطا در دریافت اطلاعات");
                        dialog.u("باشه");
                        dialog.s(R.color.colorAccent);
                        dialog.w(c.a.a.p.LIGHT);
                        dialog.v();

                    } else {
                        progDailog.dismiss();
                        if (result.v("success").a()) {
                            try {
                                funcinterface.setSupportLoginId(context, result.v("additionalData").g());
                                Intent intent = new Intent(context, SupportActivity.class);
                                context.startActivity(intent);
                            } catch (Exception ec) {
                                ec.printStackTrace();
                            }
                        } else {
                            c.a.a.f_2.d_2 dialog = new c.a.a.f_2.d_2(context);
                            dialog.g(R.layout.support_mobile, false);
                            dialog.a(false);
                            c.a.a.f_2 d = dialog.v();

                            d.setCanceledOnTouchOutside(false);
                            // Custom view of the shown dialog
                            View myView = d.h();
                            // Set Control of Dialog
                            CardView cardView = (CardView) myView.findViewById(R.id.ActivationCode_cv);
                            AppCompatEditText SupportMobile = (AppCompatEditText) myView.findViewById(R.id.SupportMobile);
                            Button btnLogin = (Button) myView.findViewById(R.id.btnSupportLogin);
                            TextView tittle = (TextView) myView.findViewById(R.id.title_supportActivationCode);
                            // Hide the activation code controls
                            cardView.setVisibility(View.INVISIBLE);
                            tittle.setVisibility(View.INVISIBLE);
                            btnLogin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mobileNumber = SupportMobile.getText().toString();
                                    if (!TextUtils.isEmpty(SupportMobile.getText()) && SupportMobile.getText().length() == 11) {
                                        if (mobileNumber.startsWith("09")) {
                                            String text = null;
                                            String enkey = null;
                                            try {
                                                JsonObject json = new JsonObject();
                                                json.p("mobileNumber", SupportMobile.getText().toString());
                                                json.p("newMobileNumber", funcinterface.getMobileNumberDecrypted(context));
                                                UUID uuid = UUID.randomUUID();
                                                json.p("requestId", uuid.toString());
                                                enkey = Security.RSAEncrypt(context, cripter.getGenerateRandomKey());
                                                text = cripter.Encrypt(json.toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (BaseActivity.isNetworkAvailable(context)) {
                                                GetMobileNumberSupport(context, funcinterface.getGUIDDecrypted(context), text, enkey);
                                            } else {
                                                MessageDialog dialog = new MessageDialog((Activity) context, "شکل در ارتباط با اینترنت", "باشه", false, new MessageDialog.MessageDialogListener() {
                                                    @Override
                                                    public void onMessageDialogConfirm() {
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        } else {
                                            SupportMobile.setError(" شماره موبایل معتبر نمی‌باشد.");
                                        }
                                    } else {
                                        SupportMobile.setError("وارد کردن شماره موبایل الزامی است.  ");
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progDailog.dismiss();
                    c.a.a.f_2.d_2 dialog = new c.a.a.f_2.d_2(context);
                    dialog.y("پیغام");
                    dialog.f("خطا در دریافت اطلاعات");
                    dialog.u("باشه");
                    dialog.s(R.color.colorAccent);
                    dialog.w(c.a.a.p.LIGHT);
                    dialog.v();
                }
            }
        });
    }

    @Override
    public void SupportPMInfo(Context context, String userApplicationId, String appLuky, String token) {

        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject json = new JsonObject();
        json.p("userApplicationId", userApplicationId);
        json.p("message", appLuky);
        json.p("data", token);
        e_2<b_2> builder = g_2.k(context);
        b_2 future = builder.f(Configuration.GetSupportPMInfoURL());
        future.e(json).c().d(new FutureCallback<JsonObject>() {
            public void onCompleted(Exception ex, JsonObject result) {
                progDailog.dismiss();
                if (ex == null) {
                    if (result.v("success").toString().equals("true")) {
                        PMInfoModel pminfoModel;
                        Gson gson = new Gson();
                        pminfoModel = gson.g(result.v("additionalData"), PMInfoModel.class);
                        StaticValue.pminfoModelShare = pminfoModel;
                    } else {
                        StaticValue.pminfoModelShare = new PMInfoModel();
                    }
                } else {
                    ex.printStackTrace();
                }
            }
        });
    }

    public interface OnItemChanged {
        void refreshList();
    }
}
