package com.jalvotra.moneymgr.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvotra.moneymgr.R;

import unnamed.FundTabFragmentGenerated;

/**
 * The finances tab of the main container: the app's fund page (FundTabFragment) as its child.
 */
public class TabFinanceFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.flFinanceContent);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(R.id.flFinanceContent) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.flFinanceContent, new FundTabFragmentGenerated())
                    .commitAllowingStateLoss();
        }
    }
}
