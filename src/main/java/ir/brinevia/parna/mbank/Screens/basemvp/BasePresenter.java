/*
 * Base presenter that holds its view through a weak reference, so the presenter does not keep a
 * finished activity alive. Once the view is collected, getView and getContext2 return null, and
 * callers must handle that.
 */
package ir.brinevia.parna.mbank.Screens.basemvp;

import android.content.Context;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    public BasePresenter(V view) {
        attachView(view);
    }
    public Context getContext2()
    {
        if (viewRef.get() != null)
            return viewRef.get().getContext();
        else return null;
    }

    public V getView() {
        return viewRef.get();
    }

    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

}
