package h.b;

/**
 * Stand-in for RealmObject (see n_2): the base of stored classes.
 */
public class u {
}
