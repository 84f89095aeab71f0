/*
 * Receives the outcome of an SDK operation: an error, a result, or cancellation.
 */
package baid.gcba.com.loginbaid;

public interface BAIdCallback<RESULT> {
    void onError(BAIdException exception);

    void onSuccess(RESULT result);

    void onCancel();
}
