package h.b.e0;

/**
 * Stand-in for RealmObjectProxy (see h.b.n_2). The stand-in stores plain objects, so no object is
 * ever a proxy.
 */
public interface n_2 {
    void a();
}
