/*
 * Plain holder for an id, a title and an array of names.
 */
package com.lanrovan.sdk.assets.data.entity;

public class ListData {
    public int id;
    public String[] names;
    public String title;
}
