/*
 * Declares the one presenter action for this screen: submitting a card-to-card transfer with the
 * card details the user entered plus the destination, amount and inquiry id that the view reads
 * from its launching Intent.
 */
package ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranEnqueryActivity;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

interface Card2CardFanavaranEnqueryPresenter extends MvpPresenter<Card2CardFanavaranEnqueryMvpView> {
    void submitTransfer(String cardPan, String expireMonth, String expireYear, String cvv2, String amount, String
            destinationCard, String transactionInquiryId, String destinationName, String sourcepanCard);

}
