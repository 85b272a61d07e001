package unnamed;

/** 刷新完成清理 */
class RefreshDismissTask implements Runnable {

    final RefreshCallback callback;

    RefreshDismissTask(RefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.assetSummaryView.hide();
        callback.owner.refreshRequest = null;
    }
}
