package com.example.appslure.gotgame.constant;

import java.io.Serializable;

public class ToggleButtonRecord implements Serializable{
	String bnt1="n";
	String btn2="n";
	String btn3="n";
	String btn4="n";
	String btn5="n";
	public int selectedGameCount;
	
	public String getBnt1() {
		return bnt1;
	}
	public void setBnt1(String bnt1) {
		System.out.println("in POJO CLASS---->"+bnt1);
		this.bnt1 = bnt1;
	}
	
	public String getBtn4() {
		return btn4;
	}
	public void setBtn4(String btn4) {
		this.btn4 = btn4;
	}
	public String getBtn2() {
		return btn2;
	}
	public void setBtn2(String btn2) {
		this.btn2 = btn2;
	}
	public String getBtn3() {
		return btn3;
	}
	public void setBtn3(String btn3) {
		this.btn3 = btn3;
	}
	public String getBtn5() {
		return btn5;
	}
	public void setBtn5(String btn5) {
		this.btn5 = btn5;
	} 

}
