/*
 * Keeps the dynamic PIN sheet's state in static fields so it outlives any single sheet, and drives
 * one shared CountDownHelper for the PIN request lock. initHarim refreshes the two display flags
 * from AmountFormatter when a sheet is built. startPinTimer runs the lock and relays its events to
 * a PinTimer.TimerCallback. dismissListener cancels the ticks when the sheet closes, and
 * onPinTimerFinished also zeroes pinTimerRemaining so the next start takes the full lock.
 */
package ir.brinevia.parna.mbank.Utils;

import android.app.Activity;

/**
 * State of the Harim (dynamic PIN) part of the shared payment sheet. It is static, so a sheet
 * reopened while the PIN request lock runs resumes it.
 */
public class HarimUtils {

    public interface DismissListener {
        void onBottomSheetDismissed();
    }

    public static long pinTimerRemaining;
    public static String harimToken;
    public static PinTimer.TimerCallback pinTimerCallback;
    /** Whether the Harim part of the sheet is shown; the server's start-up setting. */
    public static boolean showHarimHolder = AmountFormatter.isHarim;
    /** Whether a card-to-card sheet lets the passed expiry date be changed. */
    public static boolean expireDateEditable = Boolean.TRUE.equals(AmountFormatter.needExpireDate);

    /**
     * One timer serves the whole app, so a cancel from the dismiss listener or from
     * onPinTimerFinished stops whatever lock startPinTimer began.
     */
    private static final CountDownHelper pinTimer = new CountDownHelper();

    /** Stops the ticks once the sheet is gone; the time left stays for the next sheet. */
    public static DismissListener dismissListener = new DismissListener() {
        @Override
        public void onBottomSheetDismissed() {
            pinTimer.cancel();
        }
    };

    /**
     * Reads the start-up settings again for the sheet being built.
     */
    public static void initHarim() {
        showHarimHolder = AmountFormatter.isHarim;
        expireDateEditable = Boolean.TRUE.equals(AmountFormatter.needExpireDate);
    }

    /**
     * Starts the PIN request lock, resuming from pinTimerRemaining when one is still running.
     */
    public static void startPinTimer(final PinTimer.TimerCallback callback) {
        // Any positive remainder wins; zero or less starts a fresh lock of
        // PIN_REQUEST_LOCK_MILLIS.
        long millis = pinTimerRemaining > 0 ? pinTimerRemaining : AmountFormatter.PIN_REQUEST_LOCK_MILLIS;
        pinTimer.start(millis, new CountDownHelper.TimerCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onTick(String remainingTime, long millisUntilFinished) {
                callback.onTick2(remainingTime, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onFinish2();
            }
        });
    }

    /**
     * Ends the lock: the next sheet opens with the request button enabled.
     */
    public static void onPinTimerFinished(Activity activity) {
        pinTimer.cancel();
        pinTimerRemaining = 0;
    }
}
