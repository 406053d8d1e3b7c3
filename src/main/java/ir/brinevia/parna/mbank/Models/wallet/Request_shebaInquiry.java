/*
 * A request that carries a single sheba value, on top of the mobile number, identifiers and
 * version that Request_Base_Simple's constructor fills in.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import android.content.Context;

import java.io.Serializable;

public class Request_shebaInquiry extends Request_Base_Simple implements Serializable {


    String sheba;

    public Request_shebaInquiry(Context context, String sheba) {
        super(context);
        this.sheba = sheba;
    }

    public String getSheba() {
        return sheba;
    }

    public void setSheba(String sheba) {
        this.sheba = sheba;
    }
}
