/*
 * Base for wallet requests. Its constructor fills the shared fields from decrypted stored values
 * and fresh random identifiers, so each subclass must pass a Context to super before it sets its
 * own fields.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import android.content.Context;

import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;

import java.util.UUID;

public class Request_Base_Simple {

    /**
     * One static instance is shared by every request object.
     */
    public static FUNCInterface funcinterface = new Functionimpl();

    String mobileNumber;
    String requestId;
    String Id;
    String userApplicationId;
    String appVersion;

    public Request_Base_Simple(Context context) {
        this.mobileNumber = funcinterface.getMobileNumberDecrypted(context);
        // requestId and Id come from two separate random UUIDs, so the two values differ.
        this.requestId = UUID.randomUUID().toString();
        this.Id = UUID.randomUUID().toString();
        this.userApplicationId = funcinterface.getGUIDDecrypted(context);
        this.appVersion = "11111";
    }
}
