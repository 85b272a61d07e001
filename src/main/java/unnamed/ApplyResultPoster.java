/*
 * Carries one bank-account apply response so OtherAccountApplyCallback.onResult can hand it to
 * runOnHelper and have it handled later instead of at once.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.UserNbkBankApplyResult;

class ApplyResultPoster implements java.lang.Runnable {
  final OtherAccountApplyCallback owner;

  final boolean ok;

  final UserNbkBankApplyResult result;

  final String info;

  ApplyResultPoster(OtherAccountApplyCallback owner, boolean ok, UserNbkBankApplyResult result, String info) {
    this.owner = owner;this.ok = ok;this.result = result;this.info = info;
  }

  @Override
  public void run() {
    // Goes through the static dispatcher because the handler it reaches is private to the
    // callback.
    OtherAccountApplyCallback.dispatchApplyResult(owner, ok, result, info);
  }
}
