/*
 * Stand-in for Fingerprint Auth's com.multidots.fingerprintauth.FingerPrintAuthHelper
 * (com.multidots:fingerprint-auth, not served by the registry): listens for a finger on the
 * device's fingerprint sensor through the framework FingerprintManager. A device without a sensor,
 * or without an enrolled finger, is reported to the callback; under Robolectric the sensor, the
 * enrolment and a touch are those of its ShadowFingerprintManager.
 */
package com.multidots.fingerprintauth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

public class FingerPrintAuthHelper {

    private static final int CANNOT_RECOGNIZE_ERROR = 456;
    private static final int NON_RECOVERABLE_ERROR = 566;
    private static final int RECOVERABLE_ERROR = 843;

    private final Context context;
    private final FingerPrintAuthCallback callback;
    private CancellationSignal cancellation;

    private FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(context, callback);
    }

    public void startAuth() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onBelowMarshmallow();
            return;
        }
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onNoFingerPrintHardwareFound();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onNoFingerPrintRegistered();
            return;
        }
        stopAuth();
        cancellation = new CancellationSignal();
        manager.authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onAuthSuccess(result.getCryptoObject());
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthFailed(CANNOT_RECOGNIZE_ERROR, null);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                callback.onAuthFailed(RECOVERABLE_ERROR, helpString == null ? null : helpString.toString());
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // A cancel is stopAuth's own doing, not a failure.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    callback.onAuthFailed(NON_RECOVERABLE_ERROR, errString == null ? null : errString.toString());
                }
            }
        }, null);
    }

    public void stopAuth() {
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
        }
    }
}
