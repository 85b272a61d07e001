/*
 * Inflates the static guide layout fra_guide3 and returns it as the fragment's view. It binds no
 * views, listeners or state, so all content comes from the layout.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.R;

public class GuidePager3Fragment extends Fragment {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fra_guide3, container, false);
        return root;
    }
}
