// Stand-in for Realm (io.realm), not the library: Realm's storage engine is native and cannot load
// on the JVM (Robolectric), so each named store is kept in memory for the life of the process, under
// the app's files folder as Realm keeps its files there (a fresh install starts empty).
// Writes (copyToRealm, deletes) must run inside a transaction, as in Realm; copyToRealm stores a
// copy, and copyFromRealm hands back detached copies.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, List<RealmObject>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static boolean initialized;
    private static String folder = "";

    private final List<RealmObject> store;
    private boolean inTransaction;

    private Realm(List<RealmObject> store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        initialized = true;
        folder = context.getFilesDir().getAbsolutePath() + "/";
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        // Each call makes a new instance with its own transaction flag, unlike Realm, which hands
        // back the same counted instance on a thread.
        return new Realm(STORES.computeIfAbsent(folder + defaultConfiguration.name, k -> new ArrayList<>()));
    }

    public void beginTransaction() {
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction");
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) throw new IllegalStateException("Not in a write transaction");
        inTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    private void checkWrite() {
        if (!inTransaction) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    /** Stores a copy of the object and returns that managed copy. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkWrite();
        E managed = copy(object);
        managed.realm = this;
        synchronized (store) {
            store.add(managed);
        }
        return managed;
    }

    /** Detached copies of managed objects. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E e : objects) out.add(copy(e));
        return out;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Closing does nothing in this stub, so the instance stays usable, unlike Realm, where a
     * closed instance throws on further use.
     */
    public void close() {
    }

    void delete(RealmObject object) {
        checkWrite();
        synchronized (store) {
            store.remove(object);
        }
        object.realm = null;
    }

    <E extends RealmObject> List<E> objects(Class<E> clazz) {
        List<E> out = new ArrayList<>();
        synchronized (store) {
            for (RealmObject o : store) {
                if (clazz.isInstance(o)) out.add(clazz.cast(o));
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class && c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(copy, f.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot copy " + object.getClass(), e);
        }
    }

    static Object fieldValue(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getSimpleName());
    }
}
