/*
 * Prints a series of unrelated library checks: UUID length, HashMap nulls, power-based arithmetic,
 * string formatting, date formatting and pre-increment.
 */
package com.torvevan.test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Test2 {
	public static void main(String[] args) {
		
		String uid = UUID.randomUUID().toString();
		// A random UUID's text form is always 36 characters: 32 hex digits and four hyphens.
		System.out.println(uid.length()+":"+uid);
		
		Map<Integer,Integer> map = new HashMap<>();
		// HashMap accepts one null key and null values, so this prints {null=null, 1=1}.
		map.put(null, null);
		map.put(1, 1);
		System.out.println(map);
		double baseRate = 1.1;
		int base = 13;
		// 1.1 raised to the 13th is about 3.4523; times 28.8 below it becomes about 99.43.
		double 提成 = Math.pow(baseRate, base);
		System.out.println(提成);
		double 每人提成基数 = 28.8;
		int 每棵成本 = 69;
		double 收入1 = Math.pow(baseRate, base) * 每人提成基数;
		System.out.println(收入1);
		double 总提成 = 收入1 * (每棵成本 * 100);
		System.out.println(总提成);
		System.out.println(System.currentTimeMillis());
		
		String a = "120.33";
		String b = String.format(Locale.getDefault(), "%s", a);
		System.out.println(b);
		double c = 830277.0;
		System.out.println(c);
		
		Date date = new Date();
		System.out.println(date);
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddhhmmSS");
		String format = f.format(new Date());
		System.out.println(format);
		int n = 2;
		// Pre-increment makes n 3 and assigns that 3, widened to long.
		long 当前ID值 = ++n;
		System.out.println(当前ID值);
		
	}
	
}
