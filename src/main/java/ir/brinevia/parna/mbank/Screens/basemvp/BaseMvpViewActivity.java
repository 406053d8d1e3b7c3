/*
 * Base activity for screens that pair with a presenter. It implements the view contract by
 * building and showing the dialogs from this package, and it keeps one loading dialog that is
 * created on first use. It wraps the base context with ViewPump and holds the presenter that a
 * subclass sets. The web-service, function-service and crypto objects are static, so every
 * activity built on this class shares the same three instances. The back icon is wired through
 * ButterKnife's generated binding, which calls backActionBar on click.
 */
package ir.brinevia.parna.mbank.Screens.basemvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.WSInterface;
import ir.brinevia.parna.mbank.Framework.WebService.WebService;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.profile.ActivityProfile;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;

public class BaseMvpViewActivity<P extends MvpPresenter> extends androidx.appcompat.app.AppCompatActivity implements MvpView<P> {
    public static WSInterface webService = new WebService();
    public static FUNCInterface functionService = new Functionimpl();
    public static Crypto crypto = new Crypto();
    /**
     * Created on the first showLoading call and reused afterwards, so every show and hide acts on
     * this one dialog.
     */
    public Dialog_Loading loadingDialog;

    @Override
    public void showMessageDialog(String message, String buttonText, Boolean cancelable, MessageDialog.MessageDialogListener messageDialogListener) {
        MessageDialog dialog = new MessageDialog(this, message, buttonText, cancelable, messageDialogListener);
        dialog.show();
    }
    @Override
    public void showCompleteProfileDialog(Context context,String message) {
        // YesNoDialog takes the cancel label third and the confirm label last. The label passed
        // here goes on the cancel button, so cancel opens the profile screen and confirm returns
        // to the main screen. The context must be an Activity, or these casts throw
        // ClassCastException.
        new YesNoDialog((Activity) context, message, "تکمیل اطلاعات", false, new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onMessageDialogCancel() {
                Intent intent =new Intent(context, ActivityProfile.class);
                ((Activity)context).startActivity(intent);
            }

            @Override
            public void onMessageDialogConfirm() {
                Intent intent =new Intent(context, newMainActivity.class);
                // If the main activity is already in the task, CLEAR_TOP finishes the activities
                // above it instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((Activity)context).startActivity(intent);
            }
        },"بازگشت").show();
    }

    @Override
    public void showRetryDialog(String message, String buttonText, boolean cancelable, final RetryDialog.RetryDialogListener retryDialogListener) {
        // Exceptions from building or showing the dialog are caught and ignored, so in that case
        // the caller gets neither a dialog nor a listener call.
        try {
            RetryDialog dialog = new RetryDialog(this, message, buttonText, cancelable, retryDialogListener);
            dialog.show();
        }catch (Exception ex)
        {
        }
    }

    public void showLoading(boolean showing) {
        if (loadingDialog == null)
            loadingDialog = new Dialog_Loading(this);

        if (showing) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void showYesNoDialog(String message, String confirmButtonText, String cancelButtonText, boolean cancelable, YesNoDialog.YesNoDialogListener listener) {
        // Arguments are reordered to match YesNoDialog's constructor: cancel text, then
        // cancelable, then listener, with confirm text last.
        YesNoDialog yesNoDialog = new YesNoDialog(this, message, cancelButtonText, cancelable, listener, confirmButtonText);
        yesNoDialog.show();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping lets ViewPump intercept view inflation for every screen that extends this
        // class.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
    /**
     * Stays null until a subclass calls setPresenter, so getPresenter returns null before that.
     */
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        // The activity itself is the Context that presenters reach through MvpView.getContext.
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * The generated binding requires a view with id backIcon, and binding throws if the layout has
     * none.
     */
    @OnClick(R.id.backIcon)
    void backActionBar(View view)
    {
        onBackPressed();
        // Hides the soft keyboard for whichever view holds focus after the back action runs.
        KeyboardUtils.hideKeyboard(getCurrentFocus(),this);
    }
}
