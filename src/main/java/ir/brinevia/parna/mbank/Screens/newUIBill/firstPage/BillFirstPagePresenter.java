/*
 * Presenter for the saved-bills screen: each method shows the loading indicator, calls one
 * ApiRequests endpoint and hides the indicator again when the reply arrives. Rename and delete
 * toast the server message or a fallback text, and on success call loadSavedBills so the list
 * shows the change. Inquiry builds two requests for the same number, differing only in type, and
 * hands the second to BillInquiryCallback, which sends it only after the first reports a positive
 * status.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.firstPage;

import android.text.TextUtils;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.BillModel.userbills.userBills;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.Models.billinquiry.Request_MobileTelBillInquiry;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;

public class BillFirstPagePresenter extends BasePresenter<NewBillView> implements NewBillPresenter {
    /**
     * Static, so every presenter instance shares it; used here only to read the decrypted mobile
     * number and GUID sent with requests.
     */
    public static FUNCInterface billService = new Functionimpl();

    static {
        // Runs once when the class is first initialized; the created object is not kept, so only
        // what its constructor does on creation has any effect.
        new Crypto();
    }


    public BillFirstPagePresenter(NewBillView view) {
        super(view);
    }


    @Override
    public void renameBill(String billId, String title) {
        getView().showLoading(true);
        ApiRequests.updateTitle(getContext2(), billId, title, new ResponseCallback<Response_Base>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
                getView().showToast(message);

            }

            @Override
            public void onSuccess(Response_Base aObject) {
                getView().showLoading(false);
                // A non-empty server message always wins over the default text, on both the
                // success and the failure branch.
                if (aObject.isSuccess()) {
                    getView().showToast(TextUtils.isEmpty(aObject.getMessage()) ? "قبض با موفقیت ویرایش شد" : aObject.getMessage());
                    loadSavedBills();
                } else
                    getView().showToast(TextUtils.isEmpty(aObject.getMessage()) ? "بروز خطا در ویرایش قبض، لطفا دوباره تلاش کنید" : aObject.getMessage());
            }
        });
    }

    @Override
    public void deleteBill(String billId) {
        getView().showLoading(true);
        // The delete request carries only the bill id; no title or user identifier is sent
        // alongside it.
        ApiRequests.requestById(getContext2(), billId, new ResponseCallback<Response_Base>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
                getView().showToast(message);
            }

            @Override
            public void onSuccess(Response_Base aObject) {
                getView().showLoading(false);
                if (aObject.isSuccess()) {
                    getView().showToast(TextUtils.isEmpty(aObject.getMessage()) ? "قبض با موفقیت حذف شد" : aObject.getMessage());
                    loadSavedBills();
                } else
                    getView().showToast(TextUtils.isEmpty(aObject.getMessage()) ? "بروز خطا در حذف قبض، لطفا دوباره تلاش کنید" : aObject.getMessage());
            }
        });
    }

    @Override
    public void inquireBill(final String billNumber) {

        String billType;
        String paySubType;

        // 09
        if (billNumber.startsWith("09")) {
            billType = "Mobile";
            paySubType = "MobileNow";
        }
        // Tel
        else {
            billType = "Tel";
            paySubType = "TelNow";
        }
        getView().showLoading(true);

        // The first request queries the bill; the second, with the "Now" subtype, is held by the
        // callback and sent only if the first succeeds. The bill number is also passed as the id
        // used for retries.
        Request_MobileTelBillInquiry request = new Request_MobileTelBillInquiry(billNumber, billType, billService.getMobileNumberDecrypted(getContext2()));
        Request_MobileTelBillInquiry payRequest = new Request_MobileTelBillInquiry(billNumber, paySubType, billService.getMobileNumberDecrypted(getContext2()));

        ApiRequests.inquireMobileTelBill(getContext2(), request, new BillInquiryCallback(this, payRequest, billNumber));
    }

    @Override
    public void loadSavedBills() {
        getView().showLoading(true);
        // Loads the list for the user identified by the decrypted GUID; on error only the
        // indicator is hidden and the current list stays as it is.
        ApiRequests.getUserBills(getContext2(), billService.getGUIDDecrypted(getContext2()), new ResponseCallback<userBills>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
            }

            @Override
            public void onSuccess(userBills aObject) {
                getView().showLoading(false);
                getView().showSavedBills(aObject);
            }
        });
    }
}
