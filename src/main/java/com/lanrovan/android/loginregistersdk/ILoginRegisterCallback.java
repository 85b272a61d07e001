package com.lanrovan.android.loginregistersdk;

import com.soltabex.share.IAuthInfo;

import unnamed.LoginType;

/**
 * Implemented by the host app to supply third-party auth data and to hear about account changes
 * and logouts.
 */
public interface ILoginRegisterCallback {
    /**
     * get auth info of the third platform
     * @param type auth type
     * @return auth info
     */
    IAuthInfo getAuthInfo(LoginType type);

    /**
     * called when user change
     * @param originAccount original user account
     * @param currentAccount current user account
     */
    void onUserChange(String originAccount, String currentAccount);

    /**
     * called when user successfully logout
     */
    void onLogout();
}
