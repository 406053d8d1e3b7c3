/*
 * Callback that separates server errors (a message) from thrown failures (a Throwable).
 */
package ir.brinevia.parna.mbank.RestApi;

public interface RetrofitCallback<T> {
    void onSuccess(T t);

    void onError(String errorMessage);

    void onFailure(Throwable t);
}
