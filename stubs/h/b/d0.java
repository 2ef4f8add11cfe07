package h.b;

/**
 * Stand-in for Realm's generated proxy interface of ChargedRealm (see n_2).
 */
public interface d0 {
    long realmGet$id();

    int realmGet$count();

    String realmGet$chargedDate();
}
