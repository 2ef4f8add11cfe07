/*
 * Database record holding an id, a count and a date string. Its realmGet$ and realmSet$ accessors
 * read and write the fields directly. The constructor injects the object context only when the
 * instance is a RealmObjectProxy, so a plain new instance stays unmanaged until it is copied into
 * a Realm.
 */
package com.belbelor.e8d.yzp5.bean;

import io.realm.RealmObject;
import io.realm.com_belbelor_e8d_yzp5_bean_ChargedRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ChargedRealm extends RealmObject implements com_belbelor_e8d_yzp5_bean_ChargedRealmRealmProxyInterface {
    public long id;
    public int count;
    public String chargedDate;

    public ChargedRealm() {
        // Managed proxy instances set up their object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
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
