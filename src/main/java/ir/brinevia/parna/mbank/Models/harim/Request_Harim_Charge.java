/*
 * Extends the shared card request with an operator code held as an int.
 */
package ir.brinevia.parna.mbank.Models.harim;

import java.io.Serializable;

public class Request_Harim_Charge extends Request_Harim_Version2 implements Serializable {

    private int OperatorCode;

    /**
     * OperatorCode keeps the int default of 0 with this constructor, so a value of 0 can mean
     * either unset or an explicit code 0.
     */
    public Request_Harim_Charge(String id, String pan, String cvv2, String expirationDate, long amount, String mobile) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
    }

    public int getOperatorCode() {
        return OperatorCode;
    }

    public void setOperatorCode(int operatorCode) {
        OperatorCode = operatorCode;
    }

    public Request_Harim_Charge(String id, String pan, String cvv2, String expirationDate, long amount, String mobile, int operatorCode) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
        OperatorCode = operatorCode;
    }
}
