package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RealmResults (see Realm): the objects a query found.
 */
public class RealmResults<E> extends ArrayList<E> {
    public RealmResults(List<E> found) {
        super(found);
    }
}
