// Stand-in for the Realm library: a query over the in-memory store (or over earlier results),
// filtering by field equality. findAll() gives live results, re-run on each access.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(field, value);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(field, value);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return add(field, value);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return add(field, value);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(copy());
    }

    RealmQuery<E> copy() {
        RealmQuery<E> query = new RealmQuery<>(clazz);
        query.fields.addAll(fields);
        query.values.addAll(values);
        return query;
    }

    List<E> run() {
        List<E> found = new ArrayList<>();
        for (Object o : Realm.objects(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = same(Realm.getField(o, fields.get(i)), values.get(i));
            }
            if (match) {
                found.add(clazz.cast(o));
            }
        }
        return found;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Field names are checked only when run() reaches a stored object, so an unknown field passes
     * on an empty store; real Realm rejects it when equalTo is called.
     */
    private RealmQuery<E> add(String field, Object value) {
        fields.add(field);
        values.add(value);
        return this;
    }
}
