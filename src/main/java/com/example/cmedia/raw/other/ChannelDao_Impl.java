/*
 * Carries out ChannelDao directly on the given SQLiteDatabase against the channels table: reading
 * every row into NavChannel objects, deleting all rows, inserting a batch inside one transaction,
 * and renaming a channel by id.
 */
package com.example.cmedia.raw.other;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The implementation Room would generate for ChannelDao: the queries of its annotations over the
 * "channels" table.
 */
public final class ChannelDao_Impl implements ChannelDao {
    private final SQLiteDatabase __db;

    public ChannelDao_Impl(SQLiteDatabase db) {
        this.__db = db;
    }

    @Override
    public List<NavChannel> getChannelList() {
        List<NavChannel> result = new ArrayList<>();
        Cursor cursor = __db.rawQuery("SELECT * FROM channels", null);
        try {
            // Column positions are looked up once before the loop; a missing column throws
            // IllegalArgumentException instead of reading wrong data.
            int id = cursor.getColumnIndexOrThrow("id");
            int name = cursor.getColumnIndexOrThrow("name");
            int tagName = cursor.getColumnIndexOrThrow("tag_name");
            int type = cursor.getColumnIndexOrThrow("snavigate_type");
            int show = cursor.getColumnIndexOrThrow("show");
            while (cursor.moveToNext()) {
                result.add(new NavChannel(cursor.getString(id), cursor.getString(name), cursor.getString(tagName),
                        cursor.getInt(type), cursor.getInt(show)));
            }
        } finally {
            // Closes the cursor even when a column lookup or a row read throws.
            cursor.close();
        }
        return result;
    }

    @Override
    public void deleteAllChannel() {
        __db.execSQL("delete from channels");
    }

    @Override
    public void insertChannel(NavChannel... channel) {
        // One transaction for the whole batch: if any insertOrThrow fails, for example on a
        // duplicate primary key id, endTransaction runs without setTransactionSuccessful and none
        // of the batch stays.
        __db.beginTransaction();
        try {
            for (NavChannel item : channel) {
                // Null entries in the varargs are skipped rather than inserted.
                if (item == null) continue;
                ContentValues values = new ContentValues();
                values.put("id", item.getId());
                values.put("name", item.getName());
                values.put("tag_name", item.getTag_name());
                values.put("snavigate_type", item.getSnavigate_type());
                values.put("show", item.getShow());
                __db.insertOrThrow("channels", null, values);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateChannelName(String id, String name) {
        // Bind arguments follow the placeholders, name first and id second; an unknown id updates
        // no row.
        __db.execSQL("UPDATE channels SET name = ? WHERE id = ?", new Object[]{name, id});
    }
}
