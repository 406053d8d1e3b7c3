/*
 * Stand-in for BadgeView's com.allenliu.badgeview.BadgeView (com.allenliu.badgeview:library, not
 * served by the registry): a small coloured circle or rectangle showing a count, laid over the
 * corner of the view it is bound to.
 */
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

public class BadgeView extends AppCompatTextView {

    public static final int SHAPE_CIRCLE = 1;

    private final GradientDrawable background = new GradientDrawable();
    private int widthDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int heightDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int spaceXDp;
    private int spaceYDp;
    private int badgeGravity = Gravity.TOP | Gravity.END;

    public BadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackground(background);
    }

    /** Size in dp. */
    public BadgeView setWidthAndHeight(int width, int height) {
        widthDp = width;
        heightDp = height;
        return this;
    }

    public BadgeView setBadgeBackground(int color) {
        background.setColor(color);
        return this;
    }

    /** Distance in dp from the bound view's edges. */
    public BadgeView setSpace(int x, int y) {
        spaceXDp = x;
        spaceYDp = y;
        return this;
    }

    /** Which corner or edge of the bound view, as Gravity flags. */
    public BadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        return this;
    }

    /** SHAPE_CIRCLE, or a rounded rectangle for any other value. */
    public BadgeView setShape(int shape) {
        if (shape == SHAPE_CIRCLE) {
            background.setShape(GradientDrawable.OVAL);
        } else {
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(dp(4));
        }
        return this;
    }

    public BadgeView setBadgeCount(String count) {
        setText(count);
        return this;
    }

    /**
     * Puts the target and this badge together in a frame that takes the target's place in its
     * parent, the badge on top at its gravity.
     */
    public BadgeView bind(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(frame, index, targetParams);
        }
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size(widthDp), size(heightDp), badgeGravity);
        params.setMargins(dp(spaceXDp), dp(spaceYDp), dp(spaceXDp), dp(spaceYDp));
        frame.addView(this, params);
        return this;
    }

    private int size(int dpOrWrap) {
        return dpOrWrap == ViewGroup.LayoutParams.WRAP_CONTENT ? dpOrWrap : dp(dpOrWrap);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
