/*
 * Connects a newMainActivity instance to the views of its inflated layout, and later disconnects
 * it. The constructor fetches each required view from the source view by resource id, checks its
 * class and writes it into the matching field of the target. unbind clears those same fields and
 * can succeed only once per binding object, because it also drops the reference to the target.
 */
package ir.brinevia.parna.mbank.Screens.newUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ir.brinevia.parna.mbank.R;

import me.relex.circleindicator.CircleIndicator;

public class newMainActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private newMainActivity target;

    public newMainActivity_ViewBinding(newMainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
        // string, when the id is missing from source or the view is not of the given class. A
        // layout change that drops or retypes any of these views therefore fails here, before the
        // activity uses the field.
        target.Rl_newMainActivity_barcodescanner = Utils.findRequiredViewAsType(source, R.id.Rl_newMainActivity_barcodescanner, "field 'Rl_newMainActivity_barcodescanner'", RelativeLayout.class);
        target.Rl_newMainActivity_cardmanagement = Utils.findRequiredViewAsType(source, R.id.Rl_newMainActivity_cardmanagement, "field 'Rl_newMainActivity_cardmanagement'", RelativeLayout.class);
        target.Rl_newMainactivity_transaction = Utils.findRequiredViewAsType(source, R.id.Rl_newMainactivity_transaction, "field 'Rl_newMainactivity_transaction'", RelativeLayout.class);
        target.Rl_newMainActivity_message = Utils.findRequiredViewAsType(source, R.id.Rl_newMainActivity_message, "field 'Rl_newMainActivity_message'", RelativeLayout.class);
        target.Rl_newMainActivity_parnaLogo = Utils.findRequiredViewAsType(source, R.id.Rl_newMainActivity_parnaLogo, "field 'Rl_newMainActivity_parnaLogo'", RelativeLayout.class);
        target.Rl_newMainActivity_menu = Utils.findRequiredViewAsType(source, R.id.Rl_newMainActivity_menu, "field 'Rl_newMainActivity_menu'", RelativeLayout.class);
        target.ImgV_newMainActivity_walletCharge = Utils.findRequiredViewAsType(source, R.id.ImgV_newMainActivity_walletCharge, "field 'ImgV_newMainActivity_walletCharge'", AppCompatImageView.class);
        target.CrdV_newMainActivity_wallet = Utils.findRequiredViewAsType(source, R.id.CrdV_newMainActivity_wallet, "field 'CrdV_newMainActivity_wallet'", CardView.class);
        target.wallet_board = Utils.findRequiredViewAsType(source, R.id.wallet_board, "field 'wallet_board'", CardView.class);
        target.ImgV_newMainActivity_refresh = Utils.findRequiredViewAsType(source, R.id.ImgV_newMainActivity_refresh, "field 'ImgV_newMainActivity_refresh'", ImageView.class);
        target.tv_newMainActivity_walletBalance = Utils.findRequiredViewAsType(source, R.id.tv_newMainActivity_walletBalance, "field 'tv_newMainActivity_walletBalance'", TextView.class);
        target.tv_newMainActivity_walletBalanceError = Utils.findRequiredViewAsType(source, R.id.tv_newMainActivity_walletBalanceError, "field 'tv_newMainActivity_walletBalanceError'", TextView.class);
        // Field name and id differ here: the field named LottieAnimationView holds the view with
        // id animV_newMainActivity_tryAgain.
        target.LottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animV_newMainActivity_tryAgain, "field 'LottieAnimationView'", LottieAnimationView.class);
        // The field menuPager is bound to the id menupager, which differs in case.
        target.menuPager = Utils.findRequiredViewAsType(source, R.id.menupager, "field 'menuPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.ads_board = Utils.findRequiredViewAsType(source, R.id.ads_board, "field 'ads_board'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        newMainActivity target = this.target;
        // A second call throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is dropped before the fields are cleared, so it no longer
        // holds the activity after unbind.
        this.target = null;

        // After this point every bound field reads null, so code that touches these views after
        // unbind gets a NullPointerException instead of a stale view.
        target.Rl_newMainActivity_barcodescanner = null;
        target.Rl_newMainActivity_cardmanagement = null;
        target.Rl_newMainactivity_transaction = null;
        target.Rl_newMainActivity_message = null;
        target.Rl_newMainActivity_parnaLogo = null;
        target.Rl_newMainActivity_menu = null;
        target.ImgV_newMainActivity_walletCharge = null;
        target.CrdV_newMainActivity_wallet = null;
        target.wallet_board = null;
        target.ImgV_newMainActivity_refresh = null;
        target.tv_newMainActivity_walletBalance = null;
        target.tv_newMainActivity_walletBalanceError = null;
        target.LottieAnimationView = null;
        target.menuPager = null;
        target.indicator = null;
        target.ads_board = null;
        target.toolbar = null;
    }
}
