/*
 * Lists what the Fanavaran card-to-card view can request: public-key fetch, card registration,
 * transfer inquiry, and loading banks and saved cards.
 */
package ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranActivity;

import ir.brinevia.parna.mbank.Models.card2card.Request_Card2Crad_Enquiry;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

interface Card2CardFanavaranPresenter extends MvpPresenter<Card2CardFanavaranViewContract> {
    void fetchPublicKey();

    void registerCard(String cardNumber);

    void inquireCardToCard(Request_Card2Crad_Enquiry data);

    void loadBanks();

    void loadCardList();
}
