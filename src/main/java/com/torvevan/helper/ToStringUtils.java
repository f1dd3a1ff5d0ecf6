/*
 * Produces debug strings by reflection. fieldToString writes the class name and then each declared
 * field as name=value, opening private fields to do so. methodToString writes the names of all
 * public methods, inherited ones included.
 */
package com.torvevan.helper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 
 * 实体类型转换成字符串
 *
 */
public class ToStringUtils {

	public static String fieldToString(Object obj) throws IllegalArgumentException, IllegalAccessException,
			NoSuchFieldException, SecurityException {
		StringBuffer sb = new StringBuffer(500);
		// getDeclaredFields leaves out fields inherited from superclasses.
		Field[] fields = obj.getClass().getDeclaredFields();
		sb.append(obj.getClass().getName()).append(";");
		for (Field f : fields) {
			f.setAccessible(true);
			sb.append(f.getName()).append("=").append(f.get(obj)).append(";");
		}

		return sb.toString();
	}

	public static String methodToString(Object obj) {
		StringBuffer sb = new StringBuffer(500);
		Method[] methods = obj.getClass().getMethods();
		for (Method m : methods) {
			sb.append(m.getName()).append(";");
		}
		return sb.toString();
	}
}
