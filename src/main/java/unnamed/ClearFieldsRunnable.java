/*
 * Empties the login activity's input fields on behalf of a LoginErrorCallback, reading its
 * clearPassword flag at the moment it runs.
 */
package unnamed;

class ClearFieldsRunnable implements Runnable {
  final LoginErrorCallback callback;

  ClearFieldsRunnable(LoginErrorCallback callback) {
    this.callback = callback;
  }

  public void run() {
    if (callback.clearPassword)
      callback.activity.usernameInput.setText("");
    callback.activity.passwordInput.setText("");
  }
}
