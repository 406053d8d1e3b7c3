/*
 * Encrypts strings with RSA public keys and builds those keys from two encodings. RSAEncrypt reads
 * a Base64 modulus and exponent through the shared FUNCInterface, turns them into a key with
 * SetPublicKeyXML, and returns the ciphertext as Base64. fanavaranRSAEncrypt instead takes a
 * Base64 X.509 key, parses it with getPublicKey, and encodes its output with Base64Utils. Every
 * RSAEncrypt call overwrites the static cipher and result fields.
 */
package ir.brinevia.parna.mbank.Framework.Security;

import android.content.Context;
import android.util.Base64;

import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Utils.Base64Utils;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Security {
    static Cipher cipher;
    static byte[] encryptedBytes;
    static String encrypted;
    /**
     * RSAEncrypt reads the modulus and exponent from the preference entries that
     * setMODULUSEncrypted and setEXPONENTEncrypted write, so those values must be saved before the
     * first encryption.
     */
    public static FUNCInterface funcinterface=new Functionimpl();

    public static String RSAEncrypt(Context context,final String plain) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.PUBLIC_KEY, SetPublicKeyXML(context,funcinterface.getMODULUSDecrypted(context),funcinterface.getEXPONENTDecrypted(context)));

        encryptedBytes = cipher.doFinal(plain.getBytes(), 0, plain.length());

        // Base64.DEFAULT wraps the output every 76 characters and adds a trailing newline, so the
        // returned text can span several lines.
        String stencryptedBytes = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);

        encrypted = new String(encryptedBytes);

        return stencryptedBytes;

    }

    /**
     * Both strings are decoded from Base64 into unsigned big-endian magnitudes. If KeyFactory
     * rejects the spec, the stack trace is printed and the method returns null instead of
     * throwing.
     */
    public static PublicKey SetPublicKeyXML(Context context, String Modulus, String Exponent) {

        PublicKey pubKey;
        byte[] modulusBytes = Base64.decode(Modulus, Base64.DEFAULT);
        byte[] exponentBytes = Base64.decode(Exponent, Base64.DEFAULT);
        BigInteger mod = new BigInteger(1, modulusBytes); // Use 1 as jce decode assumes positive integer
        BigInteger exp = new BigInteger(1, exponentBytes);
        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(mod, exp);

        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            pubKey = keyFactory.generatePublic(rsaPublicKeySpec);

            return pubKey;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Any exception from key setup, cipher creation or encryption is caught and printed, and the
     * method returns null, so callers must check for null rather than catch.
     */
    public static String fanavaranRSAEncrypt(String data, String publicKey) {
        Base64Utils base64Utils = new Base64Utils();
        PublicKey key = getPublicKey(publicKey);
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.PUBLIC_KEY, key);
            // getBytes uses the platform default charset, which on Android is UTF-8.
            byte[] encryptedBytes=c.doFinal(data.getBytes());
            return new String(base64Utils.encodeBase64(encryptedBytes));
        }catch (Exception ex ){
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * Expects the Base64 of an X.509 SubjectPublicKeyInfo structure. A parse failure, or a key
     * that is not RSA (the cast fails), is caught, and the method returns null.
     */
    public static PublicKey getPublicKey(String key) {
        Base64Utils base64Utils = new Base64Utils();
        byte[] publicBytes=base64Utils.decodeBase64(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicBytes);
        KeyFactory keyFactory = null;
        PublicKey pubKey = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
            pubKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }


        return pubKey;
    }

}
