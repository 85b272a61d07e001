/*
 * Moves a completion onto the handler's thread. onComplete stores the future and posts this
 * notifier as message 1, and the handler later calls deliver, which passes the stored future to
 * the wrapped callback.
 */
package unnamed;

class ResultNotifier<T> implements ResultCallback<T> {
    TaskFuture<T> result;
    ResultCallback<T> callback = null;
    ResultHandler handler;

    public ResultNotifier(ResultHandler handler, ResultCallback<T> callback) {
        this.callback = CollectionUtils.checkNotNull(callback);
        this.handler = CollectionUtils.checkNotNull(handler);
    }

    public void onComplete(TaskFuture<T> result) {
        this.result = result;
        if (this.handler != null) {
            this.handler.sendMessage(this.handler.obtainMessage(1, this));
        }
    }

    public void deliver() {
        this.callback.onComplete(this.result);
    }
}
