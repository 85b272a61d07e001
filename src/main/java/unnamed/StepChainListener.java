/*
 * Advances its StepChain after a step reports, or ends it through onCancelled; success and message
 * are not read, so a failed step still advances.
 */
package unnamed;

class StepChainListener implements StepListener {
    final StepChain chain;

    StepChainListener(StepChain chain) {
        this.chain = chain;
    }

    @Override
    public void onResult(boolean cancalled, boolean success, String message) {
        if (cancalled) {
            if (chain.listener != null) chain.listener.onCancelled();
        } else {
            chain.runNext();
        }
    }
}
