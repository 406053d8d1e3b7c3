/*
 * Drives the source-card list screen for card-to-card transfers by sending register, delete and
 * list requests through ApiRequests and reporting each result to the view. Every request first
 * turns the loading indicator on. Each callback turns it off before showing a dialog or data,
 * except a successful delete, which leaves it on for loadCards. A successful registration writes
 * its transaction id to the static AmountFormatter.transactionId, which the Fanavaran presenter
 * reads when it fetches a public key, so that value is only current after a registration has
 * succeeded.
 */
package ir.brinevia.parna.mbank.Screens.cardtocard.Card2CardSourceCardList;

import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardRegister;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList_additionalDataList;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.util.ArrayList;

public class SourceCardListPresenter extends BasePresenter<Card2CardSourceCardListView> implements Card2CardSourceCardListPresenter {
    public SourceCardListPresenter(Card2CardSourceCardListView view) {
        super(view);
    }


    @Override
    public void registerCard(String cardNumber) {
        getView().showLoading(true);
        // Transport failures arrive in onError with a ready message, while a reply that arrives
        // but has isSuccess false is handled in onSuccess using the server's own message.
        ApiRequests.registerCard(getContext2(), cardNumber, new ResponseCallback<Response_CardRegister>() {
            @Override
            public void onError(String s) {
                getView().showLoading(false);
                getView().showMessageDialog(s, "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                    public void onMessageDialogConfirm() {
                    }
                });
            }

            @Override
            public void onSuccess(Response_CardRegister response_sourceCard_register) {
                getView().showLoading(false);
                if (response_sourceCard_register.isSuccess()) {
                    // The id goes to a static field so other screens can read it, and it is
                    // written before the view is asked to open the URL, which receives the same
                    // id.
                    AmountFormatter.transactionId = response_sourceCard_register.getAdditionalData().getTransactionId();
                    getView().openUrl(response_sourceCard_register.getAdditionalData().getUrl(), response_sourceCard_register.getAdditionalData().getTransactionId());

                } else {
                    getView().showMessageDialog(response_sourceCard_register.getMessage(), "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                        public void onMessageDialogConfirm() {
                        }
                    });
                }
            }
        });
    }


    @Override
    public void deleteCard(String cardNumber) {
        getView().showLoading(true);
    // Unlike the other requests in this class, both failure dialogs in deleteCard pass true as the
    // third argument.
    ApiRequests.removeCard(getContext2(), cardNumber, new ResponseCallback<Response_Base>() {
        @Override
        public void onError(String message) {
            getView().showLoading(false);
            getView().showMessageDialog(message, "باشه", Boolean.valueOf(true), new MessageDialog.MessageDialogListener() {
                public void onMessageDialogConfirm() {
                }
            });
        }

        @Override
        public void onSuccess(Response_Base response) {
            // The indicator is left on here because loadCards turns it on again and its callbacks
            // turn it off, and the list is fetched again so the view gets the cards as the server
            // now holds them.
            if (response.isSuccess()) {
                loadCards();
            } else {
                getView().showLoading(false);
                getView().showMessageDialog(response.getMessage(), "باشه", Boolean.valueOf(true), new MessageDialog.MessageDialogListener() {
                    public void onMessageDialogConfirm() {
                    }
                });
            }
        }
    });
}


public void loadCards() {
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
        public void onSuccess(Response_GetCardsList response) {
        getView().showLoading(false);
        // Only a non-null card list reaches the view, and an empty list is still passed on; with
        // null the indicator is turned off and nothing else is shown.
        if (response.getAdditionalData().getCards() != null) {
        ArrayList<Response_GetCardsList_additionalDataList> cards = new ArrayList<>();
        getView().showSourceCards(response.getAdditionalData().getCards());
        }
        }
        });
    }
    }
