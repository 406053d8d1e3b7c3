/*
 * Builds a YesNoDialog that offers an update, with both answers ending in the listener's single
 * callback. openStore tries the device's store app through a market link. It falls back to the
 * Play Store web page when no app handles that link.
 */
package ir.brinevia.parna.mbank.Screens.splash;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;

/**
 * Offers a newer version with the server's version notes. Agreeing opens the store page of this
 * app; either answer then reports to the listener, which decides whether the app goes on or closes.
 */
public class VersionUpdateDialog extends YesNoDialog {

    /**
     * context must be an Activity, because the dialog is cast to one.
     */
    public VersionUpdateDialog(Context context, boolean cancelable, String message, UpdateChoiceListener listener) {
        // The disagree text goes before cancelable and the agree text after the listener, in the
        // order YesNoDialog's constructor takes them.
        super((Activity) context, message, context.getString(R.string.disagreeupdate), cancelable, new YesNoDialogListener() {
            @Override
            public void onMessageDialogConfirm() {
                // The store is opened before the listener runs, so a listener that closes the app
                // does so after the store has already started.
                openStore(context);
                listener.onUpdateChoice();
            }

            @Override
            public void onMessageDialogCancel() {
                listener.onUpdateChoice();
            }
        }, context.getString(R.string.agree));
    }

    static void openStore(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // Used when no installed app handles market links.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * A single callback for both answers, so the listener cannot tell which answer was chosen.
     */
    public interface UpdateChoiceListener {
        void onUpdateChoice();
    }
}
