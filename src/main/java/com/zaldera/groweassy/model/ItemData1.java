/*
 * Wraps a list of homeapi Itemdetails behind a getter and a setter; the list is null until set.
 */
package com.zaldera.groweassy.model;

import com.zaldera.groweassy.model.homeapi.Itemdetails;
import java.util.List;

public class ItemData1 {
    private List<Itemdetails> itemdetails;

    public List<Itemdetails> getItemdetails() {
        return itemdetails;
    }

    public void setItemdetails(List<Itemdetails> itemdetails) {
        this.itemdetails = itemdetails;
    }
}
