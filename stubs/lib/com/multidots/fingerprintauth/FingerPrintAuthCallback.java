/*
 * Stand-in for Fingerprint Auth's com.multidots.fingerprintauth.FingerPrintAuthCallback
 * (com.multidots:fingerprint-auth, not served by the registry): what FingerPrintAuthHelper reports.
 */
package com.multidots.fingerprintauth;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerPrintAuthCallback {

    void onNoFingerPrintHardwareFound();

    void onNoFingerPrintRegistered();

    void onBelowMarshmallow();

    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    /** errorCode is 456 for a finger not recognised, 843 for a recoverable error, 566 otherwise. */
    void onAuthFailed(int errorCode, String errorMessage);
}
