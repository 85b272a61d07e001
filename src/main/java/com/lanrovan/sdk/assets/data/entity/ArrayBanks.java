/*
 * Holds the hot and the full bank lists. Both are initialised empty, so a fresh instance has no
 * null list.
 */
package com.lanrovan.sdk.assets.data.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseModel;

public class ArrayBanks extends BaseModel {
    public List<Bank> hotPlatform = new ArrayList<>();//热门
    public List<Bank> allPlatform = new ArrayList<>();
}
