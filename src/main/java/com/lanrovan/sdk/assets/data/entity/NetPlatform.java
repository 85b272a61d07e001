/*
 * Lending platform entry, extending SortModel, with id -1 and empty strings until filled.
 */
package com.lanrovan.sdk.assets.data.entity;

/**
 * 网贷平台实体
 */
public class NetPlatform extends SortModel {
    public int id = -1;
    public String name = "";
    public String overview = "";
    public String logo = "";
}
