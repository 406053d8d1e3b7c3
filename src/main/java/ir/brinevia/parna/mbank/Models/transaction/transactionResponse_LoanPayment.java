/*
 * Holds a transaction reply with a loan number, a name and a last name, added to the fields it
 * inherits from transactionResponse_base. Gson fills each field from the JSON key named in its
 * annotation.
 */
package ir.brinevia.parna.mbank.Models.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class transactionResponse_LoanPayment extends transactionResponse_base implements Serializable {

    /**
     * The JSON key is spelled "LaonNumber", so this field stays null unless the reply uses exactly
     * that key.
     */
    @SerializedName("LaonNumber")
    String LaonNumber;

    @SerializedName("Lastname")
    String Lastname;

    @SerializedName("Name")
    String Name;


    public String getLaonNumber() {
        return LaonNumber;
    }

    public String getLastname() {
        return Lastname;
    }

    public String getName() {
        return Name;
    }

    public void setLaonNumber(String laonNumber) {
        LaonNumber = laonNumber;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        // Only the three fields declared here are printed; inherited fields such as RRN and Amount
        // are left out.
        return "transactionResponse_LoanPayment{" +
                "Name='" + Name + '\'' +
                ", Lastname='" + Lastname + '\'' +
                ", LaonNumber='" + LaonNumber + '\'' +
                '}';
    }
}
