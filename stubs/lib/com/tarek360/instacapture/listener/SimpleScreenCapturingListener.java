/*
 * Stand-in for InstaCapture's com.tarek360.instacapture.listener.SimpleScreenCapturingListener
 * (com.tarek360:instacapture, not served by the registry): receives the picture that
 * Instacapture.capture took.
 */
package com.tarek360.instacapture.listener;

import android.graphics.Bitmap;

public class SimpleScreenCapturingListener {

    public void onCaptureComplete(Bitmap bitmap) {
    }
}
