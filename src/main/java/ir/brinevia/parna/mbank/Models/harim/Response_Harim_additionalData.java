/*
 * Wraps the single action code returned inside a payment response's additionalData object.
 */
package ir.brinevia.parna.mbank.Models.harim;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_Harim_additionalData implements Serializable {
    /**
     * Gson maps the lowercase JSON key actionCode onto this capitalised field name.
     */
    @SerializedName("actionCode")
    private int ActionCode;

    public Response_Harim_additionalData(int actionCode) {
        ActionCode = actionCode;
    }

    public int getActionCode() {
        return ActionCode;
    }

    public void setActionCode(int actionCode) {
        ActionCode = actionCode;
    }
}
