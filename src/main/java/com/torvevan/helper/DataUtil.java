/*
 * Builds an order id from "wms" plus the current local time as yyyyMMddHHmmss, which is 14 digits
 * to the second.
 */
package com.torvevan.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtil {

	public static String getOrderId() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String formatStr = formatter.format(new Date());
		return new StringBuilder("wms").append(formatStr).toString();
	}
}
