/*
 * Contract a presenter uses to drive its screen: showing dialogs, toasts and a loading state, and
 * getting a Context. BaseMvpViewActivity implements every method, so presenters can call these
 * without knowing the concrete activity.
 */
package ir.brinevia.parna.mbank.Screens.basemvp;

import android.content.Context;

public interface MvpView<P extends MvpPresenter> {

    public void showMessageDialog(String message, String buttonText, Boolean cancelable, MessageDialog.MessageDialogListener messageDialogListener);

    public void showCompleteProfileDialog(Context context, String message);

    public void showRetryDialog(String message, String buttonText, boolean cancelable, RetryDialog.RetryDialogListener retryDialogListener);

    public void showLoading(boolean showing);

    public Context getContext();

    public void showYesNoDialog(String message, String confirmButtonText, String cancelButtonText, boolean cancelable, YesNoDialog.YesNoDialogListener yesNoDialogListener);

    public void showToast(String toast);
}
