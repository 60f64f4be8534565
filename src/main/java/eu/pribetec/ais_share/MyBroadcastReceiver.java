/*
 * Receives broadcasts from the RTL-SDR AIS driver and routes each by its message type. Start/stop
 * and life messages update the driver run status in GlobalServiceStatus, and quality messages feed
 * AisStatistic and mark the driver as running. Intents without a type extra and unknown types are
 * ignored.
 */
package eu.pribetec.ais_share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import eu.pribetec.ais_share.databinding.GlobalServiceStatus;
import eu.pribetec.ais_share.statistic.AisStatistic;
import eu.pribetec.ais_share.tools.Logger;
import eu.pribetec.ais_share.tools.MyGlobal;

public class MyBroadcastReceiver extends BroadcastReceiver {
    public MyBroadcastReceiver () {Logger.i(">>>>>>>>>>>>>>>>>>>>>>>>>>>>MyBroadcastReceiver: CONSTRUCTOR <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Receive messages from the driver (RTL-AIS-DRIVER BROADCAST)

        if (intent.hasExtra(MyGlobal.BROADCAST_EXTRA_MESSAGE_TYP)) {
            // The extra's presence is checked first, so the default of 0 is used only when the
            // extra exists but is not an int.
            int msgType = intent.getIntExtra(MyGlobal.BROADCAST_EXTRA_MESSAGE_TYP, 0);
            switch (msgType) {
                case MyGlobal.BROADCAST_MESSAGE_STARTSTOP: Logger.i("MyBroadcastReceiver: MyBroadcastReceiver BROADCAST_MESSAGE_START STOP");
                    GlobalServiceStatus.getInstance().broadcast_parse_driver_run_status(intent);
                    break;
                case MyGlobal.BROADCAST_MESSAGE_LIFE: Logger.i("MyBroadcastReceiver: MyBroadcastReceiver BROADCAST_MESSAGE_LIFE");
                    GlobalServiceStatus.getInstance().broadcast_parse_driver_run_status(intent);
                    break;
                case MyGlobal.BROADCAST_MESSAGE_QUALITY: Logger.i("MyBroadcastReceiver: MyBroadcastReceiver BROADCAST_MESSAGE_QUALITY");
                    AisStatistic.broadcast_parse_driver_quality(intent);
                    // A quality report implies the driver is alive, so the running flag is raised
                    // if it is still false; the check avoids setting it again when already true.
                    if (!GlobalServiceStatus.getInstance().get_IsRTLSDRAISDriverRunning()){
                        GlobalServiceStatus.getInstance().set_IsRTLSDRAISDriverRunning(true);
                    }
                    break;

            }
        }

    }
}
