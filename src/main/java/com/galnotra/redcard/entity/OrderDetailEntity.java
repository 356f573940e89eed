package com.galnotra.redcard.entity;

/**
 * One order of the order list; money is in fen, createDate in epoch milliseconds.
 */
public class OrderDetailEntity {
    private String orderNo;
    private String productName;
    private int money;
    private String status;
    private long createDate;
    private String channel;

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public int getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getChannel() {
        return channel;
    }
}
