/*
 * Works on 48 half-hour slots per day, written unpadded such as "9:30", and on "yyyy-MM-dd" dates
 * read from the device clock. getStartIndex picks the first bookable slot, normally 61 to 90
 * minutes ahead, and buildDateList lists dates from today or from tomorrow to match it. The
 * interval methods pair a slot with the next one and roll to the next day after 23:30.
 */
package com.norrinix.mall.flygood.utils;

import android.annotation.SuppressLint;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/** 
 * 预约时间相关的工具类
 * 获取今天、之后2天 可选预约时间(48段)<br/>
 * 
 */
public class BookingDateTimeUtil {
	
	/** 可选择天数*/
	static int MAX_DAYS = 3;
	public static boolean isNeedToRebooking(String oldTime){
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String nowTime = dfs.format(new Date());
		long between = 0;
        try {
            Date begin=dfs.parse(oldTime);
            Date end = dfs.parse(nowTime);
            // Positive while oldTime is still ahead; if parsing fails it stays 0.
            between=(begin.getTime()-end.getTime());
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
		// This day-to-millisecond breakdown only feeds the log lines below.
		long day=between/(24*60*60*1000);
		long hour=(between/(60*60*1000)-day*24);
		long min=((between/(60*1000))-day*24*60-hour*60);
		long s=(between/1000-day*24*60*60-hour*60*60-min*60);
		long ms=(between-day*24*60*60*1000-hour*60*60*1000-min*60*1000-s*1000);
		System.out.println(nowTime+"++"+oldTime);
		System.out.println(day+"天"+hour+"小时"+min+"分"+s+"秒"+ms+"毫秒");
		// Integer division truncates, so anything less than a full hour ahead, such as 59 minutes,
		// and any past time give true.
		return between/(60*60*1000)<1;
	}
	
	/** 
	 * 获取预约时间段<br/>
	 */
	public static ArrayList<String> getDayTimeList(int startIndex){
		ArrayList<String> list = new ArrayList<String>();
		
		// 48 wraps to 0, which makes 0:00 the slot after 23:30.
		if(startIndex == 48){
			startIndex = 0;
		}
		
		for(int i=startIndex;i<48;i++){
			String tempTime ="";
			
			// Odd slots fall on the half hour, so slot 19 gives "9:30".
			if(i%2 == 0){
				tempTime = i/2 + ":" + "00";
			}else{
				tempTime = i/2 + ":" + "30";
			}
			
			list.add(tempTime);
		}
		return list;
	}
	
	public static String[] getDefBookingTimeInterval(){
		String time = getDayTimeList(getStartIndex()).get(0);
		String date = buildDateList().get(0);
		String startTime = date + " " + time;

		String endTime;
		// For example, start 21 gives "10:30" to "11:00". Start 47 ends at 0:00 on the next date
		// through the wrap in getDayTimeList.
		if(getStartIndex()==0){
			endTime = date + " " + getDayTimeList(getStartIndex()+1).get(0);
		}else if(getStartIndex()==47){
			endTime = getBeforeAfterDate(date, 1) + " " + getDayTimeList(getStartIndex()+1).get(0);
		}else{
			endTime = date + " " + getDayTimeList(getStartIndex()+1).get(0);
		}
		
		return new String[]{startTime,endTime};
	}
	
	public static String[] getSelectBookingTimeInterval(String dateSelect,String selectTime){
		ArrayList<String> list = getDayTimeList(0);
		
		String startTime = dateSelect + " " + selectTime;
		String endTime ;
		
		// A time that is not in the list keeps index 0, so its end is 0:30 on the selected date.
		int index = 0;
		for(int i=0;i<list.size();i++){
			if(list.get(i).equals(selectTime)){
				index = i;
			}
		}
		
		if(index == 0){
			endTime = dateSelect + " " + list.get(1);
		}else if(index == 47){
			endTime = getBeforeAfterDate(dateSelect, 1) + " " + list.get(0);
		}else{
			endTime = dateSelect + " " + list.get(index+1);
		}
		
		return new String[]{startTime,endTime};
	}

	@SuppressLint("SimpleDateFormat") 
	public static ArrayList<String> buildDateList(){
        SimpleDateFormat   dateFormat24   =   new  SimpleDateFormat( "yyyy-MM-dd" );
        Calendar cal=Calendar.getInstance();
        String nowDate = dateFormat24.format(cal.getTime()); 
		ArrayList<String> list = new ArrayList<String>();
        
        Time time = new Time();
        time.set(System.currentTimeMillis());
        String nowTime = time.format2445().substring(9, 11);	//获取系统时间的小时
		int curIndex = Integer.valueOf(nowTime)+1;
		// During the 23:00 hour the first slot falls on tomorrow, so only the next two dates are
		// listed.
		if(curIndex>23){
			for(int i=1;i<MAX_DAYS;i++){
				list.add(getBeforeAfterDate(nowDate, i).toString());
			}
			return list;
		}
		
		
		// Index 0 only occurs here from 22:30 to 22:59, when the first slot is tomorrow's 0:00.
		if(getStartIndex()==0){
			for(int i=1;i<MAX_DAYS;i++){
				list.add(getBeforeAfterDate(nowDate, i).toString());
			}
		}else{
			for(int i=0;i<MAX_DAYS;i++){
				if(i==0){
					list.add(nowDate);
				}else{
					list.add(getBeforeAfterDate(nowDate, i).toString());
				}
			}
		}
		
		
		return list;
	}
	
	@SuppressLint("SimpleDateFormat") 
	public static int getStartIndex(){
		int startIndex = 0;
		Time time = new Time();
		time.set(System.currentTimeMillis());
		String nowTime = time.format2445();	//获取系统时间
		// Characters 9-10 and 11-12 of the format2445 output hold the hour and the minute. At 9:10
		// this gives 10*2+1 = 21 (10:30), and at 9:40 it gives 22 (11:00). In the 23:00 hour the
		// result is 1 or 2, and from 22:30 the value 48 becomes 0.
		int curIndex = Integer.valueOf(nowTime.substring(9, 11))+1;
		int mini = Integer.valueOf(nowTime.substring(11, 13));
		if(curIndex>23){
			startIndex = (curIndex-24)*2 + (mini<30?1:2);
		}else{
			if((curIndex*2 + (mini<30?1:2))>=48){
				startIndex = 0;
			}else{
				startIndex = curIndex*2 + (mini<30?1:2);
			}
			
		}
		return startIndex;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static java.sql.Date getBeforeAfterDate(String datestr,int day){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        
        java.sql.Date olddate;
		try {
			// Strict parsing rejects values such as month 13; any bad string throws a
			// RuntimeException.
			df.setLenient(false);
			olddate = new java.sql.Date(df.parse(datestr).getTime());
		} catch (ParseException e) {
			throw new RuntimeException("日期转换错误");
		}
         
        Calendar cal = new GregorianCalendar();
        cal.setTime(olddate);
        int Year = cal.get(Calendar.YEAR);
        int Month = cal.get(Calendar.MONTH);
        int Day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar rolls an out-of-range day into the next month, so the 31st of a 31-day month
        // plus 1 gives the 1st.
        int NewDay = Day + day;
        cal.set(Calendar.YEAR, Year);
        cal.set(Calendar.MONTH, Month);
        cal.set(Calendar.DAY_OF_MONTH, NewDay);
        
        // java.sql.Date prints as yyyy-mm-dd, the form that the string concatenations in this
        // class rely on.
        olddate = new java.sql.Date(cal.getTimeInMillis());
        return olddate;
    }
}
