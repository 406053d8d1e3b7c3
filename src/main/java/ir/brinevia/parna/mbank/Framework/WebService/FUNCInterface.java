/*
 * Declares the persisted-settings contract for device identity, RSA key parts, local credentials,
 * UI flags and cached server data. Every method takes a Context so that the backing store can be
 * reached. Setters named Encrypted pair with getters named Decrypted on the same entries, and the
 * Plain getters return those entries in their stored form. Functionimpl backs all of it with the
 * default SharedPreferences, and Security reads the modulus and exponent through it.
 */
package ir.brinevia.parna.mbank.Framework.WebService;

import android.content.Context;

import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.AppConfiguration.Regex;

import java.util.ArrayList;
import java.util.List;

public interface FUNCInterface {
    void setGUIDEncrypted(Context context,String guid);
    void setMobileNumberEncrypted(Context context,String MobileNumber);
    void setMODULUSEncrypted(Context context,String MODULUS);
    void setEXPONENTEncrypted(Context context,String EXPONENT);
    void setImeiEncrypted(Context context,String Imei);
    void setTemprorayGUID(Context context,String guid);
    void setMerchantGetNotif(Context context,Boolean Value);
    void setHelpSeen(Context context,Boolean Value);
    void setIntroSeen(Context context,Boolean Value);
    void setChangeVersionMessage(Context context,String Message);
    void setSupportLoginId(Context context,String id);
    void setLocalMerchantPassword(Context context,String password);
    void setLocalSupporttPassword(Context context,String password);
    void setLocalSupportFingerprint(Context context,String password);
    void setLocalMerchantFingerprint(Context context,String password);
    void setMerchant(Context context,String Code);
    void setDefaultSwitchid(Context context,String switchid);
    void setFCMID(Context context,String regid);
    void setCard2CardPublicKey(Context context,String PublicKey);
    /**
     * Stores only a boolean flag, which IsCard2CardPublicKeySet reads back. The key text itself is
     * saved through setCard2CardPublicKey under a different entry.
     */
    void setCard2CradPublicKey(Context context,Boolean PublicKey);
    void setSharePrefsEncrypted(Context context,boolean Encrypted);
    /**
     * Removes every stored entry at once: encrypted identity values, credentials, flags and cached
     * JSON.
     */
    void setClear(Context context);

    /**
     * Menu items and regexes are kept as JSON strings and come back through getArrayList and
     * getRegexes.
     */
    void saveArrayList(Context context,ArrayList<AndroidMenu> list);
    void saveRegexes(Context context,List<Regex> regexes);
    void saveTaxiMessage(Context context,String message);
    void saveShegeftMessage(Context context,String message);

    /**
     * Each Decrypted getter reads the entry its Encrypted setter wrote and passes it through
     * DecryptSharedPref. The Plain getters further down return the same entries untouched.
     */
    String getGUIDDecrypted(Context context);
    String getImeiDecrypted(Context context);
    String getMobileNumberDecrypted(Context context);
    String getMODULUSDecrypted(Context context);
    String getEXPONENTDecrypted(Context context);
    String getSupportLoginId(Context context);
    String getLocalMerchantPassword(Context context);
    String getLocalSupportPassword(Context context);
    String getLocalSupportFingerprint(Context context);
    String getLocalMerchantFingerprint(Context context);
    String getMerchant(Context context);
    String getDefaultSwitchid(Context context);
    String getTemprorayGUID(Context context);
    String getGUIDPlain(Context context);
    String getImeiPlain(Context context);
    String getMobileNumberPlain(Context context);
    String getMODULUSPlain(Context context);
    String getEXPONENTPlain(Context context);
    String getFCMID(Context context);
    String getCard2cardPublicKey(Context context);
    String getChangeVersionMessage(Context context);
    String getShegeftMessage(Context context);
    String getTaxiMessage(Context context);

    /**
     * Returns the flag written by setCard2CradPublicKey, or false when it was never set.
     */
    Boolean IsCard2CardPublicKeySet(Context context);
    boolean IsIntroSeen(Context context);
    boolean IsMerchantGetNotifEnabled(Context context);
    boolean isHelpSeen(Context context);
    boolean isSharedPrefEncrypted(Context context);

    /**
     * Both list readers return null, not an empty list, when nothing has been saved yet.
     */
    List<Regex> getRegexes(Context context);
   ArrayList<AndroidMenu> getArrayList(Context context);

}
