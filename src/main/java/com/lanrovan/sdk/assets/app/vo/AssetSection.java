package com.lanrovan.sdk.assets.app.vo;

import com.lanrovan.sdk.assets.data.entity.MyAssetGroup;

/** The header row of one group of the assets home (its kind, market value and yesterday's gain). */
public class AssetSection {
    public final MyAssetGroup group;
    /** The colour resource the action bar takes while this group is pinned. */
    public final int colorRes;

    public AssetSection(MyAssetGroup group, int colorRes) {
        this.group = group;
        this.colorRes = colorRes;
    }
}
