/*
 * Collects small static helpers used by the screens. Date helpers build a fresh Locale.CHINA
 * formatter on every call, so no formatter is shared between threads. Money helpers use BigDecimal
 * and round down to two decimals. The input helpers go through the InputMethodManager. The
 * double-tap guard keeps its own static clock, separate from ClickUtil's.
 */
package com.galmeto.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galmeto.base.R;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.ClipboardUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Formatting, input and device helpers of the screens. Dates of the server are "yyyy-MM-dd"
 * (birthdays) or "yyyy-MM-dd HH:mm:ss" (times); money is in fen.
 */
public class Utility {

    /** 金币 per 元 when coins are shown as cash. */
    private static final int COIN_PER_YUAN = 10000;
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");

    private static long lastClickTime = 0;

    /** Copies [text] to the clipboard and says so. */
    public static void copy(String text, Context context) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // An empty or null text returns above, before any copy or toast.
        ClipboardUtil.saveTextToClipboard(context, text);
        ToastUtil.show(context, "已复制到剪贴板");
    }

    /** A "yyyy-MM-dd" date as milliseconds; 0 when it can't be read. */
    public static long formatTime(String date) {
        return parse("yyyy-MM-dd", date);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as seconds; 0 when it can't be read. */
    public static long formatTime2(String time) {
        return parse("yyyy-MM-dd HH:mm:ss", time) / 1000;
    }

    /**
     * Parsing uses the device time zone and lenient SimpleDateFormat rules. Empty text or text
     * that fails to parse gives 0, so callers cannot tell a failure from the epoch.
     */
    private static long parse(String pattern, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Milliseconds (as text) as the day "yyyy-MM-dd". */
    public static String getStrTime(String millis) {
        // isNumeric rejects signs and separators, so a negative or decimal value gives "" here.
        if (TextUtils.isEmpty(millis) || !isNumeric(millis)) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /** Today as "yyyyMMdd". */
    public static String getNowTime2() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** Full years from a birthday (ms) to today; 0 for none or a future one. */
    public static int getAge(long birthday) {
        // A birthday of 0 or below counts as unset, and one after now gives 0 further down.
        if (birthday <= 0) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthday);
        if (birth.after(now)) {
            return 0;
        }
        // The year difference is one too high until this year's birthday arrives. For example, a
        // birthday in 2000-06-15 checked on 2024-03-01 gives 24, which drops to 23 below.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Month and day, not the day of the year, which a 29 February in one of the years shifts.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** Seconds (as text) as "HH:mm:ss". */
    public static String secToTime(String seconds) {
        // A non-numeric or empty value is treated as 0 seconds, giving "00:00:00".
        int time = isNumeric(seconds) ? Integer.parseInt(seconds) : 0;
        // For example, "3725" gives 1 h, 2 min and 5 s, so "01:02:05". Hours of 100 or more print
        // with more than two digits.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
    }

    /** Fen as yuan with two decimals. */
    public static String fen2yuan(int fen) {
        // Dividing by 100 always ends in a finite decimal, so divide() needs no rounding mode. For
        // example, 12345 gives "123.45", and 100 gives "1.00" after setScale pads it.
        return new BigDecimal(fen).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /** Coins as yuan with two decimals. */
    public static String getCashByCoin(int coin) {
        // For example, 12345 coins divide to 1.2345, which rounds down to "1.23". A division by
        // 10000 always ends, so no ArithmeticException is thrown.
        return new BigDecimal(coin).divide(new BigDecimal(COIN_PER_YUAN)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /** A number with at most two decimals, no trailing zeros: 12.5 gives "12.5", 3 gives "3". */
    public static String numformat(float number) {
        // Float.toString gives the short decimal form, so 0.1f becomes 0.1 rather than its binary
        // expansion. HALF_UP turns 2.345 into 2.35. toPlainString keeps 100 as "100", where
        // stripTrailingZeros alone would print "1E+2".
        return new BigDecimal(Float.toString(number)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /** Digits only. */
    public static boolean isNumeric(String str) {
        // Only ASCII digits 0-9 match, and the whole string must match. "12a", "-1" and "" all
        // give false.
        return !TextUtils.isEmpty(str) && NUMERIC.matcher(str).matches();
    }

    /** The level badge: the level as text on the background of its level band. */
    public static void getSmallLevelBg(int level, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(String.valueOf(level));
        int bg;
        // The checks go from the highest band down and the first match wins. For example, level 95
        // takes the 90 background, 103 takes stage 7, and any level below 30, including 0 or a
        // negative level, takes the 1 background.
        if (level >= 105) {
            bg = R.drawable.flag_icon_level_stage_small_9;
        } else if (level >= 104) {
            bg = R.drawable.flag_icon_level_stage_small_8;
        } else if (level >= 103) {
            bg = R.drawable.flag_icon_level_stage_small_7;
        } else if (level >= 102) {
            bg = R.drawable.flag_icon_level_stage_small_6;
        } else if (level >= 101) {
            bg = R.drawable.flag_icon_level_stage_small_5;
        } else if (level >= 90) {
            bg = R.drawable.flag_icon_level_stage_small_90;
        } else if (level >= 60) {
            bg = R.drawable.flag_icon_level_stage_small_60;
        } else if (level >= 30) {
            bg = R.drawable.flag_icon_level_stage_small_30;
        } else {
            bg = R.drawable.flag_icon_level_stage_small_1;
        }
        textView.setBackgroundResource(bg);
    }

    public static void openKeybord(EditText editText, Context context) {
        // The view takes focus first, because the input method serves the focused view. With
        // SHOW_IMPLICIT the system may still choose not to show the keyboard.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeybord(EditText editText, Context context) {
        hideInputMethod(context, editText);
    }

    public static void hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input method service or a null view returns without any action.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dp2px(float dp, View view) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True when at least 500 ms passed since the last tap that went ahead, so this tap may go
     * ahead; false for a fast repeat.
     */
    public static boolean checkFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            // Only a tap that passes moves the clock. This clock is static and shared by all
            // callers of this method.
            lastClickTime = time;
            return true;
        }
        return false;
    }

    /**
     * The state of app [packageName]: 1 in the foreground, 2 in the background, 3 not running.
     */
    public static int getAppSatus(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or process list counts as "not running" (3).
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return 3;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The process name must equal the package exactly, and the first match decides. Only
            // IMPORTANCE_FOREGROUND gives 1; every other importance, visible ones included, gives
            // 2.
            if (info.processName.equals(packageName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 2;
            }
        }
        return 3;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /** App version and device, for feedback. */
    public static String getAppInfo() {
        String version = "";
        try {
            Context context = AppCache.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the package info cannot be read, the version part is empty and the string starts with
        // "v_". Otherwise it reads, for example, "v1.0_<brand>_<model>_Android<release>".
        return "v" + version + "_" + Build.BRAND + "_" + Build.MODEL + "_Android" + Build.VERSION.RELEASE;
    }
}
