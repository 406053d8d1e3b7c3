package ir.brinevia.parna.mbank.RestApi;

import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_MerchantBarcodeTransaction;

/**
 * Transactions arrive either as a list load or as a single load, and both use the same response
 * type. onStart marks the beginning of a load.
 */
public interface MerchantBarcodeCallback {
    void onTransactionsLoaded(Response_MerchantBarcodeTransaction response_merchantBarcodeTransaction);

    void onTransactionLoaded(Response_MerchantBarcodeTransaction response_merchantBarcodeTransaction);

    void onStart();

    void onError(String errorMessage);
}
