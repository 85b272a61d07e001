/*
 * Gives greenDAO query metadata for the two timing-record columns, whose ordinals match the DAO's
 * cursor offsets.
 */
package com.jalvotra.moneymgr.vo.dbean;

import de.greenrobot.dao.Property;

public class DBeanTimingRecordDao$Properties {
	public final static Property keyProperty = new Property(0, String.class, "key", true, "key");
	public final static Property recordYmdProperty = new Property(1, int.class, "recordYmd", false, "recordYmd");
}
