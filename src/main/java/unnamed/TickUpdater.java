/*
 * Runnable posted by ProgressTicker that shows the dialog's current progress on its bar and
 * percentage label.
 */
package unnamed;

class TickUpdater implements Runnable {
    final ProgressTicker ticker;

    TickUpdater(ProgressTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        // 在Handler中进行对进度条的进度值进行操作
        ticker.dialog.updateProgress(ticker.dialog.progress);
    }
}
