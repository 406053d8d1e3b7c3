/*
 * Extends the shared card request with a LoanPan string.
 */
package ir.brinevia.parna.mbank.Models.harim;

import java.io.Serializable;

public class Request_Harim_Loan extends Request_Harim_Version2 implements Serializable {
    private String LoanPan;

    /**
     * LoanPan stays null with this constructor until setLoanPan is called; the seven-argument
     * constructor sets it directly.
     */
    public Request_Harim_Loan(String id, String pan, String cvv2, String expirationDate, long amount, String mobile) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
    }

    public String getLoanPan() {
        return LoanPan;
    }

    public void setLoanPan(String loanPan) {
        LoanPan = loanPan;
    }

    public Request_Harim_Loan(String id, String pan, String cvv2, String expirationDate, long amount, String mobile, String loanPan) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
        LoanPan = loanPan;
    }
}
