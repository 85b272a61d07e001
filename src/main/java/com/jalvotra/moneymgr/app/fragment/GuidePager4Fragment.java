/*
 * Inflates the guide layout fra_guide4 and routes clicks on its open_now_tv view to
 * onOpenNowClick, which asks the host GuideActivity to finish the guide.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.app.act.GuideActivity;

import unnamed.ClickBinder;

public class GuidePager4Fragment extends Fragment {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fra_guide4, container, false);
        root.findViewById(R.id.open_now_tv).setOnClickListener(ClickBinder.bind(this));
        return root;
    }

    // Click handler for the "open now" button, invoked through ClickBinder
    public static void onOpenNowClick(GuidePager4Fragment fragment, View v) {
        // The cast requires the fragment to be hosted by a GuideActivity; any other host makes it
        // throw ClassCastException.
        GuideActivity act = (GuideActivity) fragment.getActivity();
        act.finishGuide();
    }
}
