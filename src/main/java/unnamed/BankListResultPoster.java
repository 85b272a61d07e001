/*
 * Holds one bank-list response until run, then hands the same ok flag, result and info to the
 * callback's private handler through dispatchBankList.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.BankListResult;

class BankListResultPoster implements java.lang.Runnable {
  final OtherAccountBankListCallback owner;

  final boolean ok;

  final BankListResult result;

  final String info;

  BankListResultPoster(OtherAccountBankListCallback owner, boolean ok, BankListResult result, String info) {
    this.owner = owner;this.ok = ok;this.result = result;this.info = info;
  }

  @Override
  public void run() {
    OtherAccountBankListCallback.dispatchBankList(owner, ok, result, info);
  }
}
