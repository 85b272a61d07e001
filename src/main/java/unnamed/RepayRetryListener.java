/*
 * Sends the repay request once the payment password dialog reports the password as verified.
 */
package unnamed;

class RepayRetryListener implements PasswordInputListener {

    final FuyouRepayFragment owner;

    RepayRetryListener(FuyouRepayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPasswordVerified() {
        owner.sendRepayRequest();
    }
}
