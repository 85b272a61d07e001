/*
 * Share listener for the gift screen that reports outcomes as toasts: the error's own message on
 * failure, a fixed success text on success, and nothing on cancel. The weibo data argument is
 * never read.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.GiftActivity;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.listener.ShareListener;

public class GiftShareListener implements ShareListener {
    final GiftActivity activity;

    public GiftShareListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message, IWeiboData weiboData) {
        AppGlobals.getComponent().showToast(message);
    }

    @Override
    public void onSuccess(IWeiboData weiboData) {
        AppGlobals.getComponent().showToast("分享成功");
    }

    @Override
    public void onCancel(IWeiboData weiboData) {
    }
}
