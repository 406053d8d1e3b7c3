/*
 * Decides where the app goes after the splash. It fetches version data, stores the menus, regexes,
 * messages and flags it contains, and compares the server's version with the built-in version
 * string. A higher major or minor version forces an update, a higher patch only offers one, and
 * any other result lets routeUser choose between the login screen and a server check of the saved
 * GUID. Network failures show a retry dialog that either repeats the same request or closes the
 * screen.
 */
package ir.brinevia.parna.mbank.Screens.splash;

import android.provider.Settings;
import android.text.TextUtils;

import ir.brinevia.parna.mbank.Application.App;
import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.AppConfiguration.VersionData;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

public class SplashPresenterImpl extends BasePresenter<SplashView> implements SplashPresenter {


    public SplashPresenterImpl(SplashView mMvpView) {
        super(mMvpView);
    }

    /**
     * The build's own version, compared against the server's versionApp. It must keep three
     * dot-separated integers. Example: a server version of 1.32.0 forces an update, 1.31.7 offers
     * an optional one, and 1.31.5 or 1.30.9 goes straight to routing.
     */
    private String appVersion = "1.31.5";
    public FUNCInterface funci = new Functionimpl();

    /**
     * Runs when the update dialog's callback fires. A forced update only closes the splash, while
     * an optional one continues with normal routing.
     */
    private void handleUpdateChoice(boolean mustUpdate) {
        if (mustUpdate) getView().finishScreen();
        else routeUser();

    }

