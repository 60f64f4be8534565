/*
 * Singleton whose creation registers MyBroadcastReceiver for the MyGlobal.BROADCAST action, so
 * driver broadcasts reach the receiver from the first getInstance call onward.
 */
package eu.pribetec.ais_share;

import android.content.Context;
import android.content.IntentFilter;

import eu.pribetec.ais_share.tools.Logger;
import eu.pribetec.ais_share.tools.MyGlobal;

public class GlobalInit {
    private static GlobalInit ourInstance = null;
    private MyBroadcastReceiver br;

    /**
     * Builds the instance on the first call; later calls return the same object and do not
     * register again.
     */
    public static GlobalInit getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new GlobalInit(context);
        }
        return ourInstance;
    }

    private GlobalInit(Context context) {
        Logger.i("#Global Init# I N I T --------------------------------");
        // Registering with the application context ties the receiver to the process rather than to
        // the caller's activity.
        registerBroadcastReceiver(context.getApplicationContext());
    }

    private void registerBroadcastReceiver(Context context) {
        try {
            br = new MyBroadcastReceiver();
            IntentFilter f = new IntentFilter(MyGlobal.BROADCAST);
            context.registerReceiver(br, f);
            Logger.i("#Global Init# registerReceiver --------------------------------");
        } catch (Exception e) {Logger.e("EXCEPTION #GlobalInit# registerBroadcastReceiver",e);}
    }
}
