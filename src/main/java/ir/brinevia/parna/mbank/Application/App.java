/*
 * Sets up process-wide state once when the app process starts: it stores itself in the static
 * instance, gives both text-inflation libraries the same default font, and opens Realm with a
 * schema version and its migration. getInstance returns null until onCreate has run. The
 * broadcastReceiver object lives here for the app's lifetime, while other screens register and
 * unregister it.
 */
package ir.brinevia.parna.mbank.Application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import ir.brinevia.parna.mbank.FirebaseNotification.NotificationHelper;
import ir.brinevia.parna.mbank.Utils.TransactionHistoryMigration;

public class App extends Application {

    private static App instance;

    /**
     * SupportActivity and MerchantActivity register this for "registrationComplete" and
     * "pushNotification". While one of them is in front, a push or a new push token clears the
     * app's notifications, as their onResume does.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's action is not checked, so both registered actions lead to the same
            // clearing.
            NotificationHelper.cancelAllNotifications(context);
        }
    };

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Screens wrap their context with ViewPump or with Calligraphy 2; both default to this font.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder().setDefaultFontPath("fonts/IRANSansMobile_FaNum_.ttf").build())).build());
        uk.co.chrisjenx.calligraphy.CalligraphyConfig.initDefault(
                new uk.co.chrisjenx.calligraphy.CalligraphyConfig.Builder().setDefaultFontPath("fonts/IRANSansMobile_FaNum_.ttf").build());
        // Realm.init must come before the default configuration and before any
        // Realm.getDefaultInstance call, such as StaticValue.getNextKeyTransaction; a stored file
        // with a lower schema version is run through the migration when first opened.
        Realm.init(this);
        // TransactionHistoryMigration's steps lead from version 0 to version 4.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(4)
                .migration(new TransactionHistoryMigration())
                .build());
    }
}
