/*
 * Forwards each lifecycle callback of a plain platform Activity to the process-wide
 * LifecycleManager singleton, always after the superclass call, and drives a per-instance
 * LifecycleHelper in step: built in onCreate, resumed in onResume, paused in onPause and destroyed
 * in onDestroy.
 */
package com.lanrovan.lib.lifecycle.app;

import android.os.Bundle;

import unnamed.LifecycleManager;
import unnamed.LifecycleHelper;

public class Activity extends android.app.Activity {

    /**
     * Public and assignable from outside, so the callbacks below check it for null before use; it
     * stays null until onCreate has dispatched.
     */
    public LifecycleHelper lifecycleHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dispatch runs before the helper is built, so anything reacting to the create
        // dispatch still sees lifecycleHelper as null.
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
        LifecycleManager.getInstance().dispatchSaveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifecycleManager.getInstance().dispatchDestroy(this);
        if (lifecycleHelper != null) lifecycleHelper.destroy();

    }
}
