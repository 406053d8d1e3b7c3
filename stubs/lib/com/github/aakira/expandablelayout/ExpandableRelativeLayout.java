/*
 * Stand-in for ExpandableLayout's com.github.aakira.expandablelayout.ExpandableRelativeLayout
 * (com.github.aakira:expandable-layout, not served by the registry): a RelativeLayout whose height
 * is animated between its full (wrapped) height and a closed height.
 */
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {

    private static final long DURATION = 300;

    private int fullHeight;
    private int closePosition;
    private boolean expanded = true;
    private ValueAnimator animator;

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        // This stub reads no layout attributes, unlike the library, whose ael_ attributes set such
        // things as the duration, the starting expanded state and the orientation.
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null || params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            fullHeight = getMeasuredHeight();
        }
    }

    /** Back to the full height of the children, measured again on the next layout. */
    public void initLayout() {
        if (getLayoutParams() != null) {
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        expanded = true;
        requestLayout();
    }

    /**
     * Animates to the given height over duration ms (at once for 0); a height below the full one
     * becomes the closed height that toggle returns to.
     */
    public void move(int size, long duration, TimeInterpolator interpolator) {
        if (size < fullHeight) {
            closePosition = size;
        }
        animateTo(size, duration, interpolator);
    }

    /** Collapses to the closed height when open, else expands to the full height. */
    public void toggle() {
        if (getHeight() > closePosition) {
            animateTo(closePosition, DURATION, null);
        } else {
            animateTo(fullHeight, DURATION, null);
        }
    }

    /** Whether the last finished move left the layout above its closed height. */
    public boolean isExpanded() {
        return expanded;
    }

    private void animateTo(int to, long duration, TimeInterpolator interpolator) {
        if (animator != null) {
            animator.cancel();
        }
        if (duration <= 0) {
            setHeight(to);
            expanded = to > closePosition;
            return;
        }
        animator = ValueAnimator.ofInt(getHeight(), to);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(animation -> setHeight((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                expanded = to > closePosition;
            }
        });
        animator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
