/*
 * Copies the splash's two views, found by ID, into the activity's fields and clears them again on
 * unbind, extending the base activity binding. findRequiredViewAsType fails with the given field
 * description when a view is missing or has the wrong type, so the layout must contain both IDs.
 */
package ir.brinevia.parna.mbank.Screens.splash;

import android.view.View;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivitySplash_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    private ActivitySplash activity;

    public ActivitySplash_ViewBinding(ActivitySplash activity, View view) {
        super(activity, view);

        this.activity = activity;

        activity.animationView = Utils.findRequiredViewAsType(view, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        activity.avLoading = Utils.findRequiredViewAsType(view, R.id.iv_loading, "field 'avLoading'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        ActivitySplash activity = this.activity;
        // The activity reference is set to null on the first unbind, so a second call throws
        // instead of clearing the fields twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.animationView = null;
        activity.avLoading = null;

        super.unbind();
    }
}
