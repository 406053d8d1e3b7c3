/*
 * Runs the app's launch screen. On every resume it checks the package and the device in a fixed
 * order. Only when every check passes does it play the splash animation, and the end of that
 * animation asks the presenter to fetch version data. The presenter then calls back through the
 * SplashView methods here to close the screen and open the login, intro, main or deep-link screen.
 * onCreate sets the mobile key, moves stored values to encrypted storage and records screen
 * metrics before any check runs. Each failed check shows a non-cancelable dialog and ends the
 * sequence, so at most one dialog appears per resume.
 */
package ir.brinevia.parna.mbank.Screens.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll.ActivityHighwayToll;
import ir.brinevia.parna.mbank.Screens.introduction.AppIntroActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.register.ActivityLoginRegister;
import ir.brinevia.parna.mbank.Utils.ApkIntegrityChecker;
import ir.brinevia.parna.mbank.Utils.DebugModeChecker;
import ir.brinevia.parna.mbank.Utils.DeviceSecurityChecker;
import ir.brinevia.parna.mbank.Utils.DisplayUtils;
import ir.brinevia.parna.mbank.Utils.EmulatorDetector;
import ir.brinevia.parna.mbank.Utils.ForbiddenToolDetector;
import ir.brinevia.parna.mbank.Utils.ScanRouter;

public class ActivitySplash extends BaseMvpViewActivity<SplashPresenter> implements SplashView {

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView avLoading;

