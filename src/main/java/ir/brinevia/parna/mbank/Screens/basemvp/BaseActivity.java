/*
 * Gives activities shared services plus dialog and loading helpers. The three static fields are
 * created once when the class initializes, and any code that reads them gets the same objects. The
 * loading dialog belongs to each activity. Every base context is wrapped by ViewPump, and the
 * message helpers build a new dialog on each call.
 */
package ir.brinevia.parna.mbank.Screens.basemvp;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.WSInterface;
import ir.brinevia.parna.mbank.Framework.WebService.WebService;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ConnectivityChecker;

/**
 * Base for the screens that have no presenter. Unlike BaseMvpViewActivity it takes no type
 * argument; its services are static so plain classes (view holders, presenters) reach them too.
 */
public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Shared by every activity built on this class.
     */
    public static WSInterface webService = new WebService();
    public static FUNCInterface funcInterface = new Functionimpl();
    public static Crypto crypto = new Crypto();
    /**
     * Belongs to one activity and stays null until showLoading first runs.
     */
    public Dialog_Loading loadingDialog;

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return ConnectivityChecker.isConnected(context);
    }

    /**
     * A one-button dialog with a title; a new one is built on every call.
     */
    public void showMessage(String title, String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(title);
        builder.content(message);
        // The single positive button has no callback, so tapping it only closes the dialog.
        builder.positiveText("باشه");
        builder.positiveColorRes(R.color.colorAccent);
        builder.theme(Theme.LIGHT);
        builder.show();
    }

    /**
     * Same as showMessage, under the name shared with the two listener overloads below.
     */
    public void showMessageDialog(String title, String message) {
        showMessage(title, message);
    }

    /**
     * The overload is picked by listener type: a MessageDialogListener gets a MessageDialog, and a
     * RetryDialogListener gets a RetryDialog.
     */
    public void showMessageDialog(String message, String buttonText, Boolean cancelable, MessageDialog.MessageDialogListener listener) {
        new MessageDialog(this, message, buttonText, cancelable, listener).show();
    }

    public void showMessageDialog(String message, String buttonText, boolean cancelable, RetryDialog.RetryDialogListener listener) {
        new RetryDialog(this, message, buttonText, cancelable, listener).show();
    }

    /**
     * The dialog is built on first use and then reused.
     */
    public void showLoading(boolean showing) {
        if (loadingDialog == null)
            loadingDialog = new Dialog_Loading(this);

        if (showing) {
            loadingDialog.show();
        } else {
            // Hiding before the first show still builds the dialog, because it is created before
            // the branch runs.
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before any view exists, lets ViewPump intercept view inflation for the
        // whole activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
