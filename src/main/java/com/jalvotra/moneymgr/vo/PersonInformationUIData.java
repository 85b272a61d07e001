/*
 * Plain field holder for a user's account, email, phone number and head portrait.
 */
package com.jalvotra.moneymgr.vo;

public class PersonInformationUIData {
	public String sLanrovanAccount;
	public String sEmail;
	public String sPhoneNumber;
	public String bHeadPortrait;
}
