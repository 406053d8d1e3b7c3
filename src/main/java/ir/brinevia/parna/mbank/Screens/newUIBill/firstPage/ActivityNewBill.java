/*
 * Runs the bill-payment start screen. It shows tiles that open the bill entry screen for a chosen
 * bill type, a list of saved bills loaded by the presenter, a link to the transaction history and
 * a barcode scanner. When a saved bill is tapped, types 4 and 5 go to the presenter, and every
 * other type is inquired here through an encrypted request. The presenter answers through
 * showSavedBills, setPayandoreResponse and showBillInquiryResult. A scanned bill barcode is split
 * into a bill ID and a payment ID, and its amount is stored in the shared StaticValue request
 * before the payment screen opens.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.firstPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import ir.brinevia.parna.mbank.Models.BillModel.BillType;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.BillModel.userbills.billItem;
import ir.brinevia.parna.mbank.Models.BillModel.userbills.userBills;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.bill.BillPayPassActivity;
import ir.brinevia.parna.mbank.Screens.bill.BillTransactionsActivity;
import ir.brinevia.parna.mbank.Screens.newUIBill.MobileTelInquiry.MobileTelInquiryResult;
import ir.brinevia.parna.mbank.Screens.newUIBill.estelamResultPage.ActivityBillInquiryResult;
import ir.brinevia.parna.mbank.Screens.newUIBill.secondPage.ActivityNewBillInput;
import ir.brinevia.parna.mbank.Utils.ScanRouter;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.UUID;

public class ActivityNewBill extends BaseMvpViewActivity<NewBillPresenter> implements NewBillView{

    //Widgets
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;

    @BindView(R.id.tv_activitynewbill_nobillfound)
    TextView tv_noBillFound;

    @BindView(R.id.rv_activitynewbill_savedbills)
    RecyclerView rv_savedBills;

    @BindView(R.id.ll_activitynewbill_bargh)
    LinearLayout ll_bargh;

    @BindView(R.id.ll_activitynewbill_gaz)
    LinearLayout ll_gaz;

    @BindView(R.id.ll_activitynewbill_ab)
    LinearLayout ll_ab;

    @BindView(R.id.ll_activitynewbill_tel)
    LinearLayout ll_tel;

    @BindView(R.id.ll_activitynewbill_hamrahaval)
    LinearLayout ll_hamraheAval;

    @BindView(R.id.ll_activitynewbill_otherbills)
    LinearLayout ll_otherBills;

    @BindView(R.id.ll_activitynewbill_barcodescanner)
    LinearLayout ll_barcodeScanner;

    //Variables
    String billAmount;
    /**
     * Set only by setPayandoreResponse and kept until the next call to it. showBillInquiryResult
     * pairs it with miandoreResponse, so a null here means the result screen gets a null
     * payandoreResult.
     */
    Response_BillInquiry payandoreResponse;
    Response_BillInquiry miandoreResponse;

    private void onBackClicked(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bill);
        // Binding must come before setupClickListeners, because the listeners attach to these
        // fields and would hit null views otherwise.
        ButterKnife.bind(this);
        // The presenter is installed before loadSavedBills, since the load goes through
        // getPresenter().
        setPresenter(new BillFirstPagePresenter(this));
        setupClickListeners();
        getPresenter().loadSavedBills();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a fresh start fetches the list twice. After
        // that, the list is fetched again each time the screen comes back to the foreground.
        getPresenter().loadSavedBills();
    }

    /**
     * Each bill-type tile opens ActivityNewBillInput with its BillType under "selectedBillType".
     * The type tiles use DebouncedClickListener, while the back, history and scanner controls use
     * plain listeners.
     */
    void setupClickListeners(){
        backIcon.setOnClickListener(this::onBackClicked);

        ll_bargh.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(ActivityNewBill.this, ActivityNewBillInput.class);
                intent.putExtra("selectedBillType", BillType.BARGH);
                startActivity(intent);
            }
        });

        ll_ab.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(ActivityNewBill.this, ActivityNewBillInput.class);
                intent.putExtra("selectedBillType", BillType.AB);
                startActivity(intent);
            }
        });

        ll_gaz.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(ActivityNewBill.this, ActivityNewBillInput.class);
                intent.putExtra("selectedBillType", BillType.GAZ);
                startActivity(intent);
            }
        });

        ll_tel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(ActivityNewBill.this, ActivityNewBillInput.class);
                intent.putExtra("selectedBillType", BillType.TEL);
                startActivity(intent);
            }
        });

        ll_hamraheAval.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(ActivityNewBill.this, ActivityNewBillInput.class);
                intent.putExtra("selectedBillType", BillType.HAMRAHEAVAL);
                startActivity(intent);
            }
        });

        ll_otherBills.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(ActivityNewBill.this, ActivityNewBillInput.class);
                intent.putExtra("selectedBillType", BillType.OTHERBILLS);
                startActivity(intent);
            }
        });

        // The bill payments made, as the old bills hub opens them.
        findViewById(R.id.tv_billtransactionsHistory).setOnClickListener(view ->
                startActivity(new Intent(ActivityNewBill.this, BillTransactionsActivity.class)));

        // Starts the ZXing scanner, whose result arrives in onActivityResult.
        ll_barcodeScanner.setOnClickListener(view -> {
            IntentIntegrator integrator = new IntentIntegrator(this);
            // Extras passed to the scanner app: an 800 by 200 scan window, a 3000 ms display of
            // the result and a prompt text.
            integrator.addExtra("SCAN_WIDTH", 800);
            integrator.addExtra("SCAN_HEIGHT", 200);
            integrator.addExtra("RESULT_DISPLAY_DURATION_MS", 3000L);
            integrator.addExtra("PROMPT_MESSAGE", "لطفا بارکد قبض را اسکن کنید");
            integrator.initiateScan();
        });
    }

    /**
     * Stores the given response as miandoreResponse and then chooses between the no-debt dialog
     * and the result screen, using the payandoreResponse set earlier.
     */
    @Override
    public void showBillInquiryResult(Response_BillInquiry response, String mobileOrTel) {
        miandoreResponse = response;
        // The dialog needs both responses and both additional data to be non-null, with both
        // amounts exactly 0. For example, 0 and 0 shows the dialog and finishing it closes this
        // screen. 0 and 5000 opens the result screen instead.
        if (response != null && payandoreResponse != null &&
                response.getAdditionalData() != null && payandoreResponse.getAdditionalData() != null &&
                payandoreResponse.getAdditionalData().getAmount() == 0L && miandoreResponse.getAdditionalData().getAmount() == 0L){
            showMessageDialog("این شماره بدهی پایان\u200cدوره و میان\u200cدوره ندارد", "باشه", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {
                    finish();
                }
            });
        }else {
            // This branch is also taken when either response or its additional data is null, so
            // the result screen may get null extras.
            Intent intent = new Intent(ActivityNewBill.this, MobileTelInquiryResult.class);
            intent.putExtra("payandoreResult", payandoreResponse);
            intent.putExtra("miandoreResult", miandoreResponse);
            intent.putExtra("mobileOrTelNumber", mobileOrTel);
            startActivity(intent);
        }
    }

    @Override
    public void setPayandoreResponse(Response_BillInquiry response) {
        payandoreResponse = response;
    }

    /**
     * Builds a new adapter on every call. The delete and edit callbacks read the list by position
     * from the bills object captured here.
     */
    @Override
    public void showSavedBills(userBills bills) {
        BillListAdapter billListAdapter = new BillListAdapter(bills.getList(), ActivityNewBill.this, new BillListAdapter.BillItemListener() {
            @Override
            public void onDeleteClick(int position) {
                getPresenter().deleteBill(bills.getList().get(position).getId());
            }

            @Override
            public void onItemClick(billItem billItem) {
                // Types 4 and 5 are inquired by the presenter. Any other type is sent to the
                // server with the type minus one, so a saved type 2 goes out as Type 1.
                if (billItem.getType() == 4 || billItem.getType() == 5 )
                    getPresenter().inquireBill(billItem.getIdentityId());
                else
                    requestBillInquiry(billItem.getIdentityId(),billItem.getType()-1);
            }

            @Override
            public void onEditClick(int position) {
                // The dialog opens with the current title, and a confirmed non-empty title is sent
                // to the presenter with the bill's id.
                new EditBillTitleDialog(ActivityNewBill.this, bills.getList().get(position).getTitle(), new EditBillTitleDialog.OnTitleConfirmListener() {
                    @Override
                    public void onTitleConfirmed(String title) {
                        getPresenter().renameBill(bills.getList().get(position).getId(), title);
                    }
                }).show();
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ActivityNewBill.this);
        rv_savedBills.setLayoutManager(layoutManager);
        rv_savedBills.setItemAnimator(new DefaultItemAnimator());
        rv_savedBills.setAdapter(billListAdapter);
        // Keeps up to 200 item views off screen before they are recycled.
        rv_savedBills.setItemViewCacheSize(200);
        rv_savedBills.setDrawingCacheEnabled(true);
        rv_savedBills.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
    }

    /**
     * Any exception here, including a null scan result or a bill barcode shorter than 13
     * characters, is caught and the scan is dropped with no message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // Only the BILL route goes on to payment. The other route types listed show the
            // not-a-bill toast.
            ScanRouter.RouteResult routeResult = ScanRouter.getInstance().findRoute(this, scanResult.getContents());
            switch (routeResult.getType()){
                case BILL:
                    String barcode = scanResult.getContents();
                    // The first 13 characters are the bill ID, and the character at index 11 of it
                    // is passed on as billcode. The rest of the barcode is the payment ID. For
                    // example, "1234567890123" followed by "0012345678" gives bill ID
                    // "1234567890123", billcode "2" and payment ID "0012345678".
                    String billid = barcode.substring(0, 13);
                    String billcode = billid.substring(11, 12);
                    String payid = barcode.substring(13);
                    storeBillPaymentData(billid, payid);
                    // storeBillPaymentData sets billAmount to null on failure and has already
                    // shown its toast, so the payment screen is not opened.
                    if (billAmount == null)
                        break;
                    // BillPayPassActivity gets the bill code and the grouped amount text, and the
                    // unformatted values are in the shared StaticValue request.
                    Intent billIntent = new Intent(ActivityNewBill.this, BillPayPassActivity.class);
                    billIntent.putExtra("billcode", billcode);
                    billIntent.putExtra("billamount", billAmount);
                    startActivity(billIntent);
                    break;

                case TAXI:
                case MERCHANT:
                case ETC:
                case NONE:
                    Toast.makeText(getApplicationContext(), "بارکد اسکن شده از نوع قبض نیست", Toast.LENGTH_LONG).show();
                    break;
            }
        }catch (Exception ex){
        }

    }

    /**
     * Strips leading zeros from the payment ID, keeping at least one digit. The amount is the
     * payment ID without its last 5 digits, times 1000. For example "0012345678" becomes
     * "12345678", giving "123000", shown as "123,000" with locale grouping. A payment ID of 5
     * digits or fewer, or an amount too long for a long, throws and shows the invalid-barcode
     * toast.
     */
    public void storeBillPaymentData(String billid, String payid) {
        try {
            String billcode = billid.substring(billid.length() - 2, billid.length() - 1);
            // The lookahead stops the match before the last character, so "000" becomes "0" rather
            // than an empty string.
            payid = payid.replaceFirst("^0+(?!$)", "");
            String billamount = payid.substring(0, payid.length() - 5);
            String persianamount = billamount + "000";
            billAmount = String.format("%,d", Long.parseLong(persianamount));
            // The shared request gets the amount without grouping, unlike billAmount. These
            // setters run only after parsing succeeds, so a bad payment ID leaves the previous
            // shared values unchanged.
            StaticValue.billPaymentRequestShare.setAmount(billamount + "000");
            StaticValue.billPaymentRequestShare.setBillId(billid);
            StaticValue.billPaymentRequestShare.setPaymentId(payid);
        }catch (Exception iex){
            // A null here tells onActivityResult that this scan failed.
            billAmount = null;
            Toast.makeText(getApplicationContext(), "بارکد اسکن شده برای قبض معتبر نیست", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends an encrypted inquiry for one bill and shows the outcome. The result screen opens only
     * for a successful response whose status is true and whose amount is non-zero; every other
     * outcome shows a dialog.
     */
    void requestBillInquiry(String identifier, int pBillType){
        showLoading(true);
        JsonObject innerObject = new JsonObject();
        // A new random requestId is made for each inquiry.
        innerObject.addProperty("requestId", UUID.randomUUID().toString());
        innerObject.addProperty("Parameter", identifier);
        innerObject.addProperty("Type", pBillType);
        innerObject.addProperty("mobileNumber",functionService.getMobileNumberDecrypted(this));
        String encryptedBillKey = null;
        String encryptedBillData = null;
        try {
            // The random key from the shared crypto object is RSA-encrypted, and the JSON payload
            // is encrypted through the same object. If either step throws, the error dialog is
            // shown and the request below is still sent with the values that were set.
            encryptedBillKey = Security.RSAEncrypt(getContext(), BaseMvpViewActivity.crypto.getGenerateRandomKey());
            encryptedBillData = BaseMvpViewActivity.crypto.Encrypt(innerObject.toString());
        } catch (Exception ex) {
            showMessageDialog("بروز خطای نامشخص", "بازگشت", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {
                }
            });
        }
        // The request carries the decrypted GUID, the encrypted payload and the encrypted key.
        ApiRequests.inquireBill(this, new Request_Base(functionService.getGUIDDecrypted(this), encryptedBillData, encryptedBillKey), new ResponseCallback<Response_BillInquiry>() {
            @Override
            public void onError(String Error) {
                showLoading(false);
                showMessageDialog(Error, "تلاش دوباره", false, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }
                });
            }
            @Override
            public void onSuccess(Response_BillInquiry response) {
                showLoading(false);
                // Outcomes: a failed response shows its message, missing additional data shows the
                // response message, status true with amount 0 shows the no-debt dialog, and status
                // false shows the server's description.
                if (response.isSuccess()) {
                    if (response.getAdditionalData() != null) {
                        if (response.getAdditionalData().getStatusType() == true) {
                            if (response.getAdditionalData().getAmount() == 0) {
                                showMessageDialog("این شناسه قبض بدهی ندارد ", "باشه", true, new MessageDialog.MessageDialogListener() {
                                    @Override
                                    public void onMessageDialogConfirm() {

                                    }
                                });
                            } else {
                                Intent intent = new Intent(ActivityNewBill.this, ActivityBillInquiryResult.class);
                                // The result screen gets the additional data and the identifier
                                // that was inquired.
                                intent.putExtra("response", response.getAdditionalData());
                                intent.putExtra("parameter", identifier);
                                startActivity(intent);
                            }
                        }
                        // This is a separate check from the status-true branch, so the two
                        // branches are not joined by else.
                        if (response.getAdditionalData().getStatusType() == false) {
                            showMessageDialog(response.getAdditionalData().getDescription(), "باشه", true, new MessageDialog.MessageDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {

                                }
                            });
                        }
                    } else {
                        showMessageDialog(response.getMessage(), "باشه", true, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {

                            }
                        });
                    }
                } else {
                    showMessageDialog(response.getMessage(), "باشه", true, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                }
            }
        });
    }
}
