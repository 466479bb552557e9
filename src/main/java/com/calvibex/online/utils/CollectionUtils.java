/*
 * Provides one null-safe check for whether a list has any elements.
 */
package com.calvibex.online.utils;

import java.util.List;

public class CollectionUtils {
	/**
	 * 是否有数据
	 * 
	 * @param list
	 * @return
	 */
	public static boolean isHasData(List<? extends Object> list) {
		// Null and empty lists both count as having no data.
		if (list == null || list.size() == 0) {
			return false;
		} else {
			return true;
		}
	}
}
