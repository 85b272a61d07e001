/*
 * Drives pull-to-refresh for MainAssetsFragment. When a pull starts while the fragment is showing
 * and the session is logged in, it posts a RetryRunnableFactory runnable on the fragment's handler
 * after 1 s. The static onRefreshError requests header text, signals a full refresh and opens the
 * refresh_error action route.
 */
package com.lanrovan.sdk.assets.app.view.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import unnamed.ActionRouter;
import unnamed.AssetsManager;
import unnamed.RefreshChecker;
import unnamed.RetryRunnableFactory;

public class RefreshHandler implements PtrHandler {
    final MainAssetsFragment fragment;

    RefreshHandler(MainAssetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Without a frame, a visible fragment or a logged-in session, nothing is posted.
        if (null != frame && fragment.isShowing() && AssetsManager.getInstance().getSession().isLoggedIn()) {
            fragment.handler.postDelayed(RetryRunnableFactory.create(this), 1000L);
        }

    }

    public static void onRefreshError(RefreshHandler handler) {

        handler.fragment.fetchHeaderText();
        handler.fragment.refreshAll();
        ActionRouter.open(handler.fragment.getActivity(), "action://refresh_error", null);

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Whether a pull may start is left entirely to RefreshChecker.
        return RefreshChecker.canRefresh(frame, content, header);
    }
}
