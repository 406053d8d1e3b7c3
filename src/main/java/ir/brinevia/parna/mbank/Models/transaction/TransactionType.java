/*
 * Names the transaction kinds. Each constant's ordinal follows declaration order, so inserting a
 * constant shifts the ordinals of all later ones.
 */
package ir.brinevia.parna.mbank.Models.transaction;

import java.io.Serializable;

public enum TransactionType implements Serializable {

    BillPay, CardToCard, Charity, EtcCharg,HighwayToll,ShomalHighwayToll,TrafficToll,LoanPay,MobileCharge,QRCodPay,TopupCharge

}
