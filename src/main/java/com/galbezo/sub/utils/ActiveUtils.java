package com.galbezo.sub.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for "yyyy-MM-dd" strings and millisecond timestamps.
 */
public class  ActiveUtils {

    /**
     * One SimpleDateFormat per thread, because the class keeps parse state and is not safe to
     * share.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    /**
     *与当前时间判断
     */
    public static boolean IsYesterday(String stringData) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar inputTime = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(stringData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date ==null){
            return false;
        }
        inputTime.setTime(date);
        now.add(Calendar.DAY_OF_YEAR, -1);
        // True only when the date is the day before today, also when that day falls in the
        // previous year. Example: today is day 40 and the input is day 39, so the result is true.
        return ((inputTime.get( Calendar.YEAR ) == now.get( Calendar.YEAR ))&&( inputTime .get( Calendar.DAY_OF_YEAR ) == now .get( Calendar.DAY_OF_YEAR ) )) ;
    }

    /**
     * Takes epoch milliseconds as text; input that is not a number throws NumberFormatException
     * from parseLong.
     */
    public static String getStrTime( String cc_time) {
        // A new instance on each call, so it does not use the thread-local format.
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        long lcc_time = Long.parseLong(cc_time );
        return sdf.format(new Date(lcc_time));
    }


    /**
     * @return 获取 SimpleDateFormat 为了线程安全问题
     */
    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }


}
