/*
 * Actions the list screen asks of its presenter: loading entries, confirmed deletion, and fetching
 * the balance for a chosen title.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_decharge;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

interface WalletDechargePresenter extends MvpPresenter<WalletDechargeView> {
    void loadCards();
    void deleteCard(String shebaNumber);
    void fetchBalance(String title);
}
