/*
 * Two key sources share one AES routine: each instance's own key string serves Encrypt and
 * Decrypt, and the static mobileKey, loaded on first use, serves the SharedPref pair. Every call
 * passes its key string to encrypt or decrypt, which rebuild the AES key through secretKey each
 * time. Output from one key decrypts only under the same key string.
 */
package ir.brinevia.parna.mbank.Framework.Security;

import android.util.Base64;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding under a key string. The AES-256 key is the SHA-256 of the string's UTF-8
 * bytes. Each result is Base64 (NO_WRAP) of a random 16-byte IV followed by the ciphertext.
 * A new instance holds a fresh random key string of ASCII letters and digits, short enough for
 * Security.RSAEncrypt to wrap; setGenerateRandomKey replaces it (BACKUPKEY, MOBILEKEY).
 * The SharedPref pair uses the static key that setMobileKey takes from StaticValue.MOBILEKEY.
 * A null input gives null. Failures throw IllegalStateException, which callers catch as Exception.
 */
public class Crypto {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * 32 characters, each drawn uniformly by SecureRandom.nextInt from the 62-character alphabet.
     */
    private static final int KEY_LENGTH = 32;
    private static final SecureRandom random = new SecureRandom();
    /**
     * Static, so one value holds for the whole process; setMobileKey copies StaticValue.MOBILEKEY
     * at the moment it is called, and a later change to MOBILEKEY takes effect only when
     * setMobileKey is called again.
     */
    private static String mobileKey;

    private String generateRandomKey;

    public Crypto() {
        StringBuilder key = new StringBuilder(KEY_LENGTH);
        for (int i = 0; i < KEY_LENGTH; i++) {
            key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        generateRandomKey = key.toString();
    }

    public static void setMobileKey() {
        mobileKey = StaticValue.MOBILEKEY;
    }

    public String getGenerateRandomKey() {
        return generateRandomKey;
    }

    /**
     * Affects only later Encrypt and Decrypt calls: text encrypted under the old key no longer
     * decrypts, and a null key makes both throw IllegalStateException through secretKey.
     */
    public void setGenerateRandomKey(String generateRandomKey) {
        this.generateRandomKey = generateRandomKey;
    }

    public String Encrypt(String plain) {
        return encrypt(generateRandomKey, plain);
    }

    public String Decrypt(String encrypted) {
        return decrypt(generateRandomKey, encrypted);
    }

    public String EncryptSharedPref(String plain) {
        if (mobileKey == null) {
            setMobileKey();
        }
        return encrypt(mobileKey, plain);
    }

    /**
     * A value that is not this key's ciphertext (a plain value written before the migration, or
     * one written under another key) reads as null.
     */
    public String DecryptSharedPref(String encrypted) {
        if (mobileKey == null) {
            setMobileKey();
        }
        try {
            return decrypt(mobileKey, encrypted);
        } catch (IllegalStateException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String encrypt(String key, String plain) {
        if (plain == null) {
            return null;
        }
        try {
            // A fresh IV for every call means the same text encrypts differently each time;
            // decrypt reads the IV back from the first 16 bytes.
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Layout: IV then ciphertext; a 5-byte text pads to one 16-byte block, giving 32 bytes
            // and 44 Base64 characters.
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String key, String encrypted) {
        if (encrypted == null) {
            return null;
        }
        byte[] in = Base64.decode(encrypted, Base64.DEFAULT);
        // 32 is the 16-byte IV plus the one block that PKCS5 padding always produces, so nothing
        // shorter can come from encrypt.
        if (in.length < 32) {
            throw new IllegalStateException("ciphertext too short");
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        if (key == null) {
            throw new GeneralSecurityException("no key");
        }
        // SHA-256 always yields 32 bytes, so any key string, whatever its length, becomes an
        // AES-256 key, and the same string always gives the same key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }
}
