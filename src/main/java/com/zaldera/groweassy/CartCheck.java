package com.zaldera.groweassy;

/** One cart entry as the item lists track it: the item and how many of it are in the cart. */
public class CartCheck {
    private int itemid;
    private int itemcount;

    public CartCheck(int itemid, int itemcount) {
        this.itemid = itemid;
        this.itemcount = itemcount;
    }

    public int getItemid() {
        return itemid;
    }

    public int getItemcount() {
        return itemcount;
    }

    public void setItemcount(int itemcount) {
        this.itemcount = itemcount;
    }
}
