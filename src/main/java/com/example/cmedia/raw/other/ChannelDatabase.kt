/*
 * Room database of NavChannel rows, kept in one file per name, "people_database_<name>".
 * getDatabase hands out a cached instance for each name.
 */
package com.example.cmedia.raw.other

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [NavChannel::class], version = 1, exportSchema = false)
abstract class ChannelDatabase :RoomDatabase {
    constructor()
    abstract fun channelDao(): ChannelDao

    companion object {
        // one database a navigation (name), each opened once
        private val INSTANCES = HashMap<String, ChannelDatabase>()
        fun getDatabase(context: Context, name: String): ChannelDatabase {
            // The first lock only reads the cache. On a miss, the second lock checks again, so
            // callers racing on the same name share one instance. The builder uses the application
            // context.
            return synchronized(this) { INSTANCES[name] } ?: synchronized(this) {
                INSTANCES[name]?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    ChannelDatabase::class.java, "people_database_$name"
                )
                    .allowMainThreadQueries().build()
                INSTANCES[name] = instance
                instance
            }
        }
    }
}