    /**
     * Set again at the start of every check run. Null means no forbidden tool was found. When a
     * tool is found, its name is inserted into the warning message.
     */
    String forbiddenToolName; // Store forbidden tool name for dialog

    
    /**
     * Exit button of the invalid-version dialog. It dismisses the dialog and closes the screen
     * without the exit animation pair that the other security dialogs apply.
     */
    private void closeDialogAndExit(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * OK button handler for the forbidden tool dialog.
     * Closes the screen when the user acknowledges the warning.
     */
    private void exitOnConfirm(DialogInterface dialog, int which) {
        overridePendingTransition(R.anim.come_out, R.anim.go_in);
        finish();
    }

    /**
     * OK button handler for emulator dialog - closes the screen after user acknowledges the warning.
     */
    private void exitAfterEmulatorWarning(DialogInterface dialog, int which) {
        overridePendingTransition(R.anim.come_out, R.anim.go_in);
        finish();
    }

    /**
     * Checks app integrity and device security in order:
     * - Forbidden tools
     * - Emulator detection
     * - Root, debug mode and USB debugging
     * Called in onResume() so the checks run again when the screen returns to the foreground.
     */
    private void checkDeviceSecurity() {
                // Looked up before the integrity test even though it is read only after it. So the
                // field is refreshed on every run, even when the integrity dialog ends the run
                // early.
                forbiddenToolName = ForbiddenToolDetector.findForbiddenTool(this);

            // Verify APK integrity checksums before any other check
            if (!(DebugModeChecker.isDebugModeEnabled(this)
                    && ApkIntegrityChecker.verifyApkChecksums(this, StaticValue.CRCCheckSumClass, StaticValue.CRCCheckSumManifest))) {
                // The dialog is non-cancelable, so the back button cannot dismiss it and the user
                // must either open the store or exit. The return below stops the later checks and
                // the splash animation from running.
                new AlertDialog.Builder(this)
                        .setMessage("این نسخه از پرنا نامعتبر است.")
                        .setCancelable(false)
                        .setPositiveButton("دریافت نسخه معتبر", (i, w) -> openStoreForUpdate(i, w))
                        .setNegativeButton("خروج", (i, w) -> closeDialogAndExit(i, w))
                        .create()
                        .show();
                return;
            }

            //FIRST: Check for forbidden tools
            if (forbiddenToolName != null) {
                // The detected tool's name is concatenated into the message. The only button
                // closes the screen, so the app cannot be used while the tool is present.
                new AlertDialog.Builder(this)
                        .setTitle("ابزارهای غیرمجاز")
                        .setMessage("لطفا ابزار " + forbiddenToolName + " را از دستگاه حذف نمایید")
                        .setCancelable(false)
                        .setNegativeButton(android.R.string.ok, this::exitOnConfirm)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                return;
            }

            //SECOND: Check for emulator
            if (EmulatorDetector.isEmulator()) {
                // Checked only after the forbidden-tool test passes. Like the other dialogs it
                // returns at once, so the animation never starts on a detected emulator.
                new AlertDialog.Builder(this)
                        .setTitle("شبیه‌ساز")
                        .setMessage("به دلایل امنیتی، پرنا روی دستگاه‌های شبیه‌ساز اجرا نمی‌شود")
                        .setCancelable(false)
                        .setNegativeButton(android.R.string.ok, this::exitAfterEmulatorWarning)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                return;
            }

            //THIRD: Other security checks
            if (DeviceSecurityChecker.isRooted(this)) {
                // Root, then app debug mode, then USB debugging are tested as one else-if chain,
                // so only the first match shows a dialog. No return is needed here because the
                // animation runs only in the final else.
                new AlertDialog.Builder(this)
                        .setTitle("دستگاه روت شده")
                        .setMessage("دستگاه شما روت می‌باشد. پرنا برای امنیت در دستگاه‌های روت شده اجرا نمی‌شود.")
                        .setCancelable(false)
                        .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                overridePendingTransition(R.anim.come_out, R.anim.go_in);
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
            else if (DeviceSecurityChecker.isInDebugMode(this)) {
                new AlertDialog.Builder(this)
                        .setTitle("بروز خطای امنیتی")
                        .setMessage("نرم‌افزار در حالت دیباگ می‌باشد. پرنا برای امنیت در این حالت اجرا نمی‌شود.")
                        .setCancelable(false)
                        .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                overridePendingTransition(R.anim.come_out, R.anim.go_in);
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
            else if (DeviceSecurityChecker.isUsbDebuggingEnabled(this)) {
                new AlertDialog.Builder(this)
                        .setTitle("بروز خطای امنیتی")
                        .setMessage("در گوشی شما USB debugging فعال می باشد. پرنا برای امنیت در این حالت  اجرا نمی شود.")
                        .setCancelable(false)
                        .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                overridePendingTransition(R.anim.come_out, R.anim.go_in);
                                finish();
                            }
                        })
                        .setPositiveButton("تنظیمات", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the developer settings without finishing the splash. When
                                // the user comes back, onResume runs every check again, so turning
                                // USB debugging off lets the normal flow continue.
                                overridePendingTransition(R.anim.come_out, R.anim.go_in);
                                Intent startActivityTest = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                                ActivitySplash.this.startActivity(startActivityTest);
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
            else {
                // All checks passed - continue with normal splash flow
                playSplashAnimation();
            }

    }

    /**
     * First tries the store app's details page for this package. If no installed app handles that
     * URI, startActivity throws ActivityNotFoundException and the same page is opened through its
     * web form instead. The splash is finished on both paths.
     */
    private void openStoreForUpdate(DialogInterface dialog, int which) {

        try {
            getContext();
            getContext();
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            finish();
        } catch (ActivityNotFoundException e) {
            dialog.dismiss();
            getContext();
            getContext();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            finish();
        }
    }

    /**
     * Migrates existing shared preferences to encrypted storage
     * Runs only until the preferences are marked as encrypted
     */
    void migrateEncryptedPrefs() {
        // Each field is copied only when its plain value is non-empty. The done flag is written
        // only after all five fields, so if the migration stops partway it runs again in full on
        // the next create.
        FUNCInterface funci = new Functionimpl();
        
        // Check if migration has already been done
        if (!funci.isSharedPrefEncrypted(this)) {
            
            // Migrate GUID: read plain, store encrypted
            String guidPlain = funci.getGUIDPlain(this);
            if (!TextUtils.isEmpty(guidPlain)) {
                funci.setGUIDEncrypted(this, guidPlain);
            }
            
            // Migrate Mobile Number: read plain, store encrypted
            String mobilePlain = funci.getMobileNumberPlain(this);
            if (!TextUtils.isEmpty(mobilePlain)) {
                funci.setMobileNumberEncrypted(this, mobilePlain);
            }
            
            // Migrate IMEI: read plain, store encrypted
            String imeiPlain = funci.getImeiPlain(this);
            if (!TextUtils.isEmpty(imeiPlain)) {
                funci.setImeiEncrypted(this, imeiPlain);
            }
            
            // Migrate MODULUS: read plain, store encrypted
            String modulusPlain = funci.getMODULUSPlain(this);
            if (!TextUtils.isEmpty(modulusPlain)) {
                funci.setMODULUSEncrypted(this, modulusPlain);
            }
            
            // Migrate EXPONENT: read plain, store encrypted
            String exponentPlain = funci.getEXPONENTPlain(this);
            if (!TextUtils.isEmpty(exponentPlain)) {
                funci.setEXPONENTEncrypted(this, exponentPlain);
            }
            
            // Mark migration as complete
            funci.setSharePrefsEncrypted(this, true);
        }
    }
    /**
     * Initializes screen metrics and DisplayUtils values
     */
    void initScreenMetrics() {
        // These are shared static fields in DisplayUtils, and this method overwrites them on every
        // create of the splash.
        DisplayUtils.displayMetrics = ActivitySplash.this.getResources().getDisplayMetrics();


        // initial screen params
        DisplayUtils.touchStart.x = DisplayUtils.pxToDp(DisplayUtils.displayMetrics.widthPixels,  ActivitySplash.this);
        // touchStart receives the screen size passed through pxToDp, while touchCurrent below
        // receives raw pixel counts. The two pairs therefore hold values in different units.
        DisplayUtils.touchStart.y = DisplayUtils.pxToDp(DisplayUtils.displayMetrics.heightPixels,  ActivitySplash.this);
        DisplayUtils.touchCurrent.x  = DisplayUtils.displayMetrics.widthPixels;
        DisplayUtils.touchCurrent.y  = DisplayUtils.displayMetrics.heightPixels;
    }

    /**
     * Plays splash animation and starts version check
     * Handles animation listener and triggers version check on animation end
     */
    void playSplashAnimation() {
        // onResume can call this method more than once. Without clearing the old listeners first,
        // each resume would add another listener and checkVersion would run once per listener when
        // the animation ends.
        animationView.removeAllAnimatorListeners();
        animationView.playAnimation();
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The loading indicator stays visible while the version request runs. The
                // presenter's callbacks then either close the screen or show a retry dialog.
                avLoading.setVisibility(View.VISIBLE);
                avLoading.show();
                getPresenter().checkVersion();
            }
        });
    }

    @Override
    public void finishScreen() {
        this.finish();
    }

    @Override
    public void openNextScreen() {
        // Check if app was opened via deeplink
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            // The comparison is an exact string match, so the toll link is recognised only with no
            // extra query, fragment or trailing slash. Any other link goes to ScanRouter with its
            // code query parameter, which is null when the link has none. This method never
            // finishes the screen; the presenter calls finishScreen before it.
            if (data.toString().equals("https://mbank.example/mbankdl/toll")) {
                startActivity(new Intent(this, ActivityHighwayToll.class));
            } else {
                ScanRouter.getInstance().openScannedCode(this, data.getQueryParameter("code"));
            }
        } else {
            // Normal app launch - open main screen
            startActivity(new Intent(this, newMainActivity.class));
        }
    }

    @Override
    public void openLoginScreen(String deviceId) {
        // functionService comes from the base activity. The device ID reaches the login screen
        // only when the intro has been seen; otherwise the intro opens and the ID is not passed
        // on.
        if (functionService.IsIntroSeen(this)) {
            Intent i = new Intent(this, ActivityLoginRegister.class);
            i.putExtra("deviceId", deviceId);
            startActivity(i);
        } else {
            startActivity(new Intent(this, AppIntroActivity.class));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        // Created after binding so that the presenter's view already has its bound fields when
        // callbacks arrive.
        setPresenter(new SplashPresenterImpl(ActivitySplash.this));

        // Set before the migration, which writes its values through the encrypted setters.
        Crypto.setMobileKey();

       // Runs on every create, but returns at once once the encrypted flag has been set.
       migrateEncryptedPrefs();

       initScreenMetrics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Check device security when returning from background or initial creation
        checkDeviceSecurity();
    }
}
