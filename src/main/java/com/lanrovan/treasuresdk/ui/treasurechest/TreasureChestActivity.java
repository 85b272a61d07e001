/*
 * Hosts a single TreasureChestFragment in the window's content area, with no title bar. After the
 * activity is recreated, the restored fragment is found by its tag and reused instead of adding a
 * second copy.
 */
package com.lanrovan.treasuresdk.ui.treasurechest;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Window;

import com.jalvotra.point.page.PageName;

@PageName(name = "TreasureChestActivity")
public class TreasureChestActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is placed, so this comes ahead of
        // the fragment transaction.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        String fragmentTag = TreasureChestFragment.class.getSimpleName();
        TreasureChestFragment fragment = null;
        FragmentManager fm = getSupportFragmentManager();
        // Only a recreated activity can already hold a restored fragment; on a first launch
        // savedInstanceState is null and a new fragment is always added.
        if (savedInstanceState != null) {
            fragment = (TreasureChestFragment) fm.findFragmentByTag(fragmentTag);
        }

        if (fragment == null) {
            fragment = new TreasureChestFragment();
            // The tag given here is what the lookup above uses after recreation.
            fm.beginTransaction().replace(android.R.id.content, fragment, fragmentTag).commit();
        }
    }
}
