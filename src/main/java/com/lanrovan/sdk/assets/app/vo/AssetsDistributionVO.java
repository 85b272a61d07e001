package com.lanrovan.sdk.assets.app.vo;

import com.lanrovan.sdk.assets.data.entity.AssetsCategory;

import java.util.List;

/** What the assets pie chart draws: the categories, and whether money amounts may be shown. */
public class AssetsDistributionVO {
    public List<AssetsCategory> assetsCategories;
    public boolean isMoneyShowStatus;
}
