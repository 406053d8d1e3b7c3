/*
 * The final onClick filters clicks by time and passes the rest to onDebouncedClick, keeping its
 * state separately in each listener instance.
 */
package ir.brinevia.parna.mbank.Utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores clicks coming within a second of the last one it passed on, so a
 * double tap does not start the same request or screen twice.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MILLIS = 1000;

    private long lastClickTime;
    private boolean clicked;

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // clicked lets the first click through whatever the clock reads. Ignored clicks do not
        // move lastClickTime, so later clicks are timed from the last accepted one.
        if (clicked && now - lastClickTime < MIN_INTERVAL_MILLIS)
            return;
        clicked = true;
        lastClickTime = now;
        onDebouncedClick(v);
    }
}
