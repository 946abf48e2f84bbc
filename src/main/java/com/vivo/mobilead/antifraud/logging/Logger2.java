/*
 * Forwards log calls to android.util.Log only when the enabled flag is set and the level threshold
 * allows that priority. Each level method formats its text with formatMessage, which first turns
 * String array arguments into single strings with joinStrings. Both flags are shared static state
 * with no synchronization.
 */
package com.vivo.mobilead.antifraud.logging;

import android.util.Log;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public final class Logger2 {

  /**
   * Compared with the android.util.Log priority constants, so at the default WARN only warn and
   * error pass.
   */
  private static int logLevel = Log.WARN;
  /**
   * False by default, so every public method stays silent until it is set.
   */
  private static boolean enabled = false;
  public static String TAG = StringDecoder.decode(ByteXorDecoder.decode(new byte[]{}, 161));

  public static void debug(String tag, String msg, Object... params) {
    if (enabled && logLevel <= Log.DEBUG) {
      Log.d(tag, formatMessage(msg, params));
    }
  }

  public static void error(String tag, String msg, Object... params) {
    if (enabled && logLevel <= Log.ERROR) {
      Log.e(tag, formatMessage(msg, params));
    }
  }

  public static void info(String tag, String msg, Object... params) {
    if (enabled && logLevel <= Log.INFO) {
      Log.i(tag, formatMessage(msg, params));
    }
  }

  public static void warn(String tag, String msg, Object... params) {
    if (enabled && logLevel <= Log.WARN) {
      Log.w(tag, formatMessage(msg, params));
    }
  }

  private static void verbose(String tag, String msg, Object... params) {
    if (enabled && logLevel <= Log.VERBOSE) {
      Log.v(tag, formatMessage(msg, params));
    }
  }

  public static void printThrowable(Throwable throwable) {
    if (enabled) {
      // Throws NullPointerException if throwable is null while enabled.
      throwable.printStackTrace();
    }
  }

  /** Formats the message with params and prefixes it with the current thread id. */
  private static String formatMessage(String msg, Object... params) {
    // String arrays are joined into a single string before formatting.
    for (int i = 0; i < params.length; ++i) {
      // Overwrites the element in the varargs array itself, so an array the caller passed
      // explicitly is changed too.
      if (params[i] instanceof String[]) {
        params[i] = joinStrings((String[]) params[i]);
      }
    }
    // Throws IllegalFormatException when the specifiers in msg do not match params.
    String message = String.format(msg, params);
    return new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 95)).append(Thread.currentThread().getId())
        .append(ByteXorDecoder.decode(new byte[]{}, 90)).append(message).toString();
  }

  /** Joins the given strings with a separator between a prefix and a suffix. */
  private static String joinStrings(String[] params) {
    if (params.length == 0) {
      return ByteStringDecoder.decode(new byte[]{}, 25);
    }
    StringBuilder result = new StringBuilder(ByteXorDecoder.decode(new byte[]{(byte) 76}, 23));
    // For {"a","b","c"} this appends a and b, each followed by the separator, and leaves c for the
    // final append so no separator trails it.
    for (int i = 0, n = params.length - 1; i < n; ++i) {
      result.append(params[i]).append(ByteStringDecoder.decode(new byte[]{}, 214));
    }
    result.append(params[params.length - 1]).append(ByteStringDecoder.decode(new byte[]{}, 10));
    return result.toString();
  }

  private static void setEnabled(boolean enable) {
    enabled = enable;
  }

  private static void setLogLevel(int level) {
    logLevel = level;
  }

  /** Logs a message if the log level is lower or equal to error, regardless of the enabled flag. */
  private static void errorUnconditional(String tag, String format, Object... params) {
    // Checks only the level, so at the default WARN it logs even while enabled is false.
    if (logLevel <= Log.ERROR) {
      Log.e(tag, formatMessage(format, params));
    }
  }

}
