/*
 * Logging facade over Timber. init plants a LogConfig tree, and until a tree is planted Timber
 * discards messages. The static level methods compute a tag of the form [Class method:line] from
 * the call stack and pass it to Timber.tag, which sets a one-shot tag for the next log call on the
 * current thread; they then log through the shared LogPrinter. tag(String) lets callers choose the
 * tag themselves and chain a LogPrinter call.
 */
package com.quararen.logger;

import timber.log.Timber;

/**
 * @Description: 日志打印工具类
 */
public class LogUtil {

    /**
     * Stateless and shared by all callers; the tag it logs with is the one set by Timber.tag just
     * before.
     */
    private static LogPrinter printer = new LogPrinter();

    private LogUtil() {

    }

    public static void init(LogConfig config) {
        Timber.plant(config);
    }

    /**
     * Must be followed at once by a log call on the same thread, otherwise the tag is used by
     * whichever Timber call comes next there.
     */
    public static LogPrinter tag(String tag) {
        Timber.tag(tag);
        return printer;
    }

    /**
     * timber 方法
     */
    public static void i(String message, Object... args) {
        // tag() must be called directly from here: it reads stack frame 2, which is the caller of
        // i only when tag() sits one call below this method.
        tag(tag()).i(message, args);
    }

    public static void i(Throwable t, String message, Object... args) {
        tag(tag()).i(t, message, args);
    }

    public static void i(Throwable t) {
        tag(tag()).i(t);
    }

    public static void d(String message, Object... args) {
        tag(tag()).d(message, args);
    }

    public static void d(Throwable t, String message, Object... args) {
        tag(tag()).d(t, message, args);
    }

    public static void d(Throwable t) {
        tag(tag()).d(t);
    }

    public static void v(String message, Object... args) {
        tag(tag()).v(message, args);
    }

    public static void v(Throwable t, String message, Object... args) {
        tag(tag()).v(t, message, args);
    }

    public static void v(Throwable t) {
        tag(tag()).v(t);
    }

    public static void w(String message, Object... args) {
        tag(tag()).w(message, args);
    }

    public static void w(Throwable t, String message, Object... args) {
        tag(tag()).w(t, message, args);
    }

    public static void w(Throwable t) {
        tag(tag()).w(t);
    }

    public static void e(String message, Object... args) {
        tag(tag()).e(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        tag(tag()).e(t, message, args);
    }

    public static void e(Throwable t) {
        tag(tag()).e(t);
    }

    public static void wtf(String message, Object... args) {
        tag(tag()).wtf(message, args);
    }

    public static void wtf(Throwable t, String message, Object... args) {
        tag(tag()).wtf(t, message, args);
    }

    public static void wtf(Throwable t) {
        tag(tag()).wtf(t);
    }

    /**
     * priority is an android.util.Log level such as Log.DEBUG; the other overloads fix it by
     * method name.
     */
    public static void log(int priority, String message, Object... args) {
        tag(tag()).log(priority,message,args);
    }

    public static void log(int priority, Throwable t, String message, Object... args) {
        tag(tag()).log(priority, t, message, args);
    }

    public static void log(int priority, Throwable t) {
        tag(tag()).log(priority, t);
    }

    /**
     *  one tag
     */
    public static class LogPrinter {

        /**
         * Each method forwards to the Timber call of the same level, which dispatches to every
         * planted tree.
         */
        public void i(String message, Object... args) {
            Timber.i(message, args);
        }

        public void i(Throwable t, String message, Object... args) {
            Timber.i(t, message, args);
        }

        public void i(Throwable t) {
            Timber.i(t);
        }

        public void d(String message, Object... args) {
            Timber.d(message, args);
        }

        public void d(Throwable t, String message, Object... args) {
            Timber.d(t, message, args);
        }

        public void d(Throwable t) {
            Timber.d(t);
        }

        public void v(String message, Object... args) {
            Timber.v(message, args);
        }

        public void v(Throwable t, String message, Object... args) {
            Timber.v(t, message, args);
        }

        public void v(Throwable t) {
            Timber.v(t);
        }

        public void w(String message, Object... args) {
            Timber.w(message, args);
        }

        public void w(Throwable t, String message, Object... args) {
            Timber.w(t, message, args);
        }

        public void w(Throwable t) {
            Timber.w(t);
        }

        public void e(String message, Object... args) {
            Timber.e(message, args);
        }

        public void e(Throwable t, String message, Object... args) {
            Timber.e(t, message, args);
        }

        public void e(Throwable t) {
            Timber.e(t);
        }

        public void wtf(String message, Object... args) {
            Timber.wtf(message, args);
        }

        public void wtf(Throwable t, String message, Object... args) {
            Timber.wtf(t, message, args);
        }

        public void wtf(Throwable t) {
            Timber.wtf(t);
        }

        public void log(int priority, String message, Object... args) {
            Timber.log(priority,message,args);
        }

        public void log(int priority, Throwable t, String message, Object... args) {
            Timber.log(priority, t, message, args);
        }

        public void log(int priority, Throwable t) {
            Timber.log(priority, t);
        }
    }

    private static String checkNullLog(String msg){
        return msg == null ? "" : msg;
    }

    private static String tag() {
        StackTraceElement stackTraceElement = new Exception().getStackTrace()[2];
        String className = stackTraceElement.getClassName();
        // Keeps the text after the last dot, so nested classes stay as Outer$Inner.
        className = className.substring(className.lastIndexOf(".") + 1);
        String tag = "[" + className + " " + stackTraceElement.getMethodName() + ":" + stackTraceElement.getLineNumber() + "]";
        return tag;
    }

    public static class LogConfig extends Timber.DebugTree{

        /**
         * Each override only delegates to DebugTree, which writes to Logcat with an explicit or
         * stack-derived tag. These are the hooks for changing output (log), filtering (isLoggable)
         * or message formatting (formatMessage).
         */
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            super.log(priority, tag,  message, t);
        }

        @Override
        protected boolean isLoggable(String tag, int priority) {
            return super.isLoggable(tag, priority);
        }

        @Override
        protected String formatMessage(String message, Object[] args) {
            return super.formatMessage(message, args);
        }
    }
}
