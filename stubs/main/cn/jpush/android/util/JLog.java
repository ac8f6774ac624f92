/*
 * Stand-in for the push SDK's internal JLog: its callers pass nothing to log, so each call does
 * nothing.
 */
package cn.jpush.android.util;

public class JLog {

    public static void debug() {
    }

    public static void verbose() {
    }

    public static void info() {
    }

    public static void warn() {
    }

    public static void error() {
    }

    public static void logException() {
    }
}
