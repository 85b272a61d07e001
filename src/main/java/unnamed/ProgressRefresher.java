/*
 * Runnable posted on the dialog's handler that pushes the dialog's current progress to its bar and
 * label.
 */
package unnamed;

class ProgressRefresher implements Runnable {
    final ProgressDialog dialog;

    ProgressRefresher(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // 在Handler中进行对进度条的进度值进行操作
        dialog.updateProgress(dialog.progress);
    }
}
