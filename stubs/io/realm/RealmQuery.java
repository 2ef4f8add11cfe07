package io.realm;

import h.b.l_2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for RealmQuery (see h.b.n_2): e(field, value) keeps the objects whose field equals the
 * value, h() returns what is left.
 */
public class RealmQuery<E> {
    private List<E> rows;

    public RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> e(String fieldName, String value) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            try {
                Field field = row.getClass().getField(fieldName);
                if (Objects.equals(field.get(row), value)) {
                    kept.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(fieldName, e);
            }
        }
        rows = kept;
        return this;
    }

    public l_2<E> h() {
        return new l_2<>(rows);
    }
}
