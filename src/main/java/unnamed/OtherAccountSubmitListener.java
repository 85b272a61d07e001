/*
 * Waits for the public key, then encrypts the saved password and submits the apply request with
 * the bank id, the account and the encrypted password.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity;

public class OtherAccountSubmitListener implements Listener {
  final OtherAccountAddActivity activity;

  private final String bankId;

  private final String account;

  private final String password;

  public OtherAccountSubmitListener(com.jalvotra.moneymgr.app.act.OtherAccountAddActivity activity, java.lang.String bankId, java.lang.String account, java.lang.String password) {
    this.activity = activity;this.bankId = bankId;this.account = account;this.password = password;
  }

  @Override
  public void onPublicKeyReady() {
    // Returning here skips removeListener, so the listener stays registered while the helper is
    // busy.
    if (activity.isHelperBusy())
      return;

    PublicKeyManager publicKeyManager = activity.getAppModules().getUserSync();
    // The listener removes itself before encrypting, so later key notifications cannot submit
    // again.
    publicKeyManager.removeListener(this);
    String encryptPassword = publicKeyManager.encryptWithPublicKey(password);
    // An empty encryption result closes the progress dialog and shows the encryption error instead
    // of submitting.
    if (ValidationUtils.isNotEmpty((CharSequence) encryptPassword)) {
      OtherAccountAddActivity.submitApply(activity, bankId, account, encryptPassword);
    } else {
      OtherAccountAddActivity.getProgressDialog(activity).dismiss();
      activity.setStatus(R.string.text_error_encrypt_password);
    }
  }
}
