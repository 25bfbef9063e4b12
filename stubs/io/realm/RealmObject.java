// Stand-in for Realm (io.realm), not the library: the base of stored beans. An object that
// copyToRealm put in a store (a managed object) can delete itself from it.
package io.realm;

public abstract class RealmObject {
    transient Realm realm;

    /** Removes this managed object from its store; only inside a write transaction. */
    public final void deleteFromRealm() {
        if (realm == null) throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        realm.delete(this);
    }
}
