package com.lanrovan.sdk.assets.app.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.fragment.TabAssetsFragment;

/** The assets SDK's home on a screen of its own: its assets tab (with a back button). */
public class AssetsActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.flContent);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContent, new TabAssetsFragment()).commit();
        }
    }
}
