/*
 * Marker interface that declares only an empty nested Factory class.
 */
package baid.gcba.com.loginbaid;

public interface CallbackManager {
    class Factory {}
}
