/*
 * Fragment base that wraps the subclass layout in an action bar through ActionBarHelper. The
 * helper is created in onCreate; onCreateView then gives it getLayoutResId and returns its content
 * view. onCreateView is final so subclasses cannot skip the wrapper, and it depends on onCreate
 * having run first.
 */
package com.lanrovan.lib.extension.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActionBarHelper;

public abstract class BaseActionBarFragment extends BaseFragment {
    private ActionBarHelper actionBarHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置actionbar
        actionBarHelper = new ActionBarHelper(getActivity());
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        actionBarHelper.setLayoutResId(getLayoutResId());
        return actionBarHelper.getContentView();
    }

    /**
     * 获取Fragment对应的xml的ResId
     */
    protected abstract int getLayoutResId();
}
