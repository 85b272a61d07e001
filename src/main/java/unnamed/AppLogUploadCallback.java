/*
 * Names UploadAppLogResult as the result type expected for app log uploads; its onResult takes no
 * action.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.UploadAppLogResult;

class AppLogUploadCallback extends BaseResultCallback<UploadAppLogResult> {
    @Override
    public Class getResultClass() {
        return UploadAppLogResult.class;
    }

    @Override
    public void onResult(boolean success, boolean isCanceled, UploadAppLogResult ret, String errMessage) {

    }
}
