/*
 * Lists the wallet transaction kinds; enum constants serialize by name.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import java.io.Serializable;

public enum WalletTransactionType implements Serializable {


    HighwayToll,TrafficToll,Ghardeshgari,Qr,TOPUP,BILL,NIKOO,INTERNET,TAXI

}
