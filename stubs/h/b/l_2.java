package h.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RealmResults (see n_2): the objects a query found.
 */
public class l_2<E> extends ArrayList<E> {
    public l_2(List<E> found) {
        super(found);
    }
}
