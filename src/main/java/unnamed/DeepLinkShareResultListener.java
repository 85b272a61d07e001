/*
 * Turns share results into user toasts; a successful share also posts a NetworkStateEvent to the
 * app event bus.
 */
package unnamed;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.listener.ShareListener;

class DeepLinkShareResultListener implements ShareListener {

    @Override
    public void onError(String s, IWeiboData iWeiboData) {
        // The error text is shown as given.
        AppGlobals.getComponent().showToast(s);
    }

    @Override
    public void onSuccess(IWeiboData iWeiboData) {
        // Posted before the toast, so subscribers hear of the success first.
        AppGlobals.getEventBus().post(new NetworkStateEvent());
        AppGlobals.getComponent().showToast("分享成功");
    }

    @Override
    public void onCancel(IWeiboData iWeiboData) {
        AppGlobals.getComponent().showToast("分享被取消");
    }

}
