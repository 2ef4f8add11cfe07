package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for RealmQuery (see Realm): equalTo(field, value) keeps the objects whose field equals
 * the value, findAll() returns what is left.
 */
public class RealmQuery<E> {
    private List<E> rows;

    public RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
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

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }
}
