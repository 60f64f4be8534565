/*
 * Wraps android.util.Log with a single tag set by init. Until init receives a non-null tag, and
 * for any null or empty message, every method returns without logging. The d overloads that take a
 * class prefix the message with that class's simple name.
 */
package eu.pribetec.ais_share.tools;

import android.text.TextUtils;
import android.util.Log;

public class Logger
{
    /**
     * Null means logging is off; calling init with null turns it off again.
     */
    private static String log_tag=null;

    //Forbid instance
    private Logger(){}


    public static void init(String tag)
    {
        log_tag=tag;
    }


    public static void i(String logmessage)
    {
        if (null==log_tag){return;}
        if (null==logmessage || TextUtils.isEmpty(logmessage)){return;}
        Log.i(log_tag,logmessage);
    }

    public static void i(String logmessage, Throwable logthrowable)
    {
        if (null==log_tag){return;}
        if (null==logmessage || TextUtils.isEmpty(logmessage)){return;}
        Log.i(log_tag,logmessage,logthrowable);
    }

    public static void d(Class classname, String logmessage)
    {
        if (null==log_tag){return;}
        if (null==logmessage || TextUtils.isEmpty(logmessage)){return;}
        // classname must be non-null because getSimpleName is called on it; class Foo with message
        // bar logs Foo:bar.
        Log.d(log_tag, classname.getSimpleName()+":"+logmessage);
    }

    public static void d(String logmessage)
    {
        if (null==log_tag){return;}
        if (null==logmessage || TextUtils.isEmpty(logmessage)){return;}
        Log.d(log_tag, logmessage);
    }

    public static void d(Class classname, String logmessage, Throwable logthrowable)
    {
        if (null==log_tag){return;}
        if (null==logmessage || TextUtils.isEmpty(logmessage)){return;}
        Log.d(log_tag, classname.getSimpleName()+":"+logmessage, logthrowable);
    }

    public static void e(String logmessage)
    {
        if (null==log_tag){return;}
        if (null==logmessage || TextUtils.isEmpty(logmessage)){return;}
        Log.e(log_tag, logmessage);
    }

    public static void e(String logmessage, Throwable logthrowable)
    {
        if (null==log_tag){return;}
        if (null==logmessage || TextUtils.isEmpty(logmessage)){return;}
        Log.e(log_tag,logmessage,logthrowable);
    }
}
