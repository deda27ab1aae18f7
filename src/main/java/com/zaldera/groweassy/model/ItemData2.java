/*
 * Exposes a list of homeapi Itemdetails through a single getter.
 */
package com.zaldera.groweassy.model;

import com.zaldera.groweassy.model.homeapi.Itemdetails;
import java.util.List;

public class ItemData2 {
    private List<Itemdetails> itemdetails;

    public List<Itemdetails> getItemdetails() {
        return itemdetails;
    }
}
