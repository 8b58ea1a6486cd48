/*
 * Routes log messages through one shared instance. While logger_ is null, log(msg) prints to
 * System.out and log(msg, ex) prints to System.err, and each flushes its stream. The exception
 * argument itself is not printed.
 */
package oracle.security.datval.util;

import java.util.Date;

// LogUtil - a class containing common utilities and helper methods.
public class LogUtil {
  private static LogUtil instance_ = new LogUtil();

  private Object logger_;

  protected LogUtil() {
    logger_ = null;
  }

  public static LogUtil getInstance() {
    return(instance_);
  }

  public void log(String msg) {
    if(logger_ == null) {
      System.out.println(msg);
      System.out.flush();
    } else {
      new Date();
    }
  }

  public void log(String msg, Exception ex) {
    if(logger_ == null) {
      System.err.println(msg);
      System.err.flush();
    } else {
      System.err.flush();
    }
  }
}
