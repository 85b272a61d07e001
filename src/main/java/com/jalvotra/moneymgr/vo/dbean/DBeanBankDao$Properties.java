package com.jalvotra.moneymgr.vo.dbean;

import de.greenrobot.dao.Property;

/**
 * Properties of entity KeyValueItem, stored by DBeanBankDao.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class DBeanBankDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Name = new Property(1, String.class, "name", false, "name");
    public final static Property EName = new Property(2, String.class, "value", false, "eName");
}
