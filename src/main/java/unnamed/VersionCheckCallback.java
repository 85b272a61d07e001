/*
 * Decides whether a version check result leads to an upgrade prompt. Only an uncanceled,
 * successful response with status code 200 and a new version number counts. Each version prompts
 * once, because its number is compared with the one stored under profile key 58 and stored before
 * the dialog opens. For example, if 2.3 is stored and the server reports 2.4, the dialog appears
 * and later checks reporting 2.4 stay silent.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.CheckVersionResult;

class VersionCheckCallback extends BaseResultCallback<CheckVersionResult> {
    final DashboardFragment fragment;

    VersionCheckCallback(DashboardFragment dashboardFragment) {
        fragment = dashboardFragment;
    }

    @Override
    public void onResult(boolean isCanceled, boolean isSuccess, CheckVersionResult result, String errMessage) {
        if (!isCanceled && isSuccess && result != null && result.status != null && result.status.responseCode == 200) {
            // isShowRemind is forced true, so the check below depends only on the stored version
            // number.
            result.isShowRemind = true;
            if (result.hasNewVersion && result.versionNumber != null) {
                String lastVersionNumber = fragment.getUserProfileStore().get(58, "");
                if (result.isShowRemind && !ValidationUtils.equals(lastVersionNumber, result.versionNumber)) {
                    fragment.getUserProfileStore().put(58, result.versionNumber);
                    fragment.showUpgrade(result);
                }
            }
        }
    }

    @Override
    public Class<CheckVersionResult> getResultClass() {
        return CheckVersionResult.class;
    }
}
