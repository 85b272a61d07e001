/*
 * Stores one login-trace response so LoginTraceCallback can defer it; run hands the saved values
 * to the callback's private handler via dispatchResult.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.UserLogonTraceResult;

class LoginTraceResultPoster implements java.lang.Runnable {
  final LoginTraceCallback owner;

  final boolean ok;

  final UserLogonTraceResult result;

  final String info;

  LoginTraceResultPoster(LoginTraceCallback owner, boolean ok, UserLogonTraceResult result, String info) {
    this.owner = owner;this.ok = ok;this.result = result;this.info = info;
  }

  @Override
  public void run() {
    LoginTraceCallback.dispatchResult(owner, ok, result, info);
  }
}
