/*
 * Declares a public interface that has no methods.
 */
package baid.gcba.com.loginbaid.login;

public interface StartActivityDelegate {
}
