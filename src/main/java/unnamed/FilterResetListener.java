/*
 * Reset callback registered with the fragment navigator. A reset sets canPrompt again, so the next
 * save pushes filterInfo once more.
 */
package unnamed;

class FilterResetListener implements FilterResetCallback {
    final FlowFilterFragment fragment;

    FilterResetListener(FlowFilterFragment flowFilterFragment) {
        fragment = flowFilterFragment;
    }

    @Override
    public void onResetRequested() {
        fragment.canPrompt = true;
    }
}
