package com.example.appslure.gotgame.bean;

/**
 * To get and set the referral code.
 */
public class ReferralCode {
    /**
     * Static, so there is one referral code per process. It stays null until set.
     */
    private static String referralCode;

    public static String getReferralCode() {
        return referralCode;
    }

    public static void setReferralCode(String referralCode) {
        ReferralCode.referralCode = referralCode;
    }
}
