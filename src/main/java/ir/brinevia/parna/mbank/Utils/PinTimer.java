/*
 * Declares only the callback that the payment sheet implements; HarimUtils.startPinTimer forwards
 * its timer's start, ticks and finish to it.
 */
package ir.brinevia.parna.mbank.Utils;

/**
 * What the payment sheet hears from the dynamic PIN request lock that HarimUtils runs.
 */
public class PinTimer {

    public interface TimerCallback {
        void onStart();

        void onTick2(String remainingTime, long millisUntilFinished);

        void onFinish2();
    }
}
