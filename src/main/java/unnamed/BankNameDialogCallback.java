/*
 * Bridges the InfoDialog confirm button to RepayFragment.submitRepay through the owning
 * BankNameCallback.
 */
package unnamed;

class BankNameDialogCallback
  implements InfoDialogListener
{
  final BankNameCallback callback;

  BankNameDialogCallback(BankNameCallback bankNameCallback)
  {
    this.callback = bankNameCallback;
  }

  @Override
  public void onConfirm()
  {
    this.callback.owner.submitRepay();
  }
}
