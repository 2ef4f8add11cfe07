package io.realm.internal;

/**
 * Stand-in for RealmObjectProxy (see io.realm.Realm). The stand-in stores plain objects, so no
 * object is ever a proxy.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
