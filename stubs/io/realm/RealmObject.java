package io.realm;

/**
 * Stand-in for RealmObject (see Realm): the base of stored classes.
 */
public class RealmObject {
}
