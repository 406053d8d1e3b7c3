/*
 * Presenter contract for the QR result screen, adding one save-card action to MvpPresenter.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_showresult_QRcode;

import ir.brinevia.parna.mbank.Models.cards.BankCard;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface QRcodeResultPresenter extends MvpPresenter<QRcodeResultView> {

  void saveCard(BankCard bankCard);
}
