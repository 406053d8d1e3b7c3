/*
 * Stand-in for AVLoadingIndicatorView's com.wang.avi.AVLoadingIndicatorView (com.wang.avi:library,
 * not served by the registry): a spinning loading indicator that is shown on request.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }
}
