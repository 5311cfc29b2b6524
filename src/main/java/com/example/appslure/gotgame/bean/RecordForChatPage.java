/*
 * Holds the details of one game for the chat screen in static String fields, each behind a static
 * getter and setter. Because the values are static, there is one copy for the whole process.
 * Setting a field for one game replaces what was stored for another, and any field never set reads
 * as null. The setters store the string as given, with no check or conversion.
 */
package com.example.appslure.gotgame.bean;

/**
 * This class is for storing the value in the chat room time with static value, so we can get value anywhere.
 */
public class RecordForChatPage {
    public static String getSpotLeft() {
        return spotLeft;
    }

    public static void setSpotLeft(String spotLeft) {
        RecordForChatPage.spotLeft = spotLeft;
    }

    public static String getKicksRequired() {
        return kicksRequired;
    }

    public static void setKicksRequired(String kicksRequired) {
        RecordForChatPage.kicksRequired = kicksRequired;
    }

    public static String getDescription() {
        return description;
    }

    public static void setDescription(String description) {
        RecordForChatPage.description = description;
    }

    /**
     * Counts such as spots left and kicks are kept as text, so each reader must parse them itself.
     */
    static String description;
    static String spotLeft;
    static String kicksRequired;

    public static String getJoinPlayer() {
        return joinPlayer;
    }

    public static void setJoinPlayer(String joinPlayer) {
        RecordForChatPage.joinPlayer = joinPlayer;
    }

    /**
     * Besides the static accessors, the fields have package access, so any class in this package
     * can also write them directly.
     */
    static String joinPlayer;

    public static String getMinPlayer() {
        return minPlayer;
    }

    public static void setMinPlayer(String minPlayer) {
        RecordForChatPage.minPlayer = minPlayer;
    }

    static String minPlayer;

    public static String getGameCreatedUserId() {
        return gameCreatedUserId;
    }

    public static void setGameCreatedUserId(String gameCreatedUserId) {
        RecordForChatPage.gameCreatedUserId = gameCreatedUserId;
    }

    static String gameCreatedUserId;

    public static String getUserCreatedName() {
        return userCreatedName;
    }

    public static void setUserCreatedName(String userCreatedName) {
        RecordForChatPage.userCreatedName = userCreatedName;
    }

    static String userCreatedName;

    public static String getGameName() {
        return gameName;
    }

    public static void setGameName(String gameName) {
        RecordForChatPage.gameName = gameName;
    }
    static String gameName;

    public static String getGameDate() {
        return gameDate;
    }

    public static void setGameDate(String gameDate) {
        RecordForChatPage.gameDate = gameDate;
    }

    static String gameDate;




    public static String getGameTime() {
        return gameTime;
    }

    public static void setGameTime(String gameTime) {
        RecordForChatPage.gameTime = gameTime;
    }

    static String gameTime;



    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        RecordForChatPage.userName = userName;
    }
    static String userName;

    public static String getLatitude() {
        return latitude;
    }

    public static void setLatitude(String latitude) {
        RecordForChatPage.latitude = latitude;
    }

    /**
     * Coordinates are plain strings too. Nothing here checks that they hold numbers or that
     * latitude and longitude are set together.
     */
    static String latitude;
    static String longitude;

    public static String getLongitude() {
        return longitude;
    }

    public static void setLongitude(String longitude) {
        RecordForChatPage.longitude = longitude;
    }
}
