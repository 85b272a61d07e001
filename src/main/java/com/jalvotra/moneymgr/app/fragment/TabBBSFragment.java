/*
 * Shows the BBS tab: it inflates its layout and sets up the action bar. FeatureSwitch stays
 * disabled from content creation until onDestroyView enables it again.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.R;

import unnamed.FeatureSwitch;

public class TabBBSFragment extends BaseActionBarFragment { 
	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Disabled each time the content view is created; onDestroyView turns it back on after the
		// base teardown.
		FeatureSwitch.setEnabled(false);
		return inflater.inflate(R.layout.fra_tab_bbs, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActionBar().setBackgroundColorRes(R.color.global2_0TitleBgRed);
		getActionBar().setBackVisible(false);
		// The bar is told to fit the status bar only on Lollipop and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getActionBar().setFitsStatusBar(true);
		}

	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		FeatureSwitch.setEnabled(true);
	}
}
