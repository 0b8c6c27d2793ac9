package com.chat.chatsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.chat.chatsdk.db.gen.DaoMaster;

/** Opens the chat database; DaoMaster.OpenHelper creates all chat tables on first open. */
public class MOpenHelper extends DaoMaster.OpenHelper {
    public MOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
