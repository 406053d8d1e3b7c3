/*
 * Stand-in for InstaCapture's com.tarek360.instacapture.Instacapture (com.tarek360:instacapture,
 * not served by the registry): draws an activity's window into a Bitmap, with the given views
 * left out, and hands it to the listener.
 */
package com.tarek360.instacapture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tarek360.instacapture.listener.SimpleScreenCapturingListener;

/**
 * Draws the window synchronously on the calling thread and calls only onCaptureComplete before
 * returning, whereas the library captures through RxJava and also reports onCaptureStarted and
 * onCaptureFailed.
 */
public final class Instacapture {

    public static final Instacapture INSTANCE = new Instacapture();

    private Instacapture() {
    }

    public void capture(Activity activity, SimpleScreenCapturingListener listener, View... ignoredViews) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        int[] visibility = new int[ignoredViews.length];
        for (int i = 0; i < ignoredViews.length; i++) {
            if (ignoredViews[i] != null) {
                visibility[i] = ignoredViews[i].getVisibility();
                ignoredViews[i].setVisibility(View.INVISIBLE);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        for (int i = 0; i < ignoredViews.length; i++) {
            if (ignoredViews[i] != null) {
                ignoredViews[i].setVisibility(visibility[i]);
            }
        }
        listener.onCaptureComplete(bitmap);
    }
}
