/*
 * View contract the presenter drives: showBalance with formatted amounts, and close.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

interface WalletFirstPageView extends MvpView<WalletFirstPagePresenter> {

    void showBalance(String sumAmount, String amount);

    void close();
}
