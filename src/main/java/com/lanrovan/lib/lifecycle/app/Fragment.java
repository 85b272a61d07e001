/*
 * Mirrors a support-library Fragment's callbacks, including attach, detach, view creation and
 * activity creation, into the LifecycleManager singleton after each superclass call. Its
 * LifecycleHelper follows visibility as well as lifecycle: it runs only while the fragment is both
 * resumed and not hidden, so hide and show through a FragmentManager toggle it without a full
 * pause or resume.
 */
package com.lanrovan.lib.lifecycle.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.LifecycleManager;
import unnamed.LifecycleHelper;

public class Fragment extends android.support.v4.app.Fragment {

    public LifecycleHelper lifecycleHelper;

    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        LifecycleManager.getInstance().dispatchAttach(this, activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LifecycleManager.getInstance().dispatchDetach(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleManager.getInstance().dispatchCreate(this, savedInstanceState);
        // Created only after the create dispatch; onAttach, which comes earlier, finds this field
        // null unless other code has set it.
        this.lifecycleHelper = new LifecycleHelper(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleManager.getInstance().dispatchStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleManager.getInstance().dispatchResume(this);
        // A fragment resumed while hidden leaves the helper paused; onHiddenChanged resumes it
        // once the fragment is shown.
        if (!this.isHidden() && lifecycleHelper != null) lifecycleHelper.resume();
    }

    /**
     * Hiding always pauses the helper; showing resumes it only when the fragment is already
     * resumed, so a fragment shown while stopped waits for onResume instead.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (lifecycleHelper != null) {
            if(hidden){
                lifecycleHelper.pause();
            }else {
                if(isResumed()){
                    lifecycleHelper.resume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LifecycleManager.getInstance().dispatchPause(this);
        if (lifecycleHelper != null) lifecycleHelper.pause();

    }

    @Override
    public void onStop() {
        super.onStop();
        LifecycleManager.getInstance().dispatchStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifecycleManager.getInstance().dispatchDestroy(this);
        if (lifecycleHelper != null) lifecycleHelper.destroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LifecycleManager.getInstance().dispatchSaveInstanceState(this, outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LifecycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes only from the superclass; the dispatch receives the inflater and
        // container but cannot change what is returned.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        LifecycleManager.getInstance().dispatchCreateView(this,inflater,container, savedInstanceState);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LifecycleManager.getInstance().dispatchViewCreated(this,view, savedInstanceState);
    }
}
