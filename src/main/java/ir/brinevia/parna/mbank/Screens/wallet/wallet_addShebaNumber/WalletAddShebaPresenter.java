/*
 * Actions the Sheba screen asks of its presenter: inquire a number remotely, or store a new or
 * edited number locally.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_addShebaNumber;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

interface WalletAddShebaPresenter extends MvpPresenter<WalletAddShebaView> {
    void updateSheba( String shebaTitle, String originalSheba, String newSheba);
    void inquireSheba(String shebaNumber);
    void addSheba(String accountName, String shebaNumber);
}
