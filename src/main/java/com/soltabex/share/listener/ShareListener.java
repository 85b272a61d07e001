package com.soltabex.share.listener;

import com.soltabex.aidl.IWeiboData;

/**
 * Outcome of a share through one account channel.
 */
public interface ShareListener {
    void onSuccess(IWeiboData account);

    void onError(String message, IWeiboData account);

    void onCancel(IWeiboData account);
}
