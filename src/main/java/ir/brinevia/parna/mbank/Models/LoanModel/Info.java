/*
 * Holds a loan account summary: remaining and overdue balances, penalty and wage, counts and
 * dates, account holder and account identifiers, plus a second group of abbreviated facility and
 * payment fields. All twenty-three fields are private Strings reached only through their getters
 * and setters, with no parsing, so totals and counts stay as text and any arithmetic needs the
 * caller to convert them first. Nothing checks that the fields agree with each other, for example
 * that payLoanCount is no larger than allLoancount. A field never set stays null, and toString
 * prints it as null.
 */
package ir.brinevia.parna.mbank.Models.LoanModel;

public class Info {
    private String totalRemain;
    private String penalty;
    private String delayRemain;
    private String wage;
    private String allLoancount;
    private String payLoanCount;
    private String firstLoanDate;
    private String nextLoanDate;
    private String accountStatus;
    private String firstName;
    private String familyName;
    private String accountNumber;
    private String cardNumber;
    private String accountType;
    private String paymentAmount;
    private String ibanNumber;
    private String defTotal;

    public String getDefTotal() {
        return defTotal;
    }

    /**
     * getFcltyAmnt and the five getters after it read fields that are declared further down. Java
     * fields are visible throughout the class, so this declaration order has no effect.
     */
    public String getFcltyAmnt() {
        return fcltyAmnt;
    }

    public String getPymntAmnt() {
        return pymntAmnt;
    }

    public String getFrstPymntDt() {
        return frstPymntDt;
    }

    public String getRemFclty() {
        return remFclty;
    }

    public String getPayPymntCnt() {
        return payPymntCnt;
    }

    public String getSettlementRemain() {
        return settlementRemain;
    }

    /**
     * This second group of six fields is set only through the setters near the end of the class,
     * and toString prints it after defTotal.
     */
    private String fcltyAmnt;
    private String pymntAmnt;
    private String frstPymntDt;
    private String remFclty;
    private String payPymntCnt;
    private String settlementRemain;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * allLoancount and payLoanCount are counts held as Strings. Comparing them as text orders them
     * by characters, so "9" sorts after "10", and they must be parsed to compare them as numbers.
     */
    public String getAllLoancount() {
        return allLoancount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getDelayRemain() {
        return delayRemain;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFirstLoanDate() {
        return firstLoanDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIbanNumber() {
        return ibanNumber;
    }

    public String getNextLoanDate() {
        return nextLoanDate;
    }

    public String getPayLoanCount() {
        return payLoanCount;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPenalty() {
        return penalty;
    }

    public String getTotalRemain() {
        return totalRemain;
    }

    public String getWage() {
        return wage;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAllLoancount(String allLoancount) {
        this.allLoancount = allLoancount;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setDelayRemain(String delayRemain) {
        this.delayRemain = delayRemain;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFirstLoanDate(String firstLoanDate) {
        this.firstLoanDate = firstLoanDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIbanNumber(String ibanNumber) {
        this.ibanNumber = ibanNumber;
    }

    public void setNextLoanDate(String nextLoanDate) {
        this.nextLoanDate = nextLoanDate;
    }

    public void setPayLoanCount(String payLoanCount) {
        this.payLoanCount = payLoanCount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public void setTotalRemain(String totalRemain) {
        this.totalRemain = totalRemain;
    }

    public void setWage(String wage) {
        this.wage = wage;
    }

    public void setDefTotal(String defTotal) {
        this.defTotal = defTotal;
    }

    public void setFcltyAmnt(String fcltyAmnt) {
        this.fcltyAmnt = fcltyAmnt;
    }

    public void setPymntAmnt(String pymntAmnt) {
        this.pymntAmnt = pymntAmnt;
    }

    public void setFrstPymntDt(String frstPymntDt) {
        this.frstPymntDt = frstPymntDt;
    }

    public void setRemFclty(String remFclty) {
        this.remFclty = remFclty;
    }

    public void setPayPymntCnt(String payPymntCnt) {
        this.payPymntCnt = payPymntCnt;
    }

    public void setSettlementRemain(String settlementRemain) {
        this.settlementRemain = settlementRemain;
    }

    @Override
    public String toString() {
        // Prints all twenty-three fields in declaration order, so the six later-declared fields
        // appear after defTotal.
        return "Info{" +
                "totalRemain='" + totalRemain + '\'' +
                ", penalty='" + penalty + '\'' +
                ", delayRemain='" + delayRemain + '\'' +
                ", wage='" + wage + '\'' +
                ", allLoancount='" + allLoancount + '\'' +
                ", payLoanCount='" + payLoanCount + '\'' +
                ", firstLoanDate='" + firstLoanDate + '\'' +
                ", nextLoanDate='" + nextLoanDate + '\'' +
                ", accountStatus='" + accountStatus + '\'' +
                ", firstName='" + firstName + '\'' +
                ", familyName='" + familyName + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", accountType='" + accountType + '\'' +
                ", paymentAmount='" + paymentAmount + '\'' +
                ", ibanNumber='" + ibanNumber + '\'' +
                ", defTotal='" + defTotal + '\'' +
                ", fcltyAmnt='" + fcltyAmnt + '\'' +
                ", pymntAmnt='" + pymntAmnt + '\'' +
                ", frstPymntDt='" + frstPymntDt + '\'' +
                ", remFclty='" + remFclty + '\'' +
                ", payPymntCnt='" + payPymntCnt + '\'' +
                ", settlementRemain='" + settlementRemain + '\'' +
                '}';
    }
}
