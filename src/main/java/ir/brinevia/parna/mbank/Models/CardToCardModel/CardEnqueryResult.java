/*
 * Holds the reply to a card-to-card inquiry as eight String fields with accessors, plus a toString
 * that lists them all on one line. Nothing here ties the fields together. For example,
 * expirationDate is not computed from EXPIRE_YEAR and EXPIRE_MONTH, and transactionTime is not
 * parsed; each holds whatever was last set, or null.
 */
package ir.brinevia.parna.mbank.Models.CardToCardModel;

public class CardEnqueryResult {


    String transactionId;
    String amount;
    String destinationName;
    String transferData;
    /**
     * EXPIRE_YEAR and EXPIRE_MONTH are upper case while the other fields are camelCase. Their
     * accessors keep that spelling, as in getEXPIRE_YEAR and setEXPIRE_MONTH.
     */
    String EXPIRE_YEAR;
    String EXPIRE_MONTH;
    String expirationDate;
    String transactionTime;

    public String getAmount() {
        return amount;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getEXPIRE_MONTH() {
        return EXPIRE_MONTH;
    }

    public String getEXPIRE_YEAR() {
        return EXPIRE_YEAR;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public String getTransferData() {
        return transferData;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setEXPIRE_MONTH(String EXPIRE_MONTH) {
        this.EXPIRE_MONTH = EXPIRE_MONTH;
    }

    public void setEXPIRE_YEAR(String EXPIRE_YEAR) {
        this.EXPIRE_YEAR = EXPIRE_YEAR;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public void setTransferData(String transferData) {
        this.transferData = transferData;
    }

    @Override
    public String toString() {
        // Builds the text by concatenating every field in declaration order, each value wrapped in
        // single quotes. A null field prints as 'null' because string concatenation turns null
        // into the word null. For example, with only amount set to 500, the output begins
        // CardEnqueryResult{transactionId='null', amount='500'.
        return "CardEnqueryResult{" +
                "transactionId='" + transactionId + '\'' +
                ", amount='" + amount + '\'' +
                ", destinationName='" + destinationName + '\'' +
                ", transferData='" + transferData + '\'' +
                ", EXPIRE_YEAR='" + EXPIRE_YEAR + '\'' +
                ", EXPIRE_MONTH='" + EXPIRE_MONTH + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", transactionTime='" + transactionTime + '\'' +
                '}';
    }
}
