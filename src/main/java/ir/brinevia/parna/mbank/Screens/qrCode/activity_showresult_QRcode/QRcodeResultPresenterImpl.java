/*
 * Result-screen presenter. It stores a card through RealmHelper and reports the outcome to the
 * user in a one-button message dialog.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_showresult_QRcode;

import ir.brinevia.parna.mbank.Models.cards.BankCard;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

public class QRcodeResultPresenterImpl extends BasePresenter<QRcodeResultView> implements QRcodeResultPresenter {
  public QRcodeResultPresenterImpl(QRcodeResultView view) {
    super(view);
  }

  @Override
  public void saveCard(BankCard bankCard) {
    //save card
    boolean isSaved = RealmHelper.saveCard(bankCard);
    // A false result from RealmHelper.saveCard is always reported as the card already being saved;
    // no other failure is told apart.
    if (isSaved) {
      // The confirm handler is empty, so the dialog only informs the user and triggers no further
      // step.
      getView().showMessageDialog("ذخیره کارت با موفقیت انجام شد", "باشه", false, new MessageDialog.MessageDialogListener() {
        @Override
        public void onMessageDialogConfirm() {

        }
      });
    } else {
      getView().showMessageDialog("این کارت قبلا ذخیره شده است", "باشه", false, new MessageDialog.MessageDialogListener() {
        @Override
        public void onMessageDialogConfirm() {

        }
      });
    }
  }
}
