package io.realm;

/**
 * Stand-in for Realm's generated proxy interface of ChargedRealm (see Realm).
 */
public interface com_belbelor_e8d_yzp5_bean_ChargedRealmRealmProxyInterface {
    long realmGet$id();

    int realmGet$count();

    String realmGet$chargedDate();
}
