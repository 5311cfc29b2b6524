/*
 * Gathers values shared across the app as public static fields of one class. Most of the
 * initialized strings are shared-preference keys and file names, used with Configuration's setter
 * the way Getting_Game_Record uses PREFS_NAME, profilepic, offlineName, offlineKicks and
 * rate_game_id. Fields with no initializer, both single strings and arrays, start as null and act
 * as holders that code fills and reads. Only GOOGLE_PROJ_ID and MSG_KEY are final, so every other
 * field, key strings included, can be reassigned from anywhere.
 */
package com.example.appslure.gotgame.constant;

/**
 * This is constant class where storing the constant value used through out the application.
 */
public class Constant {
    /**
     * Both address fields hold the same value, so code that reads either one reaches the same
     * endpoint.
     */
    public static String webserice_url = "https://api.example/demo19/index.php/webservice/signup/";
    public static String webservice_url = "https://api.example/demo19/index.php/webservice/signup/";
    /**
     * This is the same file name as ConstantEmail.PREFS_NAME, so keys from both classes land in
     * one preference file and must not clash.
     */
    public static String PREFS_NAME = "MyPrefsFile";
    public static String SharedPreference_LoginEmail = "email";
    public static String emailidSignupTime = "signuptime";

    /** For sharedPrefrenece */
    public static String football = "football";
    public static String basketbal = "basketball";
    public static String cricket = "cricket";
    public static String lawntennis = "lawntennis";
    public static String badminton = "badminton";
    /**
     * Holds the same text as cricket, and createtitle below holds the same text as createfootball.
     */
    public static String title = "cricket";
    public static String email = "email";
    public static String userName = "userName";
    public static String profilepic = "profiePic";
    /**
     * Has no initializer, so it is null until some code assigns it. Unlike the key strings around
     * it, it stores a value rather than naming one.
     */
    public static String usrname;
    public static String usrProfileName;
    public static String profileName = "profileName";
    public static String emailId_login = "emailLogin";
    public static String user_id = "id";
    public static String venu_id = "Venuid";
    public static String user_veryfy = "user_veryfy";
    public static String rate_game_id = "rategameId";
    public static String offlineName = "offlineName";
    public static String offlineKicks = "offlineKicks";
    /**
     * userKicks and finalKicks are holders with no initializer. They are separate from the
     * offlineKicks key above, which only names a preference entry.
     */
    public static String userKicks;
    public static String finalKicks;
    public static String aboutYourSelf = "aboutYourSelf";
    public static String checkEmailForShowDirection = "checkEmilForshowdirecition";
    public static String checkIdForCreateGame = "checkIdForCreateGame";
    public static String latitudeSkillLeverAdapter = "latitudeSkillLeverAdapter";
    public static String longitudeSkillLeverAdapter = "longitudeSkillLeverAdapter";

    /** GCM registration id */
    public static String SHARED_PREFERENCE_SignupRegistrationID = "signupTimegcmId";
    public static String SHARED_PREFERENCE_LoginRegistrationID = "loginGcmId";

    /** Internet toast message */
    public static String ERR_INTERNET_CONNECTION_NOT_FOUND_MSG = "No Internet Connnection";
    public static String ERR_INTERNET_CONNECTION_SMAILL_MSG = "Please Check your internet connection.";
    public static String ERR_INTERNET_CONNECTION_NOT_FOUND = "No Internet Connection";

    /** this condition for the game selection */
    public static String cricketSelected = "th";
    public static String basketBallSelected = "the";
    public static String footballSelected = "they";
    public static String badmintonSelected = "thend";
    public static String tenniseSelected = "theee";
    public static String checkIdFordirection = "checkIdFordirection";
    public static String currentLocation = "location";
    public static String checkIdAttheFilterGame = "checkIdAttheFilterGame";
    public static String createfootball = "createfootball";
    public static String createbasketball = "createbasketball";
    public static String createcricket = "createcricket";
    public static String createlawntennis = "createlawntennis";
    public static String createbadminton = "createbadminton";
    public static String createtitle = "createfootball";


    /** User currentLocation  */
    public static String login_latitude = "latitude";
    public static String login_longitude = "longitude";
    /**
     * These four key strings are all different, so values stored under them in one preference file
     * do not overwrite each other.
     */
    public static String creategame_lat = "create_lat";
    public static String creategame_long = "create_log";

    /** create game field */
    public static String maxPlayer = "maxPlayer";

    /** For signUp page */
    public static String age = "userAge";
    public static String contact = "userCo";
    public static String otp = "usrOtp";
    public static String gender = "usergender";
    public static String emailId = "userEmailId";
    public static String atsignupEmailId = "atsighnupEmailId";
    public static String emaiId;
    public static String password;

    public static String ageprofile;
    public static String description;

    /** for filter screen */
    public static String nameOfGame = "football";
    public static String skillLevel = "skill_lever";
    public static String no_of_player = "player_number";
    public static String distance = "distance";

    /** for adapter */
    public static String[] userGrouplistId;
    /**
     * This array and the ones that follow are null until assigned, so readers must handle null as
     * well as an empty array.
     */
    public static String[] userGroupListName;
    public static String listViewGameName;
    public static String listViewDate;
    public static String listViewTime;
    public static String listViewLocation;
    public static String listViewSkillLevel;
    public static String listGameKicks;

    public static String kickDeducted;

    /** Shared Preference field */
    public static String createGameRecord = "createGaemUserRecord";
    public static String ratingRecord = "btnReting";

    /** ImageView filter field */
    public static String[] ratingUserId;
    public static String[] ratingUserName;
    public static String[] ratingUserImage;
    public static String[] userRating;
    public static String[] cityName;
    public static String[] totalLocation;
    public static String[] venue_id;
    public static String[] noOfSelectedImage;
    public static String[] filter_stadium;
    public static String[] filterVenu_name;
    public static String[] filterCost;
    public static String[] filterAddress;
    public static String[] filterImage;
    /**
     * The ...Pic strings hold fixed tags. filterGame_name and selectedImage among them have no
     * initializer and start as null.
     */
    public static String cricketPic = "crick";
    public static String footballPic = "footbal";
    public static String filterGame_name;
    public static String basketBallPic = "basket";
    public static String tennisePic = "tennise";
    public static String badmintonPic = "badminton";
    public static String selectedImage;

    public static String numberOfGame = "rht";

    /** GCM sender id and message key */
    public static final String GOOGLE_PROJ_ID = "YOUR_GCM_SENDER_ID";
    public static final String MSG_KEY = "m";
}
