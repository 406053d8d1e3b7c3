/*
 * Names the bill kinds a payment screen can choose between.
 */
package ir.brinevia.parna.mbank.Models.BillModel;

/**
 * The kind of bill picked on the first bill screen and carried to the input screen as an extra.
 */
public enum BillType {
    AB, GAZ, BARGH, TEL, HAMRAHEAVAL, OTHERBILLS
}
