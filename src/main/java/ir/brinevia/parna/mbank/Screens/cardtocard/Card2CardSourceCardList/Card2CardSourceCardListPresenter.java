/*
 * Screen actions for the presenter: register a typed card number, or delete a saved card by its
 * id.
 */
package ir.brinevia.parna.mbank.Screens.cardtocard.Card2CardSourceCardList;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

interface Card2CardSourceCardListPresenter extends MvpPresenter<Card2CardSourceCardListView> {
    void registerCard(String cardNo);
    void deleteCard(String id);
}
