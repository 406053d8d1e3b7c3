/*
 * Implements the presenter by calling ApiRequests and reporting back to the view. Each request is
 * preceded by showLoading(true), and its callbacks hide the indicator again. editBill and
 * deleteBill show the server message or a fallback as a toast, and on success they call
 * loadUserBills so the list is fetched again. inquire builds two requests for the same number and
 * gives the second one to MobileInquiryCallback, which sends it after the first succeeds.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry;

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

public class BillInquiryPresenterImpl extends BasePresenter<BillInquiryView> implements BillInquiryPresenter {

    /**
     * Shared static helper used to read the decrypted mobile number and GUID sent with requests.
     */
    public static FUNCInterface functions = new Functionimpl();

    static {
        // Runs once when the class is loaded and constructs a Crypto instance before any presenter
        // exists.
        new Crypto();
    }

    public BillInquiryPresenterImpl(BillInquiryView view) {
        super(view);

    }

    @Override
    public void editBill(String id, String title) {
        getView().showLoading(true);
        ApiRequests.updateTitle(getContext2(), id, title, new ResponseCallback<Response_Base>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
                getView().showToast(message);
            }

            @Override
            public void onSuccess(Response_Base result) {
                getView().showLoading(false);
                // The result view is refreshed only after a successful edit; on failure the list
                // is left as it was.
                if (result.isSuccess()) {
                    getView().showToast(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : "قبض با موفقیت ویرایش شد");
                    loadUserBills();
                } else {
                    getView().showToast(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : "بروز خطا در ویرایش قبض، لطفا دوباره تلاش کنید");
                }
            }
        });
    }


    @Override
    public void deleteBill(String id) {
        getView().showLoading(true);
        // The bill is deleted through ApiRequests.requestById, and success triggers the same
        // reload as editBill.
        ApiRequests.requestById(getContext2(), id, new ResponseCallback<Response_Base>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
                getView().showToast(message);
            }

            @Override
            public void onSuccess(Response_Base result) {
                getView().showLoading(false);
                if (result.isSuccess()) {
                    getView().showToast(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : "قبض با موفقیت حذف شد");
                    loadUserBills();
                } else {
                    getView().showToast(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : "بروز خطا در حذف قبض، لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    @Override
    public void inquire(String phoneNumber) {
        String mobileOrTel, nowMobileOrTel;
        // The prefix chooses the request types. For example, "09123456789" gives Mobile and
        // MobileNow, while "02112345678" gives Tel and TelNow.
        if (phoneNumber.startsWith("09")) {
            mobileOrTel = "Mobile";
            nowMobileOrTel = "MobileNow";
        } else {
            mobileOrTel = "Tel";
            nowMobileOrTel = "TelNow";
        }
        getView().showLoading(true);

        // The first inquiry is sent now; its callback sends the "Now" inquiry once it succeeds.
        Request_MobileTelBillInquiry inquiary = new Request_MobileTelBillInquiry(phoneNumber, mobileOrTel, functions.getMobileNumberDecrypted(getContext2()));
        // The second request is built here but only sent from MobileInquiryCallback after the
        // first succeeds, so a failed first inquiry never sends it.
        Request_MobileTelBillInquiry inquiaryMiandore = new Request_MobileTelBillInquiry(phoneNumber, nowMobileOrTel, functions.getMobileNumberDecrypted(getContext2()));
        ApiRequests.inquireMobileTelBill(getContext2(), inquiary, new MobileInquiryCallback(this, inquiaryMiandore, phoneNumber));
    }

    @Override
    public void loadUserBills() {
        getView().showLoading(true);
        // An error only hides loading, so the view keeps whatever list it already shows.
        ApiRequests.getUserBills(getContext2(), functions.getGUIDDecrypted(getContext2()), new ResponseCallback<userBills>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
            }

            @Override
            public void onSuccess(userBills result) {
                getView().showLoading(false);
                getView().showUserBills(result);
            }
        });
    }


}
