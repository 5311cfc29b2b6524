/*
 * Holds the table and column names of the local SQLite store as string fields, grouped for the
 * chat, game, history and upcoming tables, and each field's default is its own name. DBOperation
 * only calls getters on an instance it never changes, so there each getter yields a name used in
 * CREATE TABLE and in queries. A setter overwrites its field in place, and after that the same
 * instance returns the stored value instead of the name. All fields are package-private and
 * non-final.
 */
package com.example.appslure.gotgame.BE;

/**
 * Row bean of the local database. A fresh instance holds the column names (and the table names),
 * so callers take the keys from one instance and the values from another.
 */
public class ChatPeopleBE {
    /**
     * Table names have getters only, so they stay fixed for each instance. DBOperation creates
     * these tables in onCreate, which SQLiteOpenHelper runs only when the database file is first
     * made. Because the version is 1 and onUpgrade is empty, renaming one here would leave
     * installed databases with the old table while queries ask for a name that is not there.
     */
    String tableForChat = "chat";
    String tableForGame = "game";
    String tableForHistoryGame = "history_game";
    String tableForUpcomginGame = "upcoming_game";

    /** chat */
    String PERSON_NAME = "PERSON_NAME";
    /**
     * Together with PERSON_NAME above, these are the chat columns. DBOperation.getDataFromTable
     * filters on GAME_ID and returns all five in this field order.
     */
    String PERSON_CHAT_MESSAGE = "PERSON_CHAT_MESSAGE";
    String GAME_ID = "GAME_ID";
    String PERSON_CHAT_TO_FROM = "PERSON_CHAT_TO_FROM";
    String CHAT_DATE = "CHAT_DATE";

    /** game list */
    String GAME_NAME = "GAME_NAME";
    /**
     * These are the game list columns. The game id column of this table is the ALL_GAMES field,
     * which is reached through getAllGame_id and setAllGame_id rather than through a getter named
     * after it.
     */
    String GAME_DATE = "GAME_DATE";
    String GAME_TIME = "GAME_TIME";
    String MIN_PYAYER_KICKS = "MIN_PYAYER_KICKS";
    String MAX_PYAYER_KICKS = "MAX_PYAYER_KICKS";
    String DISTANCE = "DISTANCE";
    String ALL_GAMES = "ALL_GAMES";

    /** history */
    String HISTORY_GAME_NAME = "HISTORY_GAME_NAME";
    /**
     * The history and upcoming groups have the same seven columns under their own prefixes, so the
     * two lists are stored in separate tables with their own column names.
     */
    String HISTORY_GAME_DATE = "HISTORY_GAME_DATE";
    String HISTORY_GAME_TIME = "HISTORY_GAME_TIME";
    String HISTORY_BOOKING_ID = "HISTORY_BOOKING_ID";
    String HISTORY_KICKS_DIDUCTED = "HISTORY_KICKS_DIDUCTED";
    String HISTORY_DISTANCE = "HISTORY_DISTANCE";
    String HISTORY_allGame_id = "HISTORY_allGame_id";

    /** upcoming */
    String UPCOMING_GAME_NAME = "UPCOMING_GAME_NAME";
    String UPCOMING_GAME_DATE = "UPCOMING_GAME_DATE";
    String UPCOMING_GAME_TIME = "UPCOMING_GAME_TIME";
    String UPCOMING_BOOKING_ID = "UPCOMING_BOOKING_ID";
    String UPCOMING_KICKS_DIDUCTED = "UPCOMING_KICKS_DIDUCTED";
    String UPCOMING_DISTANCE = "UPCOMING_DISTANCE";
    String UPCOMING_allGame_id = "UPCOMING_allGame_id";

    /**
     * The table getters return the defaults above, and since there are no setters for them,
     * nothing can change them.
     */
    public String getTableForChat() {
        return tableForChat;
    }

    public String getTableForGame() {
        return tableForGame;
    }

    public String getTableForHistoryGame() {
        return tableForHistoryGame;
    }

    public String getTableForUpcomginGame() {
        return tableForUpcomginGame;
    }

    public String getPERSON_NAME() {
        return PERSON_NAME;
    }

    /**
     * Replaces the value in this instance only. Afterwards getPERSON_NAME returns that value, so
     * an instance used for row data can no longer supply the column name.
     */
    public void setPERSON_NAME(String PERSON_NAME) {
        this.PERSON_NAME = PERSON_NAME;
    }

    public String getPERSON_CHAT_MESSAGE() {
        return PERSON_CHAT_MESSAGE;
    }

    public void setPERSON_CHAT_MESSAGE(String PERSON_CHAT_MESSAGE) {
        this.PERSON_CHAT_MESSAGE = PERSON_CHAT_MESSAGE;
    }

    public String getGAME_ID() {
        return GAME_ID;
    }

    public void setGAME_ID(String GAME_ID) {
        this.GAME_ID = GAME_ID;
    }

    public String getPERSON_CHAT_TO_FROM() {
        return PERSON_CHAT_TO_FROM;
    }

    public void setPERSON_CHAT_TO_FROM(String PERSON_CHAT_TO_FROM) {
        this.PERSON_CHAT_TO_FROM = PERSON_CHAT_TO_FROM;
    }

    public String getCHAT_DATE() {
        return CHAT_DATE;
    }

    public void setCHAT_DATE(String CHAT_DATE) {
        this.CHAT_DATE = CHAT_DATE;
    }

    public String getGAME_NAME() {
        return GAME_NAME;
    }

    public void setGAME_NAME(String GAME_NAME) {
        this.GAME_NAME = GAME_NAME;
    }

    public String getGAME_DATE() {
        return GAME_DATE;
    }

