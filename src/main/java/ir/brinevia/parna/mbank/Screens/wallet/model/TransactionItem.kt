/*
 * Carries the fields of one stored wallet transaction to the list screen; every value is nullable
 * and fixed once the object is built.
 */
package ir.brinevia.parna.mbank.Screens.wallet.model

/**
 * Parameters written without val, such as id, transactionId, mobileNumber and voucherPassword, are
 * accepted but not stored as properties, so callers can read only the val fields.
 */
class TransactionItem(
    id: Int?,
    transactionId: String?,
    val typeTitle: String?,
    val type: Int?,
    val amount: Double?,
    val statusTitle: String?,
    val status: Int?,
    val sourceCard: String?,
    val destCard: String?,
    val dateTime: String?,
    val description: String?,
    val shenaseGhabz: String?,
    val shenasePardakht: String?,
    val codePeygiri: String?,
    val bankRefNumber: String?,
    mobileNumber: String?,
    val operatorCode: String?,
    voucherDescription: String?,
    val voucherSerial: String?,
    voucherPassword: String?,
    charityTypeCode: String?,
    instituteCode: String?,
    val pelakNumber: String?,
    val operatorType: String?,
    val packageDescription: String?,
    val period: String?
) {

}
