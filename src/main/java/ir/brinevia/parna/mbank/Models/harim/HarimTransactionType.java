/*
 * Names the thirteen kinds of payment in this package: card-to-card transfers, bills, loans,
 * charges, charity, QR codes, ETC charges and registration, tolls and wallet charges.
 */
package ir.brinevia.parna.mbank.Models.harim;

import java.io.Serializable;

public enum HarimTransactionType implements Serializable {
        HARIM_ETC_CHARGE,
        HARIM_CARD2CARD,
        HARIM_CARD2CARD_FANAVARAN,
        HARIM_BILL,
        HARIM_LOAN,
        HARIM_CHARGE,
        HARIM_QRCODE,
        HARIM_CHARITY,
        HARIM_ETC_REGISTER,
        HARIM_TRAFFIC_TOLL,
        HARIM_HIGHWAY_TOLL,
        HARIM_HIGHWAY_SHOMAL_TOLL,
        HARIM_WALLET_CHARGE
    }
