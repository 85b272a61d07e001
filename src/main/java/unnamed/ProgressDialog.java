/*
 * Loading dialog that shows either a spinning circle or a bar with a percentage label. show() and
 * dismiss() do not act at once; they send messages 1 and 2 to a ProgressHandler on the main
 * looper, which then calls showWithProgress() or dismissWithProgress(). In bar mode a
 * ProgressTicker thread raises progress while the dialog is open, and dismissing sets progress to
 * 100 through a ProgressRefresher.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

public class ProgressDialog extends Dialog {

    int maxProgress = 10; // 每次递增的进度
    int progress = 0; // 当前进度

    Handler handler;
    private ProgressMode mode;
    private ProgressBar progressBar;

    /**
     * 默认为PROGRESS_CIRCLE_MODE
     */
    public ProgressDialog(Context context) {
        this(context, ProgressMode.PROGRESS_CIRCLE_MODE);
    }

    public ProgressDialog(Context context, ProgressMode mode) {
        super(context, R.style.fin_sdk_LodingDialog);
        setContentView(R.layout.fin_sdk_dig_loding);

        // A null mode falls back to the circle look, the same default the one-argument constructor
        // uses.
        this.mode = (mode == null ? ProgressMode.PROGRESS_CIRCLE_MODE : mode);
        applyMode(this.mode);

        setCancelable(false); // 点击返回键不关闭对话框

        // The handler is bound to the context's main looper, so the show and dismiss work runs on
        // the UI thread whichever thread calls them.
        handler = new ProgressHandler(this, context.getMainLooper());
    }

    private void applyMode(ProgressMode mode) {
        progressBar = (ProgressBar) findViewById(R.id.pbProgressBar);
        switch (mode) {
            case PROGRESS_BAR_MODE:
                findViewById(R.id.llProgressBar).setVisibility(View.VISIBLE);
                findViewById(R.id.llProgressCircle).setVisibility(View.GONE);
                // Bar mode starts the bar at the current progress, which is 0 for a new dialog.
                progressBar.setProgress(progress);
                break;
            case PROGRESS_CIRCLE_MODE:
                findViewById(R.id.llProgressBar).setVisibility(View.GONE);
                findViewById(R.id.llProgressCircle).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void show() {
        handler.sendEmptyMessage(1);
    }

    final void showWithProgress() {
        super.show();

        if (mode == ProgressMode.PROGRESS_BAR_MODE) {
            startProgressThread(); // 启动一个线程每秒递增进度条
        }
    }

    private void startProgressThread() {
        new Thread(new ProgressTicker(this)).start();
    }

    @Override
    public void dismiss() {
        handler.sendEmptyMessage(2);
    }

    final void dismissWithProgress() {
        if (mode == ProgressMode.PROGRESS_BAR_MODE) {
            // The 100% update is only posted, so it runs after super.dismiss() below has already
            // been called.
            finishProgress();
        }

        super.dismiss();
    }

    private void finishProgress() {
        progress = 100;
        handler.post(new ProgressRefresher(this));
    }

    void updateProgress(int progress) {
        progressBar.setProgress(progress);
        ((TextView) findViewById(R.id.tvProgressValue)).setText(progress + "%");
    }

}
