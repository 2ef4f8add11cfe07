package com.belbelor.e8d.yzp5.bean;

import h.b.d0;
import h.b.e0.n_2;
import h.b.u;

/**
 * Persisted record with id, count and chargedDate. Fields are read and written through the
 * realmGet$/realmSet$ pairs, which subclasses can override.
 */
public class ChargedRealm extends u implements d0 {
    public long id;
    public int count;
    /**
     * The date is kept as a String, so its format is whatever the writer stores.
     */
    public String chargedDate;

    public ChargedRealm() {
        // Managed proxy instances set up their object context here
        if (this instanceof n_2) {
            ((n_2) this).a();
        }
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public String realmGet$chargedDate() {
        return chargedDate;
    }

    public void realmSet$chargedDate(String chargedDate) {
        this.chargedDate = chargedDate;
    }
}
