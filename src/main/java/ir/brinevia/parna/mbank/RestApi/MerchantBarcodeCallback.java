package ir.brinevia.parna.mbank.RestApi;

import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_MerchantBarcodeTransaction;

/**
 * Transactions arrive either as a list load or as a single load, and both use the same response
 * type. onRequestFailed reports a load that got no usable reply.
 */
public interface MerchantBarcodeCallback {
    void onTransactionsLoaded(Response_MerchantBarcodeTransaction response_merchantBarcodeTransaction);

    void onTransactionLoaded(Response_MerchantBarcodeTransaction response_merchantBarcodeTransaction);

    void onRequestFailed();

    void onError(String errorMessage);
}
