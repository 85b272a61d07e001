/*
 * Discount ticket data; createVO sets only the ticket type, leaving id, rate, amount and days at
 * zero for callers to fill.
 */
package com.lanrovan.sdk.assets.app.vo;

import unnamed.DiscountTicketType;

public class PlatformDiscountVO {
    public int id;
    public double rate;
    public double amount;
    public int days;
    public DiscountTicketType ticketType;

    public static PlatformDiscountVO createVO(DiscountTicketType ticketType) {
        PlatformDiscountVO p = new PlatformDiscountVO();
        p.ticketType = ticketType;
        return p;
    }
}
