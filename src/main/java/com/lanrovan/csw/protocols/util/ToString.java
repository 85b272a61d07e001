package com.lanrovan.csw.protocols.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ToString {
	
	private ToString() {
	}
	
	// format list
	public static String format(List list) {
		// Null and empty both give "[]", so the output cannot tell them apart.
		if(list == null || list.size() < 1) return "[]";
	    StringBuilder buf = new StringBuilder("[");    
	    try {
	        for(int i = 0; i < list.size(); i++) {
	            // list.get returns Object, so format(Object) is chosen and nested lists use their
	            // own toString. Elements are not separated: "a" and "b" give "[ab]".
	            buf.append(format(list.get(i)));
	        }
	        buf.append("]");
	    } catch (Throwable t) {
	        return "[ ! format list error = < Access list failure > ]";
	    }
	    return buf.toString();
	}
	
	// format map
	public static String format(Map map) {
		if(map == null || map.size() < 1) return "{}";
	    StringBuilder buf = new StringBuilder("{");        
	    try {
	        boolean isFirstEntry = true;
	        // Entries print as key:value joined by ';', e.g. {a:1;b:2}, in the key iterator's
	        // order.
	        for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); ) {
	        	if (isFirstEntry) isFirstEntry = false;//头
                else buf.append(';');//分隔多个key
	        	Object key = iterator.next();
	        	buf.append(format(key)).append(':');//分隔key和value
	        	buf.append(format(map.get(key)));
	        }
	        buf.append("}");
	    } catch (Throwable t) {
	        return "[ ! format map error = < Access map failure > ]";
	    }
	    return buf.toString();
	}
	
	// format object
	public static String format(Object obj) {
	    return obj == null ? "NULL" : obj.toString();
	}

}
