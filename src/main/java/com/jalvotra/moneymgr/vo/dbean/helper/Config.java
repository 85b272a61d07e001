/*
 * Holds the package-private log tag and database file name that the database helper classes share.
 */
package com.jalvotra.moneymgr.vo.dbean.helper;

public class Config {

	static final String LOG_TAG = "db-info";
	static final String DB_NAME = "moneymgr.so";

	private Config() {
	}
}
