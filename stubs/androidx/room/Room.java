// Stand-in for Room (androidx.room), which Maven Central does not serve: builds a database by
// creating its implementation class "<Database>_Impl" (written by hand here, as no annotation
// processor runs) over an SQLite file of the given name.
package androidx.room;

import android.content.Context;

public class Room {
    public static <T extends RoomDatabase> Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        return new Builder<>(context, klass, name);
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context mContext;
        private final Class<T> mDatabaseClass;
        private final String mName;

        Builder(Context context, Class<T> klass, String name) {
            mContext = context;
            mDatabaseClass = klass;
            mName = name;
        }

        /** Queries may run on any thread here; kept for callers. */
        public Builder<T> allowMainThreadQueries() {
            return this;
        }

        public T build() {
            String implName = mDatabaseClass.getName() + "_Impl";
            T db;
            try {
                db = mDatabaseClass.cast(Class.forName(implName).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + mDatabaseClass.getCanonicalName() + ". " + implName + " does not exist", e);
            }
            db.init(mContext, mName);
            return db;
        }
    }
}
