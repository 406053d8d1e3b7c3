/*
 * Presenter contract for the wallet first page: load and display balances.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

interface WalletFirstPagePresenter extends MvpPresenter<WalletFirstPageView>{

    void loadBalance();
}
