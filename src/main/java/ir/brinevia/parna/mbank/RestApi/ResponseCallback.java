/*
 * Generic callback: success with a result, or an error code string.
 */
package ir.brinevia.parna.mbank.RestApi;

public interface ResponseCallback<T> {
    void onSuccess(T t);

    void onError(String code);
}
