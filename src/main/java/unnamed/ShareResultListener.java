/*
 * Reports share outcomes with toasts: an error shows the message from the share library, success
 * shows a fixed text, and a cancel shows nothing.
 */
package unnamed;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.listener.ShareListener;

class ShareResultListener implements ShareListener {
    final ShareInfoDialog owner;

    ShareResultListener(ShareInfoDialog infoDialog) {
        super();
        this.owner=infoDialog;
    }

    @Override
    public void onError(String message, IWeiboData data) {
        AppGlobals.getComponent().showToast(message);
    }

    @Override
    public void onSuccess(IWeiboData data) {
        AppGlobals.getComponent().showToast("分享成功");
    }

    @Override
    public void onCancel(IWeiboData data) {
    }
}
