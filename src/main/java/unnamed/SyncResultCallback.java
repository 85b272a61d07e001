/*
 * Callback for ClearNewFlagTask that clears the owner's record cache unless the future is null,
 * reports done, or yields a null result.
 */
package unnamed;

class SyncResultCallback implements ResultCallback<Object> {
    final AccountFlowController owner;
    SyncResultCallback(AccountFlowController owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(TaskFuture<Object> taskFuture) {
        if (taskFuture == null || taskFuture.isDone() || taskFuture.get() == null){
            return;
        }

        owner.clearCache();
    }
}
