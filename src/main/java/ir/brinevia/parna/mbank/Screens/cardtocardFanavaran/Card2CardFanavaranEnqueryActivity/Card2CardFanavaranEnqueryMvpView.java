/*
 * Declares the callbacks this card-to-card confirmation screen offers its presenter: showing a
 * transfer receipt, opening the profile, or returning to the main screen.
 */
package ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranEnqueryActivity;

import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_CardToCard;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

interface Card2CardFanavaranEnqueryMvpView extends MvpView<Card2CardFanavaranEnqueryPresenter> {



    void showReceipt(transactionResponse_CardToCard card);
    void openProfile();
    void openMainScreen();

}
