/*
 * Drives a TimerCallback from a Runnable that reposts itself on a main-looper Handler until a
 * fixed end time on the elapsed-realtime clock passes. start cancels the previous run, calls
 * onStart, runs the first tick at once and then reschedules. cancel removes the pending tick
 * without calling onFinish, and the handler is created on the first start and reused.
 */
package ir.brinevia.parna.mbank.Utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Locale;

/**
 * A countdown on the main thread that reports the time left once a second as "mm:ss". Only one
 * callback is driven at a time: starting again replaces the running countdown.
 */
public class CountDownHelper {

    public interface TimerCallback {
        void onStart();

        void onTick(String remainingTime, long millisUntilFinished);

        void onFinish();
    }

    private static final long TICK_MILLIS = 1000;

    private Handler handler;
    private Runnable tick;

    public void start(long millis, final TimerCallback callback) {
        cancel();
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        // elapsedRealtime does not move when the wall clock is set, and every tick measures from
        // this end time, so late posts do not accumulate error.
        final long end = SystemClock.elapsedRealtime() + millis;
        tick = new Runnable() {
            @Override
            public void run() {
                long left = end - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    tick = null;
                    callback.onFinish();
                    return;
                }
                callback.onTick(format(left), left);
                // The delay shrinks to the time that is left, so the last post lands at the end
                // and triggers onFinish without a one-second overshoot.
                handler.postDelayed(this, Math.min(TICK_MILLIS, left));
            }
        };
        callback.onStart();
        // The first tick runs on the calling thread, and later ones run on the main thread.
        tick.run();
    }

    public void cancel() {
        if (handler != null && tick != null)
            handler.removeCallbacks(tick);
        tick = null;
    }

    /**
     * Rounded up to whole seconds, so "00:01" is shown until the end.
     */
    static String format(long millis) {
        // Adding 999 rounds up, so 1 ms shows "00:01", 120000 ms shows "02:00" and 61001 ms shows
        // "01:02".
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
