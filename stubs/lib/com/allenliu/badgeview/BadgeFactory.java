/*
 * Stand-in for BadgeView's com.allenliu.badgeview.BadgeFactory (com.allenliu.badgeview:library,
 * not served by the registry): makes badges.
 */
package com.allenliu.badgeview;

import android.content.Context;

public final class BadgeFactory {

    private BadgeFactory() {
    }

    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
