/*
 * Groups a merchant id with its terminal codes and a MerchantPosition, all set after construction
 * through plain setters.
 */
package ir.brinevia.parna.mbank.Models;

import java.util.Arrays;

public class LoginMerchantData {
    String id;
    /**
     * getTerminals returns this array and setTerminals stores the given one, so changes made
     * through either reference show up here.
     */
    String[] terminals;
    MerchantPosition position;

    public LoginMerchantData() {
    }

    public String getId() {
        return id;
    }

    public MerchantPosition getPosition() {
        return position;
    }

    public String[] getTerminals() {
        return terminals;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(MerchantPosition position) {
        this.position = position;
    }

    public void setTerminals(String[] terminals) {
        this.terminals = terminals;
    }

    @Override
    public String toString() {
        return "LoginMerchantData{" +
                "id='" + id + '\'' +
                ", terminals=" + Arrays.toString(terminals) +
                ", position=" + position +
                '}';
    }
}
