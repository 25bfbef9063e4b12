/*
 * A RoomDatabase subclass that exposes four DAO accessors, for app keys, invite messages, message
 * types and users. It gives no method bodies, so the implementations come from outside this class.
 */
package com.sytavel.chat.common.db;

import androidx.room.RoomDatabase;

import com.sytavel.chat.common.db.dao.AppKeyDao;
import com.sytavel.chat.common.db.dao.EmUserDao;
import com.sytavel.chat.common.db.dao.InviteMessageDao;
import com.sytavel.chat.common.db.dao.MsgTypeManageDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract AppKeyDao appKeyDao();
    public abstract InviteMessageDao inviteMessageDao();
    public abstract MsgTypeManageDao msgTypeManageDao();
    public abstract EmUserDao userDao();
}
