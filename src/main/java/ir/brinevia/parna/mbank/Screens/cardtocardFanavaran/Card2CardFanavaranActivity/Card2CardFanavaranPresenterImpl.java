/*
 * Implements the Fanavaran card-to-card presenter: each method turns the loading indicator on,
 * sends one request through ApiRequests, and on reply either hands response fields to the view or
 * shows an error dialog. Saved cards, the stored public key and reactivation are linked. When no
 * key is stored, loadCardList holds a non-empty card list in pendingCards, sets
 * reactivationPending and offers reactivation. A later successful fetchPublicKey stores the key
 * and, seeing the flag, clears it and shows the held cards instead of registering a card. The key
 * store and the bank list live in static fields shared with other code.
 */
package ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranActivity;

import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.card2card.Request_Card2Crad_Enquiry;
import ir.brinevia.parna.mbank.Models.card2card.Response_Card2Card_FanavaranReactivation;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardRegister_serverSide;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardTransferSenderAdditionalData;
import ir.brinevia.parna.mbank.Models.card2card.Response_Crad2Crad_Enquiry;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList_additionalDataList;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetPublicKey;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.TodoActionDialog;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.util.ArrayList;

public class Card2CardFanavaranPresenterImpl extends BasePresenter<Card2CardFanavaranViewContract> implements Card2CardFanavaranPresenter {

    /**
     * Static, so every presenter instance and any other class using it share one key store;
     * fetchPublicKey writes the key here and loadCardList reads it to decide whether reactivation
     * is needed.
     */
    public static FUNCInterface publicKeyStore = new Functionimpl();
    /**
     * Set only by loadCardList when cards exist but no key is stored, and cleared by
     * fetchPublicKey after a successful fetch; while true, a key fetch shows pendingCards rather
     * than registering a card.
     */
    private Boolean reactivationPending = false;
    /**
     * Cards from the last non-empty list reply, kept so they can be shown once the key arrives;
     * starts empty and is replaced, not merged, on each such reply.
     */
    ArrayList<Response_GetCardsList_additionalDataList> pendingCards = new ArrayList<>();


    public Card2CardFanavaranPresenterImpl(Card2CardFanavaranViewContract viewContract) {
        super(viewContract);
    }

