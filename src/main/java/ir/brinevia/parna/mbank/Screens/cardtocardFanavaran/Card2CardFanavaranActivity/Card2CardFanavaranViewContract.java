/*
 * Callbacks the Fanavaran presenter uses to push results to its screen: bank and saved-card lists,
 * a registered card's details, an inquiry result, an action dialog, and a reactivation URL with
 * its transaction id.
 */
package ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranActivity;

import ir.brinevia.parna.mbank.Models.card2card.Response_CardTransferSenderAdditionalData;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList_additionalDataList;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;
import ir.brinevia.parna.mbank.Screens.basemvp.TodoActionDialog;

import java.util.ArrayList;

interface Card2CardFanavaranViewContract extends MvpView<Card2CardFanavaranPresenter> {
    void showBanks(Response_CardTransferSenderAdditionalData senderAdditionalData);

    void showCards(ArrayList<Response_GetCardsList_additionalDataList> cardsList);

    void showCardRegistered(String maskedPan, String cardId, String PanExpiryDate);

    void showDestinationName(String destName, String transactionInquiryId);

    /**
     * The presenter puts follow-up work in the listener's confirm callback, as loadCardList does
     * to start reactivation.
     */
    void showDialog(String message, String btnTxt, Boolean undo, TodoActionDialog.TodoDialogListener listener);

    void showReactivationUrl(String url, String transactionId);
}
