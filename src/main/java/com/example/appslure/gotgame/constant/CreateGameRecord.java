package com.example.appslure.gotgame.constant;

/**
 * Class is used to getting and setting the values into static variables.
 */

public class CreateGameRecord {
    /**
     * Shared static state. Getting_Game_Record overwrites userName, userEmail and userKicks, and
     * replaces the game-list arrays on every successful fetch.
     */
    public static String userName;
    public static String userEmail;
    public static String userKicks;
    /**
     * validateGameRecord allocates these at the game count but fills only distance, so name,
     * skillLevel and no_Of_player hold nulls after that call.
     */
    public static String[] name;
    public static String[] skillLevel;
    public static String[] no_Of_player;
    public static String[] distance;

    public static String[] venu_id;
    public static String[] venuName;
    public static String[] venuPrice;
    public static String[] venu_location;
    public static String[] venu_latitude;
    public static String[] venu_longitude;

    /**** Module for get the upcoming booking */
    public static String[] upcomingGameId;
    public static String[] upcomingName;
    public static String[] upcomingtime;
    public static String[] upcomingDate;
    public static String[] upcomingKicksDeducted;
    public static String[] upcomingLatitude;
    public static String[] upcomingLongitude;
    public static String[] upcominbookingId;
    public static String[] upcomingdistance;
    /** End */

    /**** Module for get the history  */
    public static String[] historyGameId;
    public static String[] historyName;
    public static String[] historytime;
    public static String[] historyDate;
    public static String[] historyKicksDeducted;
    public static String[] historydistance;
    public static String[] historybookingId;
    /** End */

    /**** Game list */
    public static String[] gameName;
    /**
     * After validateGameRecord, index i of each game-list array describes the same game. The
     * server's "kicks" goes into gameKicks and "spot_left" into spotsLeft. maxPlayerKicks and
     * gameStatus stay filled with nulls.
     */
    public static String[] gameSelected;
    public static String[] gameId;
    public static String[] latitude;
    public static String[] longitude;
    public static String[] gameTime;
    public static String[] gameDate;
    public static String[] maxPlayerKicks;
    public static String[] gameKicks;
    public static String[] spotsLeft;
    public static String[] gameStatus;
    public static String markerDistance;
    public static String markerMinMax;
    public static String markerSkillLevel;
    public static String ratePage;

    public static String[] rateSelectGame;

    /***** Venue detail (markerClickEvent) */
    public static String venuDetailNumber;
    public static String venueDetailAvailability[];
    public static String venueDetailName;
    public static String venueDetailAddress;
    public static String venueDetailGame[];
    public static String venueDetailGamePrice[];
    /**
     * AdapterForVenueReview sizes its list from venueDetailReviewName and indexes all three arrays
     * with the same position.
     */
    public static String venueDetailReviewName[];
    public static String venueDetailReviewText[];
    public static String venueDetailUserPic[];
    public static String prifilePicurl = "pic";
    public static String venueDetailLatitude;
    public static String venueDetailLongitude;

    /*****end */

    /****Rate selected game */
    public static String rateText[];

}