    @Override
    public void fetchPublicKey() {
        getView().showLoading(true);
        // The key request uses the static transaction and key ids in AmountFormatter;
        // transactionId is written by the source-card registration flow, so this call uses
        // whatever id that flow last stored.
        ApiRequests.getPublicKey(getContext2(),
                AmountFormatter.transactionId,
                AmountFormatter.keyId,
                new ResponseCallback<Response_GetPublicKey>() {
                    @Override
                    public void onError(String s) {
                        getView().showLoading(false);
                        getView().showMessageDialog(s, "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                            public void onMessageDialogConfirm() {
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Response_GetPublicKey response_getPublicKey) {
                        getView().showLoading(false);
                        // Only status 1 counts as success, and any other status leads to the fixed
                        // registration-failure dialog below.
                        if (response_getPublicKey.getStatus() == 1) {
                            publicKeyStore.setCard2CardPublicKey(getContext2(), response_getPublicKey.getKeyData());
                            // Both stores run before the branch, so either path continues with the
                            // key already saved.
                            publicKeyStore.setCard2CradPublicKey(getContext2(), true);
                            // For example, loadCardList got three cards and no stored key, so it
                            // set the flag; this fetch then clears the flag and shows those three
                            // cards. Without the flag, the transaction id from the key reply is
                            // passed to registerCard as its argument.
                            if (reactivationPending) {
                                reactivationPending = false;
                                getView().showCards(pendingCards);
                            } else {
                                registerCard(response_getPublicKey.getTransactionId());
                            }
                            // Returning here keeps the success path from also showing the failure
                            // dialog.
                            return;
                        }
                        getView().showMessageDialog("ثبت کارت با خطا مواجه شد, لطفا دوباره تلاش کنید", "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                            public void onMessageDialogConfirm() {
                            }
                        });

                    }
                });
    }

    @Override
    public void registerCard(String cardNumber) {
        getView().showLoading(true);
        // Server-side registration: a successful reply gives the view the masked PAN, card id and
        // expiry date, and a reply with isSuccess false shows the server's message.
        ApiRequests.getCardRegisterServerSide(getContext2(), cardNumber, new ResponseCallback<Response_CardRegister_serverSide>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
                getView().showMessageDialog(message, "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                    public void onMessageDialogConfirm() {
                    }
                });
            }

            @Override
            public void onSuccess(Response_CardRegister_serverSide registrationResponse) {
                getView().showLoading(false);
                if (registrationResponse.isSuccess()) {
                    getView().showCardRegistered(registrationResponse.getAdditionalData().getMaskedPan(),
                            registrationResponse.getAdditionalData().getCardId(),
                            registrationResponse.getAdditionalData().getPanExpiryDate());
                } else {
                    getView().showMessageDialog(registrationResponse.getMessage(), "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                        public void onMessageDialogConfirm() {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void inquireCardToCard(Request_Card2Crad_Enquiry data) {
        getView().showLoading(true);

        // The destination name and the inquiry id are taken from the same reply and passed to the
        // view together.
        ApiRequests.inquireCardToCard(getContext2(), data, new ResponseCallback<Response_Crad2Crad_Enquiry>() {
            public void onError(String message) {
                getView().showLoading(false);
                getView().showMessageDialog(message, "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                    public void onMessageDialogConfirm() {
                    }
                });
            }

            @Override
            public void onSuccess(Response_Crad2Crad_Enquiry enquiryRes) {
                getView().showLoading(false);
                if (enquiryRes.isSuccess()) {
                    getView().showDestinationName(enquiryRes.getAdditionalData().getDestinationName(),
                            enquiryRes.getAdditionalData().getTransactionInquiryId());
                } else {
                    getView().showMessageDialog(enquiryRes.getMessage(), "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                        public void onMessageDialogConfirm() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Not part of the presenter interface; it is called from the dialog opened in loadCardList. A
     * successful reply gives the view a URL and a transaction id. This method neither changes
     * reactivationPending nor fetches the key.
     */
    public void reactivateCard() {
        getView().showLoading(true);
        ApiRequests.reactivateFanavaranCard(getContext2(), new ResponseCallback<Response_Card2Card_FanavaranReactivation>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
                getView().showMessageDialog(message, "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                    public void onMessageDialogConfirm() {
                    }
                });
            }

            @Override
            public void onSuccess(Response_Card2Card_FanavaranReactivation registrationResponse) {
                getView().showLoading(false);
                if (registrationResponse.isSuccess()) {
                    getView().showReactivationUrl(registrationResponse.getAdditionalData().getUrl(),
                            registrationResponse.getAdditionalData().getTransactionId());
                } else {
                    getView().showMessageDialog(registrationResponse.getMessage(), "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                        public void onMessageDialogConfirm() {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadBanks() {
        getView().showLoading(true);
        ApiRequests.getCardTransferSenderData(getContext2(), new ResponseCallback<Response_CardTransferSenderAdditionalData>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
                // A failed bank request clears the static bank list and shows no dialog, so code
                // reading StaticValue.card2cardBanks sees null after a failure.
                StaticValue.card2cardBanks = null;
            }

            @Override
            public void onSuccess(Response_CardTransferSenderAdditionalData card2cardBanks) {
                getView().showLoading(false);
                // If the reply has isSuccess false, nothing is shown and the static list keeps its
                // previous value.
                if (card2cardBanks.isSuccess()) {
                    StaticValue.card2cardBanks = card2cardBanks;
                    getView().showBanks(card2cardBanks);
                }
            }
        });
    }

    @Override
    public void loadCardList() {
        getView().showLoading(true);
        ApiRequests.getCardsList(getContext2(), new ResponseCallback<Response_GetCardsList>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
                getView().showMessageDialog(message, "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                    public void onMessageDialogConfirm() {
                    }
                });
            }

            @Override
            public void onSuccess(Response_GetCardsList registerationResponse) {
                getView().showLoading(false);
                if (registerationResponse.getAdditionalData().getCards() != null) {
                    // An empty list is shown at once because the stored key does not matter
                    // without cards, and pendingCards and the flag stay as they were.
                    if (registerationResponse.getAdditionalData().getCards().size() == 0) {
                        getView().showCards(registerationResponse.getAdditionalData().getCards());
                    } else {

                        pendingCards = registerationResponse.getAdditionalData().getCards();
                        // A null key means reactivation is required; when a key is present the
                        // cards are shown immediately and the flag is not set.
                        String publicKey = publicKeyStore.getCard2cardPublicKey(getContext2());
                        if (publicKey != null) {
                            getView().showCards(registerationResponse.getAdditionalData().getCards());
                            return;
                        }
                        // The flag is set before the dialog so that the key fetch after
                        // reactivation shows pendingCards instead of registering a card.
                        reactivationPending = true;
                        getView().showDialog("جهت انجام کارت به کارت نیاز به فعالسازی مجدد دارید", "فعالسازی", false, new TodoActionDialog.TodoDialogListener() {
                            public void onMessageDialogConfirm() {
                                // Confirming starts reactivation, and the cards stay in
                                // pendingCards until a key fetch shows them.
                                reactivateCard();
                            }
                        });
                    }


                }
            }
        });
    }
}
