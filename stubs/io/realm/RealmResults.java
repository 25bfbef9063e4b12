// Stand-in for Realm (io.realm), not the library: the managed objects a query found, in order.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** The same objects ordered by the named field, ascending (nulls first). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName) {
        List<E> sorted = new ArrayList<>(items);
        sorted.sort((a, b) -> {
            Comparable va = (Comparable) Realm.fieldValue(a, fieldName);
            Comparable vb = (Comparable) Realm.fieldValue(b, fieldName);
            if (va == null) return vb == null ? 0 : -1;
            if (vb == null) return 1;
            return va.compareTo(vb);
        });
        return new RealmResults<>(realm, sorted);
    }

    /** Deletes all these objects from the store; only inside a write transaction. */
    public boolean deleteAllFromRealm() {
        for (E e : new ArrayList<>(items)) realm.delete(e);
        boolean any = !items.isEmpty();
        items.clear();
        return any;
    }
}
