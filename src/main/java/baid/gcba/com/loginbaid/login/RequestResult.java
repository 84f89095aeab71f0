/*
 * Pairs each logout or login outcome with the int code that toRequestResult returns for use as an
 * activity result.
 */
package baid.gcba.com.loginbaid.login;

public enum RequestResult {
  NO_SESSION(1),

  OK(0),
  CANCEL(-1),
  ERROR(-2);

  private final int result;

  RequestResult(int request) {
    this.result = request;
  }

  public int toRequestResult() {
    return result;
  }
}
