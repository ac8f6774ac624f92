/*
 * Pads and shifts delivery clock times written as "H:m": each method parses the text, formats the
 * result as zero-padded "HH:mm", and hands the input back unchanged when it does not parse.
 */
package com.norrinix.mall.flygood.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 配送时间文字的工具
 */
public class CommonTools {

	/**
	 * "H:m" 格式的时间补齐为 "HH:mm"，如 "10:0" 为 "10:00"；不能解析时原样返回
	 */
	public static String String2Data(String time) {
		try {
			return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new SimpleDateFormat("H:m", Locale.CHINA).parse(time));
		} catch (ParseException e) {
			return time;
		}
	}

	/**
	 * "H:m" 格式的时间加 15 分钟，返回 "HH:mm"，如 "10:0" 为 "10:15"；不能解析时原样返回
	 */
	public static String TimeAdd15(String time) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new SimpleDateFormat("H:m", Locale.CHINA).parse(time));
			// Only the time of day survives formatting, so crossing midnight wraps, e.g. "23:50"
			// gives "00:05".
			calendar.add(Calendar.MINUTE, 15);
			return new SimpleDateFormat("HH:mm", Locale.CHINA).format(calendar.getTime());
		} catch (ParseException e) {
			return time;
		}
	}
}
