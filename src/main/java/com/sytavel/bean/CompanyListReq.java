/*
 * Request holder carrying a single park user id string, set and read through plain accessors.
 */
package com.sytavel.bean;

public class CompanyListReq{
	private String parkUserId;

	/** 园区用户id */
	public void setParkUserId(String parkUserId){
		this.parkUserId = parkUserId;
	}
	/** 园区用户id */
	public String getParkUserId(){
		return this.parkUserId;
	}
}
