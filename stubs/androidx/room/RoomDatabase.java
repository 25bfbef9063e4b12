// Stand-in for Room (androidx.room), which Maven Central does not serve: the base of a database.
// Room's annotation processor does not run here, so the implementation of a database class
// (its "_Impl", as Room would generate it) is written by hand and reads and writes the SQLite
// database that Room.databaseBuilder opened for it (getDatabase).
package androidx.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class RoomDatabase {
    private SQLiteDatabase mDatabase;

    void init(Context context, String name) {
        mDatabase = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    protected SQLiteDatabase getDatabase() {
        return mDatabase;
    }
}
