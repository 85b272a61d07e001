/*
 * Receives the result of the gesture check opened by showCertificationDialog and sends the
 * repayment request only when it passed; a failed check does nothing.
 */
package unnamed;

class ConfirmRepayListener implements PasswordResultListener {

    final FuyouRepayFragment owner;

    ConfirmRepayListener(FuyouRepayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean isVerified) {
        if (isVerified) {
            owner.sendRepayRequest();
        }
    }

}
