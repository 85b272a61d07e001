/*
 * Base for screens with the custom action bar that need no presenter logic. createPresenter
 * returns a NoOpPresenter whose attach and detach do nothing, so the Mosby base still receives a
 * non-null presenter.
 */
package com.lanrovan.sdk.assets.app.view.activity.base;

import android.support.annotation.NonNull;

import unnamed.ActionBarContract;
import unnamed.BasePresenter;
import unnamed.BaseView;

/**
 * BaseActivity with customize actionbar.
 */
public abstract class ActionBarBaseActivity extends ActionBarMvpBaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView, ActionBarContract.Listener {

    @NonNull
    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new NoOpPresenter();
    }

    class NoOpPresenter implements BasePresenter<BaseView> {

        private NoOpPresenter() {
        }

        @Override
        public void attachView(BaseView view) {

        }

        @Override
        public void detachView(boolean retainInstance) {

        }
    }
}
