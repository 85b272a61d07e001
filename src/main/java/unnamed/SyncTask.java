/*
 * Runs FileHelper.updateBundle in the background, then clears SyncStep.runningTask so a later
 * SyncStep starts a new task, and reports success to the last step set.
 */
package unnamed;

import android.os.AsyncTask;

class SyncTask extends AsyncTask<Void, Void, Void> {
    private SyncStep step;
    final SyncStep owner;

    SyncTask(SyncStep owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        FileHelper.updateBundle();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        SyncStep.runningTask = null;
        if (step != null) step.notifyResult(false, true, null);
    }

    public void setStep(SyncStep step) {
        this.step = step;
    }
}
