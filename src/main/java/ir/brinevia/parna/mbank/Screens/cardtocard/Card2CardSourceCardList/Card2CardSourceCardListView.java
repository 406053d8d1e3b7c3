/*
 * Callbacks the presenter uses to update the source-card screen: replace the shown card list, or
 * open a URL with a message.
 */
package ir.brinevia.parna.mbank.Screens.cardtocard.Card2CardSourceCardList;

import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList_additionalDataList;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

import java.util.List;

interface Card2CardSourceCardListView extends MvpView<Card2CardSourceCardListPresenter> {
    void showSourceCards(List<Response_GetCardsList_additionalDataList> cards);
    void openUrl(String url, String message);
}
