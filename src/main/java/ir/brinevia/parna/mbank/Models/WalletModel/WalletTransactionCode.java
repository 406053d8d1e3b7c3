/*
 * Groups three message numbers for one wallet transaction, all as strings: a general one, a wallet
 * one and a payment one. WalletInboxModel holds one of these, and its toString includes this
 * object's text.
 */
package ir.brinevia.parna.mbank.Models.WalletModel;

public class WalletTransactionCode {
    private String messageNumber;
    private String walletMessageNumber;
    private String paymentMessageNumber;

    public String getMessageNumber() {
        return messageNumber;
    }

    public String getPaymentMessageNumber() {
        return paymentMessageNumber;
    }

    public String getWalletMessageNumber() {
        return walletMessageNumber;
    }

    public void setMessageNumber(String messageNumber) {
        this.messageNumber = messageNumber;
    }

    public void setPaymentMessageNumber(String paymentMessageNumber) {
        this.paymentMessageNumber = paymentMessageNumber;
    }

    public void setWalletMessageNumber(String walletMessageNumber) {
        this.walletMessageNumber = walletMessageNumber;
    }

    /**
     * Prints paymentMessageNumber before walletMessageNumber, the reverse of the order in which
     * they are declared.
     */
    @Override
    public String toString() {
        return "WalletTransactionCode{" +
                "messageNumber='" + messageNumber + '\'' +
                ", paymentMessageNumber='" + paymentMessageNumber + '\'' +
                ", walletMessageNumber='" + walletMessageNumber + '\'' +
                '}';
    }
}
