/*
 * Holds the hot and the full lending platform lists. Both start as empty lists, so a fresh
 * instance has no null list.
 */
package com.lanrovan.sdk.assets.data.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseModel;

/**
 * 网贷列表
 */
public class ArrayNetPlatforms extends BaseModel {
    public List<NetPlatform> hotProducts = new ArrayList<>();//热门
    public List<NetPlatform> products = new ArrayList<>();
}
