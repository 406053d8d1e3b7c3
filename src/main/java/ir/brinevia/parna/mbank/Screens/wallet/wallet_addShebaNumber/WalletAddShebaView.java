/*
 * Callbacks the presenter and the inquiry callback use to show the inquired account, report a
 * completed save, or leave the screen.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_addShebaNumber;

import ir.brinevia.parna.mbank.Models.wallet.Response_ShebaInquiry_additionalData;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

interface WalletAddShebaView extends MvpView<WalletAddShebaPresenter> {
    void showAccountInfo(Response_ShebaInquiry_additionalData data);

    void onShebaSaved();

    void closeScreen();
}
