/*
 * Wraps one SQLiteOpenHelper that creates four tables of TEXT columns on first open, taking every
 * table and column name from a ChatPeopleBE instance that is never changed. Callers clear a table
 * with deleteAll and refill it row by row with insertTableData. The getters return cursors whose
 * column order follows the arguments passed to query, not the order the columns were created in.
 * Every call opens the database through the helper, which reuses one connection until close.
 */
package com.example.appslure.gotgame.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.example.appslure.gotgame.BE.ChatPeopleBE;

/**
 * Local store of the chat messages and of the last game, history and upcoming lists, read back
 * when there is no internet connection. Table and column names come from ChatPeopleBE.
 */
public class DBOperation {
    static final String DATABASE_NAME = "gotgame.db";
    static final int DATABASE_VERSION = 1;

    ChatPeopleBE names = new ChatPeopleBE();
    DataBaseHelper dbHelper;

    public DBOperation(Context context) {
        dbHelper = new DataBaseHelper(context);
    }

    /**
     * Getting a writable database is what makes the helper run onCreate the first time, so this
     * method and open do the same work.
     */
    public void createAndInitializeTables() {
        dbHelper.getWritableDatabase();
    }

    public void open() {
        dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * A null where clause deletes every row of the table.
     */
    public void deleteAll(String table) {
        dbHelper.getWritableDatabase().delete(table, null, null);
    }

    public void insertTableData(String table, ContentValues values) {
        // With a null second argument, an empty ContentValues is not inserted. The keys in values
        // must be this table's column names.
        dbHelper.getWritableDatabase().insert(table, null, values);
    }

    /** 0 date, 1 name, 2 time, 3 spots, 4 kicks, 5 distance, 6 game id. */
    public Cursor getGameFromLocalDB() {
        // Columns 3 and 4 are MAX_PYAYER_KICKS and then MIN_PYAYER_KICKS, which is the reverse of
        // their order in the table.
        return query(names.getTableForGame(), null, null, names.getGAME_DATE(), names.getGAME_NAME(),
                names.getGAME_TIME(), names.getMAX_PYAYER_KICKS(), names.getMIN_PYAYER_KICKS(),
                names.getDISTANCE(), names.getAllGame_id());
    }

    /** 0 name, 1 date, 2 time, 3 booking id, 4 distance, 5 kicks deducted, 6 game id. */
    public Cursor getGameFromHistoryLocalDB() {
        return query(names.getTableForHistoryGame(), null, null, names.getHISTORY_GAME_NAME(),
                names.getHISTORY_GAME_DATE(), names.getHISTORY_GAME_TIME(), names.getHISTORY_BOOKING_ID(),
                names.getHISTORY_DISTANCE(), names.getHISTORY_KICKS_DIDUCTED(), names.getHISTORY_allGame_id());
    }

    /** 0 name, 1 date, 2 time, 3 booking id, 4 distance, 5 kicks deducted, 6 game id. */
    public Cursor getGameFromUpcomingLocalDB() {
        return query(names.getTableForUpcomginGame(), null, null, names.getUPCOMING_GAME_NAME(),
                names.getUPCOMING_GAME_DATE(), names.getUPCOMING_GAME_TIME(), names.getUPCOMING_BOOKING_ID(),
                names.getUPCOMING_DISTANCE(), names.getUPCOMING_KICKS_DIDUCTED(), names.getUPCOMING_allGame_id());
    }

    /** That game's chat rows in the order they were stored: 0 name, 1 message, 2 game id, 3 sent/received, 4 date. */
    public Cursor getDataFromTable(String gameId) {
        // The game id is bound as a selection argument, so any string, even one containing quotes,
        // is matched literally. An id with no rows gives an empty cursor.
        return query(names.getTableForChat(), names.getGAME_ID() + " = ?", new String[]{gameId},
                names.getPERSON_NAME(), names.getPERSON_CHAT_MESSAGE(), names.getGAME_ID(),
                names.getPERSON_CHAT_TO_FROM(), names.getCHAT_DATE());
    }

    Cursor query(String table, String selection, String[] selectionArgs, String... columns) {
        // Ordering by SQLite's implicit rowid returns rows in the order they were inserted,
        // because each new row gets a larger rowid than the rows already present.
        return dbHelper.getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, "rowid");
    }

    class DataBaseHelper extends SQLiteOpenHelper {

        DataBaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db, names.getTableForChat(), names.getPERSON_NAME(), names.getPERSON_CHAT_MESSAGE(),
                    names.getGAME_ID(), names.getPERSON_CHAT_TO_FROM(), names.getCHAT_DATE());
            createTable(db, names.getTableForGame(), names.getGAME_NAME(), names.getGAME_DATE(),
                    names.getGAME_TIME(), names.getMIN_PYAYER_KICKS(), names.getMAX_PYAYER_KICKS(),
                    names.getDISTANCE(), names.getAllGame_id());
            createTable(db, names.getTableForHistoryGame(), names.getHISTORY_GAME_NAME(),
                    names.getHISTORY_GAME_DATE(), names.getHISTORY_GAME_TIME(), names.getHISTORY_BOOKING_ID(),
                    names.getHISTORY_KICKS_DIDUCTED(), names.getHISTORY_DISTANCE(), names.getHISTORY_allGame_id());
            createTable(db, names.getTableForUpcomginGame(), names.getUPCOMING_GAME_NAME(),
                    names.getUPCOMING_GAME_DATE(), names.getUPCOMING_GAME_TIME(), names.getUPCOMING_BOOKING_ID(),
                    names.getUPCOMING_KICKS_DIDUCTED(), names.getUPCOMING_DISTANCE(), names.getUPCOMING_allGame_id());
        }

        void createTable(SQLiteDatabase db, String table, String... columns) {
            // Joining with " TEXT, " and then appending " TEXT" gives, for the chat table, CREATE
            // TABLE IF NOT EXISTS chat (PERSON_NAME TEXT, PERSON_CHAT_MESSAGE TEXT, GAME_ID TEXT,
            // PERSON_CHAT_TO_FROM TEXT, CHAT_DATE TEXT).
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + TextUtils.join(" TEXT, ", columns) + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
