// Stand-in for the Realm library: live query results as a List; every access re-runs the
// query, so objects added or removed later show up as with a real Realm.
package io.realm;

import java.util.AbstractList;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.run().get(index);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    /** A query narrowing these results further. */
    public RealmQuery<E> where() {
        return query.copy();
    }
}
