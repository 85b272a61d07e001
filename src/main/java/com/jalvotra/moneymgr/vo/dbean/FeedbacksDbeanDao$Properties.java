/*
 * Lists greenDAO property metadata for the six TBL_FEEDBACK columns; each ordinal equals the
 * cursor offset FeedbacksDbeanDao reads that column from, and uuid is the only one flagged as
 * primary key.
 */
package com.jalvotra.moneymgr.vo.dbean;

import de.greenrobot.dao.Property;

public class FeedbacksDbeanDao$Properties {
	public final static Property uuidProperty = new Property(0, String.class, "uuid", true, "uuid");
	public final static Property contentProperty = new Property(1, String.class, "content", false, "content");
	public final static Property contentTypeProperty = new Property(2, Integer.class, "contentType", false, "contentType");
	public final static Property createTimeProperty = new Property(3, Long.class, "createTime", false, "createTime");
	/**
	 * The Boolean properties are stored by the DAO as INTEGER columns holding 1 or 0.
	 */
	public final static Property isFromSelfProperty = new Property(4, Boolean.class, "isFromSelf", false, "isFromSelf");
	public final static Property isPushProperty = new Property(5, Boolean.class, "isPush", false, "isPush");
}
