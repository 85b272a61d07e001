/*
 * Applies the same forwarding as the plain Activity wrapper to a support-library FragmentActivity:
 * every lifecycle callback reaches the LifecycleManager singleton after the superclass call, and a
 * LifecycleHelper created in onCreate is resumed, paused and destroyed alongside the activity.
 */
package com.lanrovan.lib.lifecycle.app;

import android.os.Bundle;

import unnamed.LifecycleManager;
import unnamed.LifecycleHelper;

public class FragmentActivity extends android.support.v4.app.FragmentActivity {

    /**
     * Public, so other code can replace or clear it; the null checks in onResume, onPause and
     * onDestroy tolerate that.
     */
    public LifecycleHelper lifecycleHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleManager.getInstance().dispatchCreate(this, savedInstanceState);
        lifecycleHelper = new LifecycleHelper(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleManager.getInstance().dispatchStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleManager.getInstance().dispatchResume(this);
        if (lifecycleHelper != null) lifecycleHelper.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifecycleManager.getInstance().dispatchPause(this);
        if (lifecycleHelper != null) lifecycleHelper.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleManager.getInstance().dispatchStop(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the superclass has filled outState, so the dispatch receives the bundle with
        // the framework's state already in it.
        LifecycleManager.getInstance().dispatchSaveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifecycleManager.getInstance().dispatchDestroy(this);
        if (lifecycleHelper != null) lifecycleHelper.destroy();
    }
}
