/*
 * Receives the Sheba inquiry result for one number, hides the loading indicator, and either hands
 * the account details to the view or opens a retry dialog. It keeps the presenter and the queried
 * number so the retry listeners can repeat the same request.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_addShebaNumber;

import ir.brinevia.parna.mbank.Models.wallet.Response_ShebaInquiry;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;

class ShebaInquiryCallback implements ResponseCallback<Response_ShebaInquiry> {

    final WalletAddShebaPresenterImpl presenter;
    final String shebaNumber;

    ShebaInquiryCallback(WalletAddShebaPresenterImpl walletAddShebaPresenterImpl, String shebaNumber) {
        this.presenter = walletAddShebaPresenterImpl;
        this.shebaNumber = shebaNumber;
    }

    @Override
    public void onError(String message) {
        presenter.getView().showLoading(false);
        presenter.getView().showRetryDialog(message, "تلاش مجدد", false, new InquiryRetryFallbackListener(this));
    }

    @Override
    public void onSuccess(Response_ShebaInquiry info) {
        presenter.getView().showLoading(false);
        if (info.isSuccess()) {
            presenter.getView().showAccountInfo(info.getAdditionalData());
        } else {
            // A response that arrives but is not successful shows the server's own message instead
            // of account details.
            presenter.getView().showRetryDialog(info.getMessage(), "تلاش مجدد", false, new InquiryRetryListener(this));
        }
    }
}
