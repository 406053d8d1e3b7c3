/*
 * Marker interface with no methods that links a presenter type to its view type.
 */
package ir.brinevia.parna.mbank.Screens.basemvp;

public interface MvpPresenter<V extends MvpView> {

}
