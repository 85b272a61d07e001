package com.lanrovan.sdk.assets.data.entity;

/** One slice of the assets distribution: a category's name, money (cents), colour ("#rrggbb") and order. */
public class AssetsCategory {
    public String name;
    public Long money;
    public String color;
    public int orderNo;
}
