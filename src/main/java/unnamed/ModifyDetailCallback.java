/*
 * Applies the server's reply to a flow detail edit. onResult drops cancelled replies and either
 * calls handleResult at once, when the activity's helper is ready, or queues it through
 * ModifyDetailRunnable. On a 200 reply, handleResult copies the edited category and memo into the
 * activity's current detail and writes it through the DAO. It then starts a flow sync, posts the
 * detail on the event bus and closes the screen with RESULT_OK. On failure it shows a message and
 * dismisses the progress dialog.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FlowDetailActivity;
import com.lanrovan.csw.protocols.results.ModifyDetailResult;
import com.lanrovan.csw.protocols.vo.ModifyDetail;

public class ModifyDetailCallback extends BaseResultCallback<ModifyDetailResult> {
    final FlowDetailActivity activity;
    /**
     * The edit that was sent; its values are copied into the local detail only after the server
     * accepts it.
     */
    private ModifyDetail modifyDetail;

    public ModifyDetailCallback(FlowDetailActivity activity, ModifyDetail modifyDetail) {
        this.activity = activity;
        this.modifyDetail = modifyDetail;
    }

    @Override
    public void onResult(boolean cancelled, boolean success, ModifyDetailResult result, String errorMessage) {
        if (!cancelled) {
            if (activity.isHelperReady()) {
                handleResult(success, result, errorMessage);
            } else {
                activity.runOnHelper(new ModifyDetailRunnable(this, success, result, errorMessage));
            }
        }
    }

    void handleResult(boolean success, ModifyDetailResult result, String errorMessage) {
        if (success && result != null && result.status != null) {
            if (result.status.responseCode == 200) {
                if (FlowDetailActivity.getCurrentDetail(activity) != null && modifyDetail != null) {
                    FlowDetailActivity.getCurrentDetail(activity).setCategoryId(modifyDetail.categoryId == null ? null : modifyDetail.categoryId.intValue());
                    // The edit's memo is stored as the detail's location.
                    FlowDetailActivity.getCurrentDetail(activity).setLocation(modifyDetail.memo);
                }
                // A failed DAO update is only printed, so the sync, the event post and the success
                // path still run.
                try {
                    AppGlobals.getSessionManager().getDaoSession().getFlowDetailDao().update((FlowDetailEntity) FlowDetailActivity.getCurrentDetail(activity));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                AppGlobals.getNetworkModule().getFlowSyncTask().sync();
                activity.getEventBus().post(new ParamHolder((FlowDetailEntity) FlowDetailActivity.getCurrentDetail(activity)));
                if (FlowDetailActivity.getProgressDialog(activity) != null) {
                    FlowDetailActivity.getProgressDialog(activity).dismiss();
                }
                activity.showMessage(R.string.alert_save_success);
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1);
                activity.onBackPressed();
                // Returning here skips the shared dismiss below, because the dialog was already
                // dismissed above.
                return;
            }
            activity.showMessage(result.status.responseInfo);
        } else {
            activity.showMessage(errorMessage);
        }
        // Reached for non-200 codes and for failed calls, so the dialog closes on every failure
        // path.
        if (FlowDetailActivity.getProgressDialog(activity) != null) {
            FlowDetailActivity.getProgressDialog(activity).dismiss();
        }
    }

    @Override
    public Class<ModifyDetailResult> getResultClass() {
        return ModifyDetailResult.class;
    }
}
