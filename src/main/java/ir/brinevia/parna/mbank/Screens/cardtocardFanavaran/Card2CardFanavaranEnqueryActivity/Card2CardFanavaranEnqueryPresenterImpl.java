package ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranEnqueryActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.card2card.Response_Card2Card_Transfer;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_CardToCard;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

/**
 * Presenter for the card-to-card enquiry screen. It sends the transfer and writes a local
 * TransactionHistory row before the request. It then updates that row to match the server's answer
 * and gives the view either a receipt or a dialog.
 */
public class Card2CardFanavaranEnqueryPresenterImpl
        extends BasePresenter<Card2CardFanavaranEnqueryMvpView> implements Card2CardFanavaranEnqueryPresenter
{

    public Card2CardFanavaranEnqueryPresenterImpl(Card2CardFanavaranEnqueryMvpView view) {
        super(view);
    }

    /**
     * The amount string must parse as a number. Double.valueOf throws NumberFormatException on
     * text such as "" or "1,000", and that happens before the request is sent. Status codes
     * written in this class are -1 for unknown, 1 for success and 0 for failure. Transaction type
     * 1 is always card to card.
     */
    @Override
    public void submitTransfer(final String referrenceNumber, String accountSeri, String hexAccountNo, String internalSerialNo, final String amount, final String destinationPan, final String transactionId, final String destinationName, final String sourcePan) {
        getView().showLoading(true);
        // The fields are joined with "|" and the last field is empty, so the result ends in a
        // pipe. For example, seri "S", reference "7", amount "1000" and destination "D" give
        // "S|7|1000|D|".
        String accountClearData = accountSeri + "|" + referrenceNumber + "|" + amount + "|" + destinationPan + "|" + "";
        // This same instance is captured by the callbacks below, which query it after the server
        // answers.
        final Realm realm = Realm.getDefaultInstance();

        // Store the transaction as unknown before sending it, so it is kept if no answer arrives
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                TransactionHistory transactionHistory = new TransactionHistory();
                // The primary key comes from StaticValue.getNextKeyTransaction(). Realm rejects
                // createObject with a key that already exists. The callbacks find this row by
                // transaction_id, not by this key.
                transactionHistory = bgRealm.createObject(transactionHistory.getClass(), StaticValue.getNextKeyTransaction());
                transactionHistory.setTransactiondatetime(AmountFormatter.getCurrentDateTime());
                // The callbacks look up this value, so it must equal the transactionId passed to
                // the request.
                transactionHistory.setTransaction_id(transactionId);
                transactionHistory.setTransaction_amount(Double.valueOf(amount));
                transactionHistory.setSourcecard(sourcePan);
                transactionHistory.setDestcard(destinationPan);
                transactionHistory.setTransaction_status_title("نامعلوم");
                transactionHistory.setTransaction_status(-1);
                transactionHistory.setTransaction_type(1);
                transactionHistory.setTransaction_type_title("کارت به کارت");
                transactionHistory.setDescription("تراکنش شما نامعلوم می باشد, لطفا جهت اطلاع از وضعیت تراکنش خود با شماره پشتیبانی 12345 تماس بگیرید.");
            }
        });

        ApiRequests.card2CardTransfer(getContext2(), transactionId, referrenceNumber, accountClearData, internalSerialNo, hexAccountNo, new ResponseCallback<Response_Card2Card_Transfer>() {

            // No server answer arrived, so the stored row is left at status -1. The receipt
            // repeats the unknown message with action code "-1" and an empty message number and
            // RRN.
            @Override
            public void onError(String errorMessage) {
                getView().showLoading(false);
                transactionResponse_CardToCard receiptData = new transactionResponse_CardToCard();
                receiptData.setActionCode("-1");
                receiptData.setMessageNumber("");
                receiptData.setRRN("");
                receiptData.setMESSAGE("تراکنش شما نامعلوم می باشد, لطفا جهت اطلاع از وضعیت تراکنش خود با شماره پشتیبانی 12345 تماس بگیرید.");
                receiptData.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                receiptData.setDestinationName(destinationName);
                receiptData.setDestinationPanCrad(destinationPan);
                receiptData.setAmount(amount);
                receiptData.setSourcePan(sourcePan);
                getView().showReceipt(receiptData);

            }

            // Only isSuccess(), a message type of 3 or a non-null additionalData with transaction
            // type 0 or 3 lead to a database update or to something shown to the user.
            @Override
            public void onSuccess(final Response_Card2Card_Transfer response) {
                transactionResponse_CardToCard receiptData = new transactionResponse_CardToCard();
                getView().showLoading(false);
                if (response.isSuccess()) {
                    RealmQuery<TransactionHistory> transactionHistoryRealmQuery = realm.where(TransactionHistory.class);
                    // Every row with the original transactionId is matched, so any duplicates are
                    // all updated the same way.
                    transactionHistoryRealmQuery.equalTo("transaction_id",transactionId);
                    final RealmResults<TransactionHistory> transactionHistories = transactionHistoryRealmQuery.findAll();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm bgRealm) {
                            for (TransactionHistory transactionHistory:transactionHistories) {
                                transactionHistory.setTransactiondatetime(response.getAdditionalData().getTransactionTime());
                                transactionHistory.setBank_ref_number(response.getAdditionalData().getBankRefrenceNumber());
                                // The server's id replaces the original one. A later lookup by the
                                // original transactionId only finds this row if the server
                                // returned the same id.
                                transactionHistory.setTransaction_id(response.getAdditionalData().getTransactionId());
                                transactionHistory.setTransaction_amount(Double.parseDouble(amount));
                                transactionHistory.setCodepeygiri(response.getAdditionalData().getMessageNumber());
                                transactionHistory.setDescription(response.getAdditionalData().getMessage());
                                transactionHistory.setSourcecard(sourcePan);
                                transactionHistory.setDestcard(destinationPan);
                                transactionHistory.setTransaction_status_title("موفق");
                                transactionHistory.setTransaction_status(1);
                                transactionHistory.setTransaction_type(1);
                                transactionHistory.setTransaction_type_title("کارت به کارت");
                            }
                        }
                    });

                    // The action code marks the receipt kind: "00" for success here, "-1" for
                    // unknown and "" for failure.
                    receiptData.setActionCode("00");
                    receiptData.setMessageNumber(response.getAdditionalData().getMessageNumber());
                    receiptData.setRRN(response.getAdditionalData().getBankRefrenceNumber());
                    receiptData.setMESSAGE(response.getMessage());
                    // The receipt time comes from the server on success. The other branches use
                    // the device clock.
                    receiptData.setLocalDateTime(response.getAdditionalData().getTransactionTime());
                    receiptData.setDestinationName(destinationName);
                    receiptData.setDestinationPanCrad(destinationPan);
                    receiptData.setAmount(amount);
                    receiptData.setSourcePan(sourcePan);
                    getView().showReceipt(receiptData);
                } else {

                    // Message type 3 shows a dialog instead of a receipt. The stored row is not
                    // touched here and keeps status -1. Cancel opens the profile and confirm opens
                    // the main screen.
                    if (response.getResponseMessageType() == 3) {
                        getView().showYesNoDialog(response.getMessage(), "تکمیل اطلاعات", "بازگشت", false, new YesNoDialog.YesNoDialogListener() {
                            @Override
                            public void onMessageDialogCancel() {
                                getView().openProfile();
                            }

                            @Override
                            public void onMessageDialogConfirm() {
                                getView().openMainScreen();
                            }
                        });
                    } else {

                        // Without additionalData the stored row keeps status -1 and the user sees
                        // the unknown receipt.
                        if (response.getAdditionalData() != null) {
                            // Type 3 keeps status -1 but still copies the server's time,
                            // reference, id and message number. The description is not
                            // overwritten, so the text stored before the request remains.
                            if (response.getAdditionalData().getTransactionType() == 3) {

                                RealmQuery<TransactionHistory> transactionHistoryRealmQuery = realm.where(TransactionHistory.class);
                                transactionHistoryRealmQuery.equalTo("transaction_id",transactionId);
                                final RealmResults<TransactionHistory> transactionHistories = transactionHistoryRealmQuery.findAll();
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm bgRealm) {
                                        for (TransactionHistory transactionHistory:transactionHistories) {
                                            transactionHistory.setTransactiondatetime(response.getAdditionalData().getTransactionTime());
                                            transactionHistory.setBank_ref_number(response.getAdditionalData().getBankRefrenceNumber());
                                            transactionHistory.setTransaction_id(response.getAdditionalData().getTransactionId());
                                            transactionHistory.setTransaction_amount(Double.parseDouble(amount));
                                            transactionHistory.setCodepeygiri(response.getAdditionalData().getMessageNumber());
                                            transactionHistory.setSourcecard(sourcePan);
                                            transactionHistory.setDestcard(destinationPan);
                                            transactionHistory.setTransaction_status_title("نامعلوم");
                                            transactionHistory.setTransaction_status(-1);
                                            transactionHistory.setTransaction_type(1);
                                            transactionHistory.setTransaction_type_title("کارت به کارت");
                                        }
                                    }
                                });
                                receiptData.setActionCode("-1");
                                receiptData.setMessageNumber("");
                                receiptData.setRRN("");
                                receiptData.setMESSAGE("تراکنش شما نامعلوم می باشد, لطفا جهت اطلاع از وضعیت تراکنش خود با شماره پشتیبانی 12345 تماس بگیرید.");
                                receiptData.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                                receiptData.setDestinationName(destinationName);
                                receiptData.setDestinationPanCrad(destinationPan);
                                receiptData.setAmount(amount);
                                receiptData.setSourcePan(sourcePan);
                                getView().showReceipt(receiptData);

                            }
                            // This is a separate if, not an else-if. Since a value cannot be both
                            // 3 and 0, at most one of the two blocks runs.
                            if (response.getAdditionalData().getTransactionType() == 0) {

                                RealmQuery<TransactionHistory> transactionHistoryRealmQuery = realm.where(TransactionHistory.class);
                                transactionHistoryRealmQuery.equalTo("transaction_id",transactionId);
                                final RealmResults<TransactionHistory> transactionHistories = transactionHistoryRealmQuery.findAll();
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm bgRealm) {
                                        for (TransactionHistory transactionHistory:transactionHistories) {
                                            transactionHistory.setTransactiondatetime(response.getAdditionalData().getTransactionTime());
                                            transactionHistory.setBank_ref_number(response.getAdditionalData().getBankRefrenceNumber());
                                            transactionHistory.setTransaction_id(response.getAdditionalData().getTransactionId());
                                            transactionHistory.setTransaction_amount(Double.parseDouble(amount));
                                            transactionHistory.setCodepeygiri(response.getAdditionalData().getMessageNumber());
                                            transactionHistory.setDescription(response.getAdditionalData().getMessage());
                                            transactionHistory.setSourcecard(sourcePan);
                                            transactionHistory.setDestcard(destinationPan);
                                            transactionHistory.setTransaction_status_title("ناموفق");
                                            // A failed transfer gets status 0 and the server's
                                            // message as its description.
                                            transactionHistory.setTransaction_status(0);
                                            transactionHistory.setTransaction_type(1);
                                            transactionHistory.setTransaction_type_title("کارت به کارت");
                                        }
                                    }
                                });
                                // The failure receipt has an empty action code but carries the
                                // server's message number, reference and message.
                                receiptData.setActionCode("");
                                receiptData.setMessageNumber(response.getAdditionalData().getMessageNumber());
                                receiptData.setRRN(response.getAdditionalData().getBankRefrenceNumber());
                                receiptData.setMESSAGE(response.getMessage());
                                receiptData.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                                receiptData.setDestinationName(destinationName);
                                receiptData.setDestinationPanCrad(destinationPan);
                                receiptData.setAmount(amount);
                                receiptData.setSourcePan(sourcePan);
                                getView().showReceipt(receiptData);

                            }

                        } else {
                            receiptData.setActionCode("-1");
                            receiptData.setMessageNumber("");
                            receiptData.setRRN("");
                            receiptData.setMESSAGE("تراکنش شما نامعلوم می باشد, لطفا جهت اطلاع از وضعیت تراکنش خود با شماره پشتیبانی 12345 تماس بگیرید.");
                            receiptData.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            receiptData.setDestinationName(destinationName);
                            receiptData.setDestinationPanCrad(destinationPan);
                            receiptData.setAmount(amount);
                            receiptData.setSourcePan(sourcePan);
                            getView().showReceipt(receiptData);
                        }
                    }

                }
            }
        });
    }

}
