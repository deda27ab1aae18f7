/*
 * Pairs an int id with an int imageurl; both stay 0 until their setters are called.
 */
package com.zaldera.groweassy.model;

public class Data {
    private int id;
    private int imageurl;

    public int getId() {
        return id;
    }

    public int getImageurl() {
        return imageurl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageurl(int imageurl) {
        this.imageurl = imageurl;
    }
}