    /**
     * Sends the decrypted GUID to the CheckUserApplication endpoint. A true result closes the
     * splash and opens the next screen. A false result clears stored data and opens the login
     * screen with the Android ID.
     */
    void checkUserApplication() {
        ApiRequests.checkStatus(getContext2(), Configuration.GetServerURL() + "/api/CheckUserApplication?id=" + funci.getGUIDDecrypted(getContext2()),
                new ResponseCallback<Boolean>() {
                    @Override
                    public void onError(String errorMessage) {
                        getView().showRetryDialog(errorMessage, "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
                            @Override
                            public void onMessageDialogCancel() {
                                getView().finishScreen();
                            }

                            @Override
                            public void onMessageDialogConfirm() {
                                // Retry starts a completely new request. The number of retries has
                                // no limit; only cancel ends the loop.
                                checkUserApplication();
                            }
                        });

                    }

                    @Override
                    public void onSuccess(Boolean result) {

                        if (result) {

                            getView().finishScreen();
                            getView().openNextScreen();
                        } else {

                            // setClear runs before the menu list from StaticValue is saved, so the
                            // menu list is written back after whatever setClear removes.
                            funci.setClear(getContext2());
                            funci.saveArrayList(getContext2(), StaticValue.androidMenu);
                            AmountFormatter.reset();
                            getView().finishScreen();
                            getView().openLoginScreen(getAndroidId());
                        }
                    }
                });

    }

    @Override
    public void checkVersion() {

        // The Android ID is stored through the IMEI setter before the request is made. routeUser
        // later reads it back with getImeiDecrypted.
        funci.setImeiEncrypted(getContext2(), getAndroidId());


        ApiRequests.getVersionData(getContext2(), new ResponseCallback<VersionData>() {
            @Override
            public void onError(String errorMessage) {
                // Any exception thrown while showing the retry dialog is swallowed, which leaves
                // the screen with no dialog and no further routing.
                try {
                    getView().showRetryDialog(errorMessage, "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogCancel() {
                            getView().finishScreen();
                        }

                        @Override
                        public void onMessageDialogConfirm() {
                            checkVersion();
                        }
                    });
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onSuccess(VersionData result) {
                // Each received menu is also put into menuDictionary under its own key, so menus
                // can be looked up by key.
                StaticValue.androidMenu = result.getAndroidMenus();
                if (StaticValue.androidMenu != null && StaticValue.androidMenu.size() > 0) {
                    for (AndroidMenu menu : StaticValue.androidMenu)
                        StaticValue.menuDictionary.put(menu.getKey(), menu);
                }
                AmountFormatter.needExpireDate = result.getNeedExpireDate();
                AmountFormatter.isHarim = result.isHarim();
                AmountFormatter.refahiBins = result.getRefahiBins();
                funci.saveArrayList(getContext2(), result.getAndroidMenus());
                funci.saveRegexes(getContext2(), result.getRegex());
                funci.saveShegeftMessage(getContext2(), result.getShegeftAngizMessage());
                funci.saveTaxiMessage(getContext2(), result.getTaxiMessage());
                funci.setChangeVersionMessage(getContext2(), result.getChangeVersion());
                String newVersionString = result.getVersionApp();

                // The split expects at least three parts. Fewer parts fail on indexing, and a part
                // that is not an integer makes parseInt throw NumberFormatException.
                String[] newVersion = newVersionString.split("\\.");
                String[] oldVersion = appVersion.split("\\.");
                Integer newmajor = Integer.parseInt(newVersion[0]);
                Integer newminor = Integer.parseInt(newVersion[1]);
                Integer newpatch = Integer.parseInt(newVersion[2]);
                Integer oldmajor = Integer.parseInt(oldVersion[0]);
                Integer oldminor = Integer.parseInt(oldVersion[1]);
                Integer oldpatch = Integer.parseInt(oldVersion[2]);

                // The comparison tree runs major, then minor, then patch. A greater major or minor
                // version passes true, which forces the update. Only a greater patch passes false,
                // which makes the update optional. An equal or older version goes straight to
                // routeUser.
                if (newmajor > oldmajor) {
                    showUpdateDialog(true, result.getChangeVersion());
                } else if (newmajor == oldmajor) {
                    if (newminor > oldminor) {
                        showUpdateDialog(true, result.getChangeVersion());
                    } else if (newminor == oldminor) {
                        if (newpatch > oldpatch) {
                            showUpdateDialog(false, result.getChangeVersion());
                        } else if (newpatch <= oldpatch) {
                            routeUser();
                        }
                    } else if (newminor < oldminor) {
                        routeUser();
                    }
                } else if (newmajor < oldmajor) {
                    routeUser();
                }
            }
        });

    }

    /**
     * Falls back to the literal "imei" when the system returns null, so callers never receive a
     * null ID.
     */
    String getAndroidId() {
        String deviceId = Settings.Secure.getString(App.getInstance()
                .getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null) deviceId = "imei";
        return deviceId;
    }

    void routeUser() {
        // An empty or missing GUID sends the user straight to the login screen, passing the
        // Android ID stored in checkVersion.
        if (TextUtils.isEmpty(funci.getGUIDDecrypted(getContext2()))) {
            getView().finishScreen();
            getView().openLoginScreen(funci.getImeiDecrypted(getContext2()));
        } else {
            // needsUserCheck decides whether the GUID is verified with the server. When it is not,
            // stored data is cleared exactly as in the false branch of checkUserApplication.
            if (AmountFormatter.needsUserCheck(funci.getGUIDDecrypted(getContext2()))) {
                checkUserApplication();
            } else {
                funci.setClear(getContext2());
                funci.saveArrayList(getContext2(), StaticValue.androidMenu);
                AmountFormatter.reset();
                getView().finishScreen();
                getView().openLoginScreen(funci.getImeiDecrypted(getContext2()));
            }
        }
    }

    void showUpdateDialog(boolean mustUpdate, String versionMessage) {
        try {
            // If the context is null, or building or showing the dialog throws, nothing appears
            // and routing does not continue.
            if (getContext2() != null) {

                VersionUpdateDialog dialog = new VersionUpdateDialog(getContext2(), false, versionMessage, () -> handleUpdateChoice(mustUpdate));
                dialog.show();
            }
        } catch (Exception ignored) {
        }
    }


}
