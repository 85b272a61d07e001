/*
 * Background loop that raises the dialog's progress once a second and posts a TickUpdater to
 * redraw it.
 */
package unnamed;

class ProgressTicker implements Runnable {
    final ProgressDialog dialog;

    ProgressTicker(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // From 0 in steps of 10 the loop runs nine times and stops at 90, leaving 100 to
        // dismissal.
        while (dialog.progress < 90) {
            try {
                Thread.sleep(1000); // 线程休眠1秒
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            dialog.progress += dialog.maxProgress;
            dialog.handler.post(new TickUpdater(this));
        }
    }
}
