package com.lanrovan.sdk.assets.data.entity;

/**
 * A bank in the bank pickers of the manual-asset screens. id defaults to -1 and the strings to
 * "" until overwritten.
 */
public class Bank extends SortModel {
    public int id = -1;
    public String name = "";
    public String iconUrl = "";
}
