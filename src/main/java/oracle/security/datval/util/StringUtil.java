package oracle.security.datval.util;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// StringUtil - a class containing common string utilities and helper methods.
public class StringUtil {
  /**
   * The single shared instance keeps no state, so concurrent requests can use it.
   */
  private static StringUtil instance_ = new StringUtil();

  /**
   * Date text produced for the SYSDATE defaults of report parameters; report SQL parses it with
   * TO_DATE(?, 'YYYY-MM-DD').
   */
  public static final String DATE_PATTERN = "yyyy-MM-dd";

  protected StringUtil() {
  }

  public static StringUtil getInstance() {
    return(instance_);
  }

  /**
   * Formats with java.text.MessageFormat, so doubled apostrophes in the pattern are un-escaped.
   * Null arguments print as ""; a pattern MessageFormat cannot parse is returned as it is.
   */
  public String formatMessage(String pattern, String arg0) {
    return format(pattern, new Object[] {arg0});
  }

  public String formatMessage(String pattern, String arg0, String arg1) {
    return format(pattern, new Object[] {arg0, arg1});
  }

  private String format(String pattern, Object[] args) {
    if(pattern == null) return "";
    for(int i=0; i<args.length; i++) {
      // Replacing nulls in the array does no harm, as each caller builds a fresh array. Example:
      // "Logged in as {0}" with a null argument gives "Logged in as ".
      if(args[i] == null) args[i] = "";
    }
    try {
      return MessageFormat.format(pattern, args);
    }
    catch(IllegalArgumentException e) {
      // MessageFormat throws IllegalArgumentException for a malformed pattern, such as one with an
      // unclosed brace.
      return pattern;
    }
  }

  /**
   * True for null, "" and text made of blanks only.
   */
  public boolean isEmpty(String s) {
    return(s == null || s.trim().length() == 0);
  }

  /**
   * Drops every carriage return and line feed; null stays null.
   */
  public String removeLineFeeds(String s) {
    if(s == null) return null;
    StringBuffer sb = new StringBuffer(s.length());
    for(int i=0; i<s.length(); i++) {
      char c = s.charAt(i);
      if(c != '\r' && c != '\n') sb.append(c);
    }
    return sb.toString();
  }

  /**
   * Replaces every occurrence of find, taken literally, by repl.
   */
  public String substitute(String src, String find, String repl) {
    if(src == null || find == null || find.length() == 0) return src;
    if(repl == null) repl = "";
    StringBuffer sb = new StringBuffer();
    int from = 0;
    int at;
    while((at = src.indexOf(find, from)) >= 0) {
      sb.append(src.substring(from, at));
      sb.append(repl);
      // The search resumes after the match, so matches never overlap: replacing "aa" by "b" in
      // "aaa" gives "ba".
      from = at + find.length();
    }
    sb.append(src.substring(from));
    return sb.toString();
  }

  /**
   * Today as DATE_PATTERN text.
   */
  public String fromCurrentDate() {
    return fromCurrentDate(0);
  }

  /**
   * Today plus the given number of days (negative goes back) as DATE_PATTERN text.
   */
  public String fromCurrentDate(long days) {
    Calendar c = Calendar.getInstance();
    // Calendar.add carries the change over month and year ends.
    c.add(Calendar.DATE, (int)days);
    // A new SimpleDateFormat is made per call, because that class is not safe to share between
    // threads.
    return new SimpleDateFormat(DATE_PATTERN).format(c.getTime());
  }

  /**
   * Converts s from one character set to another; s comes back unchanged when it or either
   * character set is null, or when both sets are the same.
   */
  public String convert(String s, String fromEncoding, String toEncoding)
    throws UnsupportedEncodingException {
    if(s == null || fromEncoding == null || toEncoding == null ||
       fromEncoding.equalsIgnoreCase(toEncoding)) return s;
    // The text is encoded with fromEncoding and the bytes are decoded as toEncoding; an unknown
    // charset name throws UnsupportedEncodingException.
    return new String(s.getBytes(fromEncoding), toEncoding);
  }
}
