/*
 * Connects the three ButterKnife-annotated views of WebviewActivity to the views with those ids
 * under the given root. The constructor assigns them, and unbind releases them once.
 */
package ir.brinevia.parna.mbank.Screens.webViewBase;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class WebviewActivity_ViewBinding implements Unbinder {
    private WebviewActivity target;

    public WebviewActivity_ViewBinding(WebviewActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // another type, so layout mismatches fail here.
        target.backIcon = Utils.findRequiredViewAsType(view, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.progressbar = Utils.findRequiredViewAsType(view, R.id.pb_webview, "field 'progressbar'", ProgressBar.class);
        target.topLogo = Utils.findRequiredViewAsType(view, R.id.toprelative, "field 'topLogo'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WebviewActivity t = target;
        // Target is nulled on the first call, so a second unbind throws.
        if (t == null)
            throw new IllegalStateException("Bindings already cleared.");

        target = null;
        t.backIcon = null;
        t.progressbar = null;
        t.topLogo = null;
    }
}
