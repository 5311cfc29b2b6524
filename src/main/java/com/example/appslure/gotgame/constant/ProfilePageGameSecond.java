/*
 * Holds one text value for each of five sports in static fields, so every caller reads and writes
 * the same process-wide values through the static getters and setters. Because the fields are
 * static, they are not written out when an instance is serialized.
 */
package com.example.appslure.gotgame.constant;

import java.io.Serializable;

public class ProfilePageGameSecond implements Serializable {

	/**
	 * Each of the five fields starts as null until its setter runs.
	 */
	static String basketball;
	static  String tennise;
	static  String cricket;
	static  String football;
	static String badminton;
	public static String getBasketball() {
		return basketball;
	}
	public static void setBasketball(String basketball) {
		ProfilePageGameSecond.basketball = basketball;
	}
	public static String getTennise() {
		return tennise;
	}
	public static void setTennise(String tennise) {
		ProfilePageGameSecond.tennise = tennise;
	}
	public static String getCricket() {
		return cricket;
	}
	public static void setCricket(String cricket) {
		ProfilePageGameSecond.cricket = cricket;
	}
	public static String getFootball() {
		return football;
	}
	public static void setFootball(String football) {
		ProfilePageGameSecond.football = football;
	}
	public static String getBadminton() {
		return badminton;
	}
	public static void setBadminton(String badminton) {
		ProfilePageGameSecond.badminton = badminton;
	}
	


}
