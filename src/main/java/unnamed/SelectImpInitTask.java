/*
 * Runnable that calls SelectImpAccountActivity_.callFinishLoading on the held activity each time
 * it runs.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity_;

public class SelectImpInitTask implements Runnable {
    final SelectImpAccountActivity_ activity;

    public SelectImpInitTask(SelectImpAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SelectImpAccountActivity_.callFinishLoading(this.activity);
    }
}
