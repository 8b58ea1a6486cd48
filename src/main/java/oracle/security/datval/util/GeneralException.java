/*
 * Carries an error code, optional string arguments and one nested exception, and turns that chain
 * and Oracle SQL error text into strings. toString and getMessage join the codes gathered by
 * getTextExceptionList: this exception's code, then the code of each nested GeneralException.
 * getExceptionList collects the toString of each link instead. A message bundle is loaded lazily
 * with a single attempt per class and shared by all instances; buildMessageString formats a bundle
 * pattern with the arguments. The static helpers take SQLException messages that start with "ORA-"
 * and strip them down to readable text.
 */
package oracle.security.datval.util;

import java.io.Serializable;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

/** Base exception carrying an error code, message arguments and a nested exception. **/
public class GeneralException extends Exception implements Serializable
{
    private static final String BUNDLE_NAME = "sys-errors";

    private String          errorCode_;
    private Exception       nested_;
    private String []       args_;


    private static boolean              triedLoad_          = false;
    private static ResourceBundle       bundle_             = null;

    public GeneralException()
    {
    }

    /**
     * The text is stored as the error code, so toString shows it and it is used as the bundle key.
     */
    public GeneralException(String msg)
    {
        errorCode_      = msg;
    }

    public GeneralException(String errorCode, Exception nested)
    {
        errorCode_      = errorCode;
        setNestedException(nested);
    }

    public GeneralException(String errorCode, String [] args, Exception nested)
    {
        errorCode_      = errorCode;
        setNestedException(nested);
        args_           = args;
    }

    public GeneralException(String errorCode, String [] args)
    {
        errorCode_      = errorCode;
        args_           = args;
    }

    public Exception getNestedException()
    {
        return nested_;
    }

    // SQLExceptions are kept as plain exceptions carrying their text
    private void setNestedException(Exception e)
    {
        // The SQLException becomes a plain Exception holding its toString text, so the stored
        // nested exception is never a SQLException and its getNextException links are not kept.
        if (e instanceof SQLException)
        {
            nested_   = new Exception(e.toString());
        }
        else
        {
            nested_   = e;
        }
    }


    /**
     * Walks down only through GeneralException links; the first other exception is added and the
     * walk stops. For A wrapping GeneralException B wrapping an IOException, the result has three
     * entries.
     */
    public Collection  getExceptionList()
    {
       ArrayList  list  = new ArrayList();

        list.add(this.toString());
        Exception n  = getNestedException();

        while (n != null)
        {
            list.add(n.toString());

            if (n instanceof GeneralException)
            {
                n   = ((GeneralException)n).getNestedException();
            }
            else
            {
                n   = null;
            }
        }

        return list;
    }

         /**
          * Synchronized so that concurrent first calls make only one attempt. triedLoad_ is set
          * before getBundle, so when the bundle is missing, later calls return at once and bundle_
          * stays null.
          */
         private static synchronized void loadErrors()
    {
        // already loaded
        if (bundle_ != null)
        {
            return;
        }

        // don't try agin ater prior falure
        if (triedLoad_ == true)
        {
            return;
        }

        try
        {
            triedLoad_ = true;
            bundle_    = ResourceBundle.getBundle(BUNDLE_NAME);
        }
        catch (Exception e)
        {
            System.err.println("GeneralException.loadErrors(), exception loading " + BUNDLE_NAME +  ".properties from CLASSPATH ");
        }
    }

