package com.finance.shelf.data.entity;

import java.util.List;

import unnamed.BaseBean;

/**
 * The shelf of one page: an announcement, the products and the server's clock (ms).
 */
public class ShelfBean extends BaseBean {
    public String announce;
    public long serverTime;
    public List<Product> products;

    public static class Product {
        public String name;
        public String rate;
        public String term;
        public String url;
        /** When sales open (ms); 0 or past when open. */
        public long startTime;
    }
}
