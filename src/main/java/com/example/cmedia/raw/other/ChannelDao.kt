/*
 * Room access to the channels table: read every row, clear the table, insert rows, and rename one
 * row by id.
 */
package com.example.cmedia.raw.other

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ChannelDao {
    @Query("SELECT * FROM channels")
    fun getChannelList(): MutableList<NavChannel>

    @Query("delete from channels")
    fun deleteAllChannel()

    @Insert
    fun insertChannel(vararg channel: NavChannel?)

    @Query("UPDATE channels SET name = :name WHERE id = :id")
    fun updateChannelName(id: String, name: String)
}