    /**
     * Produces text like "[code=X,nested=...,arguments=[a] [b] ]". Each part appears only when its
     * field is set.
     */
    private  String buildCrypticString()
    {
        StringBuffer sb     = new StringBuffer();
        if (errorCode_ != null)
        {
            sb.append("[code=");
            sb.append(errorCode_);
        }
        if (nested_ != null)
        {
            sb.append(",nested=");
            sb.append(nested_.toString());
        }
        if (args_ != null)
        {
            sb.append(",arguments=");
            for (int i = 0; i < args_.length; i++)
            {
                sb.append("[");
                sb.append(args_[i]);
                sb.append("] ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * builds a message from the error bundle, formatted with the arguments.
     * */
    private  String buildMessageString()
    {
        loadErrors();

        try
        {
            if (bundle_ == null)
            {
                // no bundle available
                return buildCrypticString();
            }

            // The error code is the bundle key, and MessageFormat fills {0}, {1}, … from args. A
            // missing key throws, and the catch below handles it.
            String pattern      = bundle_.getString(errorCode_);
            return MessageFormat.format(pattern, (Object[])args_) +  " [" + errorCode_ + "]";
        }
        catch (Exception e)
        {
            // Any failure in lookup or formatting gives fallback text, so building a message never
            // throws.
            return "Exception generating exception " + e + " for " + buildCrypticString();
        }
    }

   /** returns message for tools such as logging, must provide there own formatting **/
    public String getMessage()
    {
        return this.toString();
    }


    /**
     * Each entry is followed by a space; codes A and B give "A B ". A null code appears as "null".
     */
    public String toString()
    {
        StringBuffer sb    = new StringBuffer();
        Collection c    = this.getTextExceptionList();
        for (Iterator i = c.iterator(); i.hasNext();)
        {
            Object elem = i.next();
            sb.append((String) elem);
            sb.append( " ");
        }

        return sb.toString();
    }

    /**
     * A null exception gives "?". For an ORA- message, the part up to the first colon is removed
     * and a positive vendor code is appended, so "ORA-12345: bad value" with code 12345 gives "
     * bad value [12345].".
     */
    public static String parseSQLExceptionMessage(SQLException e)
    {
        String msg = "?";
        if (e != null)
        {
            msg  = e.getMessage();
            if (msg != null)
            {
                if (msg.startsWith("ORA-"))
                {

                    int x  = msg.indexOf(":");
                    if (x > 0)
                    {
                        msg     = msg.substring(x + 1);
                    }
                    if (e.getErrorCode() > 0)
                    {
                        msg += " [" +  e.getErrorCode() + "].";
                    }
                }
            }
        }

        return msg;

    }

    /**
     * The recursion follows getNextException until it reaches null, and each parsed message is
     * followed by a space.
     */
    public static void parseSQLException(SQLException e, StringBuffer sb)
    {
        if (e != null)
        {
            String s1   = parseSQLExceptionMessage(e);
            sb.append(s1);
            sb.append(" ");

            // the recursive call walks the rest of the chain
            SQLException ee     =e.getNextException();
            parseSQLException(ee, sb);
        }
    }

    /**
     * Without a nested exception, returns this exception's own code. A nested GeneralException
     * gives its code, one level only; a SQLException gives its parsed chain; anything else gives
     * its message, with ORA- segments pulled out when the message begins with
     * "java.sql.SQLException:".
     */
    public String getBaseExceptionText()
    {
        Exception e     = this.getNestedException();
        if (e == null)
        {
            return this.getErrorCode();
        }

        if (e instanceof GeneralException)
        {
            return((GeneralException)e).getErrorCode();
        }

        if (e instanceof SQLException)
        {
            SQLException sqle    = (SQLException)e;
            StringBuffer sb     = new StringBuffer();
            parseSQLException(sqle, sb);
            return sb.toString();
        }

        String s    = e.getMessage();
        if (s != null && s.startsWith("java.sql.SQLException:"))
        {
            StringBuffer sb0    = new StringBuffer();

            while (true)
            {
                // Each pass drops text up to and including the next code's ": " and keeps the text
                // before the following code. "java.sql.SQLException: ORA-11111: first ORA-22222:
                // second" gives "first second".
                int i   = s.indexOf("ORA-", 0);
                if (i < 0)
                {
                    break;
                }

                String s0    = s.substring(i);
                int x    = s0.indexOf(": ", 0);
                if (x > 0)
                {
                     s   = s0.substring(x + 2);
                }
                else
                {
                    s   = s0.substring(9);
                }

                i   = s.indexOf("ORA-", 0);
                if (i > 0)
                {
                    String s1 = s.substring(0, i);
                    // Text before the next code that starts with "at " ends the loop without being
                    // added.
                    if (!s1.startsWith("at "))
                    {
                        sb0.append(s1);
                        s       = s.substring(i);
                    }
                    else
                    {
                       break;
                    }

                }
                else
                {
                    sb0.append(s);
                }

            }
            return sb0.toString();
        }

        return s;
    }



    /**
     * Starts with this exception's code and adds each nested GeneralException's code. It stops at
     * the first other exception without adding that exception's text.
     */
    public Collection getTextExceptionList()
    {
        ArrayList a = new ArrayList();

        a.add(this.getErrorCode());
        Exception n  = getNestedException();

        while (n != null)
        {
            if (n instanceof GeneralException)
            {
                GeneralException e = (GeneralException)n;
                a.add(e.getErrorCode());
                n   = e.getNestedException();
            }
            else if (n instanceof SQLException)
            {
                SQLException sqle    = (SQLException)n;

                StringBuffer sb     = new StringBuffer();
                parseSQLException(sqle, sb);
                a.add(sb.toString());
            }
            else
            {
                n   = null;
            }
        }

        return a ;
    }

    /**
     * Changes what toString reports and which bundle key a message is looked up under.
     */
    public void setErrorCode(String errorCode)
    {
        errorCode_ = errorCode;
    }

    public String getErrorCode()
    {
        return errorCode_;
    }

}
