// Stand-in for Realm (io.realm), not the library: a query over the stored objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<E>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // An unknown field name throws only once findAll tests a stored object, unlike Realm,
        // which throws at this call.
        conditions.add(e -> Objects.equals(Realm.fieldValue(e, fieldName), value));
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E e : realm.objects(clazz)) {
            boolean ok = true;
            for (Predicate<E> c : conditions) ok &= c.test(e);
            if (ok) found.add(e);
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
