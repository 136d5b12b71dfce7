/*
 * Holds two int values that are set together by the two-argument constructor or one at a time
 * through the setters; the no-argument form leaves both at 0.
 */
package com.evvoza.chinesemooc.model;

public class HomeCate {
	private int resInt;
	private int strInt;

	public HomeCate(int resInt, int strInt) {
		this.resInt = resInt;
		this.strInt = strInt;
	}

	public HomeCate() {
	}

	public int getResInt() {
		return resInt;
	}

	public void setResInt(int resInt) {
		this.resInt = resInt;
	}

	public int getStrInt() {
		return strInt;
	}

	public void setStrInt(int strInt) {
		this.strInt = strInt;
	}

}