    public void setGAME_DATE(String GAME_DATE) {
        this.GAME_DATE = GAME_DATE;
    }

    public String getGAME_TIME() {
        return GAME_TIME;
    }

    public void setGAME_TIME(String GAME_TIME) {
        this.GAME_TIME = GAME_TIME;
    }

    public String getMIN_PYAYER_KICKS() {
        return MIN_PYAYER_KICKS;
    }

    public void setMIN_PYAYER_KICKS(String MIN_PYAYER_KICKS) {
        this.MIN_PYAYER_KICKS = MIN_PYAYER_KICKS;
    }

    public String getMAX_PYAYER_KICKS() {
        return MAX_PYAYER_KICKS;
    }

    public void setMAX_PYAYER_KICKS(String MAX_PYAYER_KICKS) {
        this.MAX_PYAYER_KICKS = MAX_PYAYER_KICKS;
    }

    public String getDISTANCE() {
        return DISTANCE;
    }

    public void setDISTANCE(String DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    /** The game's id. */
    public String getAllGame_id() {
        // Returns the ALL_GAMES field, so a fresh instance gives "ALL_GAMES", which is the name of
        // the game table's last column as DBOperation creates it.
        return ALL_GAMES;
    }

    /**
     * Writes that same ALL_GAMES field, so the game id value and the column name share one field
     * in an instance.
     */
    public void setAllGame_id(String ALL_GAMES) {
        this.ALL_GAMES = ALL_GAMES;
    }

    public String getHISTORY_GAME_NAME() {
        return HISTORY_GAME_NAME;
    }

    public void setHISTORY_GAME_NAME(String HISTORY_GAME_NAME) {
        this.HISTORY_GAME_NAME = HISTORY_GAME_NAME;
    }

    public String getHISTORY_GAME_DATE() {
        return HISTORY_GAME_DATE;
    }

    public void setHISTORY_GAME_DATE(String HISTORY_GAME_DATE) {
        this.HISTORY_GAME_DATE = HISTORY_GAME_DATE;
    }

    public String getHISTORY_GAME_TIME() {
        return HISTORY_GAME_TIME;
    }

    public void setHISTORY_GAME_TIME(String HISTORY_GAME_TIME) {
        this.HISTORY_GAME_TIME = HISTORY_GAME_TIME;
    }

    public String getHISTORY_BOOKING_ID() {
        return HISTORY_BOOKING_ID;
    }

    public void setHISTORY_BOOKING_ID(String HISTORY_BOOKING_ID) {
        this.HISTORY_BOOKING_ID = HISTORY_BOOKING_ID;
    }

    public String getHISTORY_KICKS_DIDUCTED() {
        return HISTORY_KICKS_DIDUCTED;
    }

    public void setHISTORY_KICKS_DIDUCTED(String HISTORY_KICKS_DIDUCTED) {
        this.HISTORY_KICKS_DIDUCTED = HISTORY_KICKS_DIDUCTED;
    }

    public String getHISTORY_DISTANCE() {
        return HISTORY_DISTANCE;
    }

    public void setHISTORY_DISTANCE(String HISTORY_DISTANCE) {
        this.HISTORY_DISTANCE = HISTORY_DISTANCE;
    }

    public String getHISTORY_allGame_id() {
        return HISTORY_allGame_id;
    }

    public void setHISTORY_allGame_id(String HISTORY_allGame_id) {
        this.HISTORY_allGame_id = HISTORY_allGame_id;
    }

    public String getUPCOMING_GAME_NAME() {
        return UPCOMING_GAME_NAME;
    }

    public void setUPCOMING_GAME_NAME(String UPCOMING_GAME_NAME) {
        this.UPCOMING_GAME_NAME = UPCOMING_GAME_NAME;
    }

    public String getUPCOMING_GAME_DATE() {
        return UPCOMING_GAME_DATE;
    }

    public void setUPCOMING_GAME_DATE(String UPCOMING_GAME_DATE) {
        this.UPCOMING_GAME_DATE = UPCOMING_GAME_DATE;
    }

    public String getUPCOMING_GAME_TIME() {
        return UPCOMING_GAME_TIME;
    }

    public void setUPCOMING_GAME_TIME(String UPCOMING_GAME_TIME) {
        this.UPCOMING_GAME_TIME = UPCOMING_GAME_TIME;
    }

    public String getUPCOMING_BOOKING_ID() {
        return UPCOMING_BOOKING_ID;
    }

    public void setUPCOMING_BOOKING_ID(String UPCOMING_BOOKING_ID) {
        this.UPCOMING_BOOKING_ID = UPCOMING_BOOKING_ID;
    }

    public String getUPCOMING_KICKS_DIDUCTED() {
        return UPCOMING_KICKS_DIDUCTED;
    }

    public void setUPCOMING_KICKS_DIDUCTED(String UPCOMING_KICKS_DIDUCTED) {
        this.UPCOMING_KICKS_DIDUCTED = UPCOMING_KICKS_DIDUCTED;
    }

    public String getUPCOMING_DISTANCE() {
        return UPCOMING_DISTANCE;
    }

    public void setUPCOMING_DISTANCE(String UPCOMING_DISTANCE) {
        this.UPCOMING_DISTANCE = UPCOMING_DISTANCE;
    }

    public String getUPCOMING_allGame_id() {
        return UPCOMING_allGame_id;
    }

    /**
     * Like every setter here, it assigns without checks, so a null or empty value is stored as
     * given.
     */
    public void setUPCOMING_allGame_id(String UPCOMING_allGame_id) {
        this.UPCOMING_allGame_id = UPCOMING_allGame_id;
    }
}
