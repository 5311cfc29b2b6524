package com.example.appslure.gotgame.constant;

import java.io.Serializable;

/**
 * This class is to store and fetch the profile data.
 */

public class ProfiLePageGame implements Serializable {
    /**
     * Same shape as GameSelected but a separate type, so one cannot be cast to the other. No
     * serialVersionUID is declared, so changing the fields breaks copies serialized before the
     * change.
     */
    String basketball;
    String tennise;
    String cricket;
    String football;
    String badminton;

    public String getBasketball() {
        return basketball;
    }

    public void setBasketball(String basketball) {
        this.basketball = basketball;
    }

    public String getTennise() {
        return tennise;
    }

    public void setTennise(String tennise) {
        this.tennise = tennise;
    }

    public String getCricket() {
        return cricket;
    }

    public void setCricket(String cricket) {
        this.cricket = cricket;
    }

    public String getFootball() {
        return football;
    }

    public void setFootball(String football) {
        this.football = football;
    }

    public String getBadminton() {
        return badminton;
    }

    public void setBadminton(String badminton) {
        this.badminton = badminton;
    }
}
