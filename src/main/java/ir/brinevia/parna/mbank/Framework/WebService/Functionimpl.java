/*
 * Persists app settings in the default SharedPreferences, one key per value. The guid, mobile
 * number, modulus, exponent, imei and card-to-card public key pass through the Crypto instance's
 * EncryptSharedPref before storing and DecryptSharedPref when read back. Everything else,
 * including local passwords and fingerprints, is stored exactly as given, and the two lists are
 * serialized to JSON with Gson. Most writers use commit, while the list savers use apply. Each
 * call looks up the preferences again, so the only state held is the Crypto instance.
 */
package ir.brinevia.parna.mbank.Framework.WebService;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.AppConfiguration.Regex;

import java.util.ArrayList;
import java.util.List;

public class Functionimpl implements FUNCInterface {
    /**
     * Used by every Encrypted setter and by the Decrypted getters that read the same keys.
     */
    Crypto cripter=new Crypto();

    @Override
    public void setGUIDEncrypted(Context context,String guid) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("guid", cripter.EncryptSharedPref(guid));
        // commit writes to storage synchronously on the calling thread before it returns.
        editor.commit();
    }

    @Override
    public void setMobileNumberEncrypted(Context context,String MobileNumber) {

        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("mobile", cripter.EncryptSharedPref(MobileNumber));
        editor.commit();

    }

    @Override
    public void setMODULUSEncrypted(Context context, String MODULUS) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        // The key is spelled "modules". getMODULUSDecrypted and getMODULUSPlain read this same
        // key, so renaming it only here would leave stored values unreachable.
        editor.putString("modules", cripter.EncryptSharedPref(MODULUS));
        editor.commit();
    }

    @Override
    public void setEXPONENTEncrypted(Context context,String EXPONENT) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("exponent", cripter.EncryptSharedPref(EXPONENT));
        editor.commit();
    }


    @Override
    public void setImeiEncrypted(Context context,String Imei) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("imei", cripter.EncryptSharedPref(Imei));
        editor.commit();
    }

    @Override
    public void setTemprorayGUID(Context context,String guid){
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        // Stored without encryption under "tempguid", separate from the "guid" entry that
        // setGUIDEncrypted writes.
        editor.putString("tempguid", guid);
        editor.commit();
    }

    @Override
    public void setMerchantGetNotif(Context context, Boolean Value) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        // Value is a boxed Boolean, so passing null throws NullPointerException when it is unboxed
        // for putBoolean; the other Boolean setters behave the same way.
        editor.putBoolean("MerchantgetnotifEnabled", Value);
        editor.commit();
    }

    @Override
    public void setHelpSeen(Context context, Boolean Value) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putBoolean("HelpSeen", Value);
        editor.commit();
    }

    @Override
    public void setIntroSeen(Context context, Boolean Value) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putBoolean("IntroSeen", Value);
        editor.commit();
    }

    @Override
    public void setChangeVersionMessage(Context context, String Message) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("VersionChangeMessage", Message);
        editor.commit();
    }

    @Override
    public void setSupportLoginId(Context context, String id) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("SupportLoginId", id);
        editor.commit();
    }

    @Override
    public void setLocalMerchantPassword(Context context, String password) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        // Passwords and fingerprints are stored as given, with no Crypto call. Passing null
        // removes the key, since putString(key, null) acts as remove.
        editor.putString("LocalMerchantPassword", password);
        editor.commit();
    }

    @Override
    public void setLocalSupporttPassword(Context context, String password) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("LocalSupportPassword", password);
        editor.commit();
    }

    @Override
    public void setLocalSupportFingerprint(Context context, String password) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("LocalSupportFingerprint", password);
        editor.commit();
    }

    @Override
    public void setLocalMerchantFingerprint(Context context, String password) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("LocalMerchantFingerprint", password);
        editor.commit();
    }

    @Override
    public void setMerchant(Context context, String Code) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("merchant", Code);
        editor.commit();
    }

    @Override
    public void setDefaultSwitchid(Context context, String switchid) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("switchid", switchid);
        editor.commit();
    }

    @Override
    public void setFCMID(Context context, String regid) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("regId", regid);
        editor.commit();
    }

    @Override
    public void setCard2CardPublicKey(Context context, String PublicKey) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        // Stored encrypted under "card2cardPublicKey". The boolean "Card2CradPublickKey" that
        // setCard2CradPublicKey writes is a separate entry and is not changed here.
        editor.putString("card2cardPublicKey", cripter.EncryptSharedPref(PublicKey));
        editor.commit();
    }

    @Override
    public void setCard2CradPublicKey(Context context,Boolean PublicKey) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putBoolean("Card2CradPublickKey", PublicKey);
        editor.commit();
    }

    @Override
    public void setSharePrefsEncrypted(Context context, boolean Encrypted) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putBoolean("sharedPrefEncrypted",true);
        editor.commit();
    }

    @Override
    public void setClear(Context context) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        // Clears every key in the app's default preferences, including anything else in the app
        // that stores values there.
        editor.clear();
        editor.commit();
    }

    @Override
    public void saveArrayList(Context context, ArrayList<AndroidMenu> list) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        Gson gson=new Gson();
        // Gson writes the list as a JSON array. A null list serializes to the text "null", which
        // getArrayList later turns back into null.
        String saveValue=gson.toJson(list);
        editor.putString("menuitems", saveValue);
        // apply updates the in-memory values at once and writes to disk in the background, unlike
        // the commit used by the other setters.
        editor.apply();
    }

    @Override
    public void saveRegexes(Context context, List<Regex> regexes) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        Gson gson=new Gson();
        String saveValue=gson.toJson(regexes);
        editor.putString("regexitems", saveValue);
        editor.apply();
    }

    @Override
    public void saveTaxiMessage(Context context, String message) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("TaxiMessage", message);
        editor.commit();
    }


    @Override
    public void saveShegeftMessage(Context context, String message) {
        SharedPreferences.Editor editor= getSharedPreferences(context).edit();
        editor.putString("ShegeftMessage", message);
        editor.commit();
    }


    @Override
    public String getGUIDDecrypted(Context context) {
        // Reads the stored ciphertext, or null if the key was never written, and hands it to
        // DecryptSharedPref.
        return  cripter.DecryptSharedPref(getSharedPreferences(context).getString("guid", null));
    }

    @Override
    public String getImeiDecrypted(Context context) {
        return  cripter.DecryptSharedPref(getSharedPreferences(context).getString("imei", null));
    }

    @Override
    public String getMobileNumberDecrypted(Context context) {
        return cripter.DecryptSharedPref(getSharedPreferences(context).getString("mobile", null));
    }

    @Override
    public String getMODULUSDecrypted(Context context) {
        // Reads the same "modules" key that setMODULUSEncrypted writes.
        return cripter.DecryptSharedPref(getSharedPreferences(context).getString("modules",null));
    }

    @Override
    public String getEXPONENTDecrypted(Context context) {
        return cripter.DecryptSharedPref(getSharedPreferences(context).getString("exponent",null));
    }

    @Override
    public String getSupportLoginId(Context context) {
        return getSharedPreferences(context).getString("SupportLoginId",null);
    }

    @Override
    public String getLocalMerchantPassword(Context context) {
        return getSharedPreferences(context).getString("LocalMerchantPassword",null);
    }

    @Override
    public String getLocalSupportPassword(Context context) {
        return getSharedPreferences(context).getString("LocalSupportPassword",null);
    }

    @Override
    public String getLocalSupportFingerprint(Context context) {
        return getSharedPreferences(context).getString("LocalSupportFingerprint",null);
    }

    @Override
    public String getLocalMerchantFingerprint(Context context) {
        return getSharedPreferences(context).getString("LocalMerchantFingerprint",null);
    }

    @Override
    public String getMerchant(Context context) {
        return getSharedPreferences(context).getString("merchant",null);
    }

    @Override
    public String getDefaultSwitchid(Context context) {
        return getSharedPreferences(context).getString("switchid",null);
    }

    @Override
    public String getTemprorayGUID(Context context) {
        return getSharedPreferences(context).getString("tempguid",null);
    }

    @Override
    public String getGUIDPlain(Context context) {
        // Returns the raw "guid" entry, which is the form EncryptSharedPref produced in
        // setGUIDEncrypted, not the guid that was originally passed in.
        return  getSharedPreferences(context).getString("guid", null);

    }

    @Override
    public String getImeiPlain(Context context) {
        return getSharedPreferences(context).getString("imei", null);
    }

    @Override
    public String getMobileNumberPlain(Context context) {
        return getSharedPreferences(context).getString("mobile",null);
    }

    @Override
    public String getMODULUSPlain(Context context) {
        return getSharedPreferences(context).getString("modules",null);

    }

    @Override
    public String getEXPONENTPlain(Context context) {
        return getSharedPreferences(context).getString("exponent",null);

    }

    @Override
    public String getFCMID(Context context) {
        return getSharedPreferences(context).getString("regId", null);
    }

    @Override
    public String getCard2cardPublicKey(Context context) {
        // Decrypts the entry written by setCard2CardPublicKey; an unset key gives
        // DecryptSharedPref a null.
        return cripter.DecryptSharedPref(getSharedPreferences(context).getString("card2cardPublicKey", null));
    }

    @Override
    public String getChangeVersionMessage(Context context) {
        return getSharedPreferences(context).getString("VersionChangeMessage", null);
    }

    @Override
    public String getShegeftMessage(Context context) {
        // Defaults to an empty string rather than null, as getTaxiMessage also does, unlike the
        // other string getters here.
        return getSharedPreferences(context).getString("ShegeftMessage","");
    }

    @Override
    public String getTaxiMessage(Context context) {
        return getSharedPreferences(context).getString("TaxiMessage","");
    }


    @Override
    public Boolean IsCard2CardPublicKeySet(Context context) {
        // Reads the flag from setCard2CradPublicKey, not the key stored by setCard2CardPublicKey,
        // and is false until that flag is written.
        return getSharedPreferences(context).getBoolean("Card2CradPublickKey",false);
    }

    @Override
    public boolean IsIntroSeen(Context context) {
        return getSharedPreferences(context).getBoolean("IntroSeen",false);

    }

    @Override
    public boolean IsMerchantGetNotifEnabled(Context context) {
        return getSharedPreferences(context).getBoolean("MerchantgetnotifEnabled",false);
    }

    @Override
    public boolean isHelpSeen(Context context) {
        return getSharedPreferences(context).getBoolean("HelpSeen",false);
    }

    @Override
    public boolean isSharedPrefEncrypted(Context context) {
        // Returns false until setSharePrefsEncrypted has been called.
        return getSharedPreferences(context).getBoolean("sharedPrefEncrypted", false);
    }

    @Override
    public List<Regex> getRegexes(Context context) {
        Gson json=new Gson();
        List<Regex> regexes=null;
        String getJson=getSharedPreferences(context).getString("regexitems",null);
        // Without a saved JSON string the method returns null, so callers must handle null as well
        // as an empty list.
        if (getJson != null) {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds Regex objects rather than generic maps.
            regexes = json.fromJson(getJson, new TypeToken<ArrayList<Regex>>() {
            }.getType());
        }
        return regexes;
    }

    @Override
    public ArrayList<AndroidMenu> getArrayList(Context context) {
        Gson json=new Gson();
        ArrayList<AndroidMenu> menuItems=null;
        String getJson=getSharedPreferences(context).getString("menuitems",null);
        if (getJson != null) {
            menuItems = json.fromJson(getJson, new TypeToken<ArrayList<AndroidMenu>>() {
            }.getType());
        }
        return menuItems;
    }


    /**
     * Every method goes through this lookup, so all keys live in the app's default preferences
     * file. Pointing it at another file would leave all previously stored values unread.
     */
    SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);

    }

}
