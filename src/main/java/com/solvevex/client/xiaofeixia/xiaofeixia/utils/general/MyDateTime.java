/*
 * Static helpers convert between date strings, millisecond or second timestamps and display text,
 * using the device's default time zone. getShortTime turns a past time into a relative label and
 * switches to the full "yyyy-MM-dd HH:mm:ss" form after 30 days. A lazily created singleton
 * exists, but every helper is static.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDateTime {

    private static MyDateTime instance;

    private MyDateTime() {
    }

    public static MyDateTime getInstance() {
        if (null == instance) {
            instance = new MyDateTime();
        }
        return instance;
    }

    //  String转换为Date类型
    public static Date getDateByString(String strDate) {
        if (null == strDate) {
            return null;
        }

        // A new formatter per call means no SimpleDateFormat, which isn't thread-safe, is ever
        // shared between callers.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date strtodate = null;
        try {
            // The text must start in the "yyyy-MM-dd HH:mm:ss" form; otherwise the ParseException
            // is printed and null is returned.
            strtodate = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strtodate;
    }

    public static String times(long time) {
        SimpleDateFormat simpleformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // time is in milliseconds since the epoch, and format accepts it as a Number.
        String times = simpleformat.format(new Long(time));


        return times;
    }


    /**
     * 获取刚才，几分钟前；几小时前，几天前或日期
     *
     * @param tim
     * @return
     */
    public static String getShortTime(long tim) {
        String shortTime = "";
        long recordTime = tim;
        // recordDiff is in milliseconds, and each branch divides by 1000 to compare seconds. A
        // future time gives a negative difference, which falls through to the last branch.
        long recordDiff = Calendar.getInstance().getTimeInMillis()
                - recordTime;
        // 30 * 86400 seconds is 30 days. For example, 7,200,000 ms is 7200 s, which is above 3600,
        // so the label is 2 hours.
        if (recordDiff / 1000 > 30 * 86400) {
            shortTime = MyDateTime.times(tim) + "";
            LogUtil.d(shortTime + "fffffffff");
        } else if (recordDiff / 1000 > 86400) {
            shortTime = (int) (recordDiff / 1000 / 86400) + "天前";
        } else if (recordDiff / 1000 > 3600) {
            shortTime = (int) (recordDiff / 1000 / 3600) + "小时前";
        } else if (recordDiff / 1000 > 60) {
            shortTime = (int) (recordDiff / 1000 / 60) + "分钟前";
        } else if (recordDiff / 1000 > 1) {
            shortTime = (int) (recordDiff / 1000) + "秒前";
        } else {
            shortTime = "刚刚";
        }

        return shortTime;
    }

    /**
     * @param unixTime 要转换的时间戳
     */
    public static String timestampToStr(long unixTime) {
        String str;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //要转换的时间戳
        Timestamp time = new Timestamp(unixTime * 1000);
        str = sdf.format(time);
        return str;
    }


    /**
     * 时间戳秒数转化为时分秒
     *
     * @param time  当前秒数
     * @return
     */
    public static String int2Date(int time) {
        // For example, 3725 s gives 62 minutes, so hours 1, seconds 5 and remaining minutes 2,
        // producing "01:02:05". Hours above 99 print with more digits.
        int minutes = time / 60;
        int h = minutes / 60;
        int s = time % 60;
        int d = minutes % 60;
        return (String.format("%02d:%02d:%02d", h, d, s));
    }
}
