/*
 * Keeps one String per sport in a single object that screens can pass around. The fields start as
 * null, and the setters store whatever value they are given. Implementing Serializable lets an
 * instance be written into an Intent extra or a Bundle. All fields are Strings, so serialization
 * needs nothing more.
 */
package com.example.appslure.gotgame.constant;

import java.io.Serializable;

/**
 * This class is to store /fetch the selected game value through out the application using one object.
 */
public class GameSelected implements Serializable {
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
