/*
 * Clears all rows from the category, flow relation and detail flow tables for the 107→108 step, so
 * these tables start empty while their schemas stay.
 */
package com.jalvotra.moneymgr.vo.dbean.helper.dbupdate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class V107_108_Actuator {
	public void upgrade(Context context, SQLiteDatabase db) {
		//删除所有类别信息，重新更新
		db.execSQL("DELETE FROM 'TBL_CATEGORY'");
		db.execSQL("DELETE FROM 'TBL_FLOW_RELATION'");
		db.execSQL("DELETE FROM 'TBL_DETAIL_FLOW'");
	}
}
