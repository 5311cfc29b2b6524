/*
 * Keeps per-instance yes/no flags for five sports as strings, plus a public selected-game count.
 * Each flag starts as "n" and changes only through its setter, and no setter here updates the
 * count.
 */
package com.example.appslure.gotgame.constant;

import java.io.Serializable;

public class ToggleButtonRecord implements Serializable{
	/**
	 * The setters store any string they are given, including null, without checking it.
	 */
	String basketballYesNo="n";
	String tennisYesNo="n";
	String cricketYesNo="n";
	String footballYesNo="n";
	String badmintonYesNo="n";
	public int selectedGameCount;
	
	public String getBasketballYesNo() {
		return basketballYesNo;
	}
	public void setBasketballYesNo(String basketballYesNo) {
		System.out.println("in POJO CLASS---->"+basketballYesNo);
		this.basketballYesNo = basketballYesNo;
	}
	
	public String getFootballYesNo() {
		return footballYesNo;
	}
	public void setFootballYesNo(String footballYesNo) {
		this.footballYesNo = footballYesNo;
	}
	public String getTennisYesNo() {
		return tennisYesNo;
	}
	public void setTennisYesNo(String tennisYesNo) {
		this.tennisYesNo = tennisYesNo;
	}
	public String getCricketYesNo() {
		return cricketYesNo;
	}
	public void setCricketYesNo(String cricketYesNo) {
		this.cricketYesNo = cricketYesNo;
	}
	public String getBadmintonYesNo() {
		return badmintonYesNo;
	}
	public void setBadmintonYesNo(String badmintonYesNo) {
		this.badmintonYesNo = badmintonYesNo;
	} 

}
