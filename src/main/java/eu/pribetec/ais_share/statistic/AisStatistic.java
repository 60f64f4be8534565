/*
 * Keeps process-wide AIS reception statistics in static state. Driver quality broadcasts are
 * parsed into samples held in a bounded queue, and each new sample or reset notifies the
 * registered talk callbacks. Decoded VDM message ids are counted in an array indexed by id, and
 * after each count or reset the grouped totals are pushed to the shared data-binding model. The
 * message counts and the callback list are guarded by separate locks, and callbacks run
 * synchronously on whichever thread triggered the event.
 */
package eu.pribetec.ais_share.statistic;

import android.content.Intent;

import eu.pribetec.ais_share.databinding.VDMMsgStatModel;
import eu.pribetec.ais_share.tools.Logger;
import eu.pribetec.ais_share.tools.MyGlobal;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AisStatistic
{
    /**
     * Newest samples sit at the tail; the size is capped at MyGlobal.MAX_BARGRAPH_QUALITY by
     * dropping the head after each add.
     */
    private static ConcurrentLinkedQueue<AisQualityTele> aisQualityTeles = new ConcurrentLinkedQueue<AisQualityTele>();
    static private final int MAX_VDM_MSGID =26;
    static private int vdm_message_stat[]=new int[MAX_VDM_MSGID];
    /**
     * The last slot, index 25, counts both id 25 and every id outside 0 to 25.
     */
    static public final int UNKNOWN_MSG_IDX =(MAX_VDM_MSGID-1);
    static private final Object lockerTalkbacks = new Object();
    static private final Object lockerVdmMsg = new Object();
    static private final ArrayList<AisStatistic.OnAisStatisticTalkCallback> talk_callacks =new ArrayList<OnAisStatisticTalkCallback>();

    static public void broadcast_parse_driver_quality(Intent input)
    {
        AisQualityTele qt=new AisQualityTele();
        // A missing extra is recorded as zero frames rather than skipped, so every broadcast still
        // adds exactly one sample.
        if (input.hasExtra(MyGlobal.BROADCAST_EXTRA_CHAN_A_MSG))
        {
            qt.chan_A_frames=input.getIntExtra(MyGlobal.BROADCAST_EXTRA_CHAN_A_MSG,0);
        }
        else{qt.chan_A_frames=0;}
        if (input.hasExtra(MyGlobal.BROADCAST_EXTRA_CHAN_B_MSG))
        {
            qt.chan_B_frames=input.getIntExtra(MyGlobal.BROADCAST_EXTRA_CHAN_B_MSG,0);
        }
        else{qt.chan_B_frames=0;}
        Logger.i("Quality: msgA="+qt.chan_A_frames+" msgB="+qt.chan_B_frames);
        aisQualityTeles.add(qt);
        // One removal per add is enough because each call grows the queue by one; with the limit
        // of 10, the 11th sample evicts the oldest.
        if (aisQualityTeles.size()>MyGlobal.MAX_BARGRAPH_QUALITY)
        {
            aisQualityTeles.poll();
        }
        onNewStat();
    }

    public static void reset_quality_stat()
    {
        aisQualityTeles.clear();
        onNewStat();
    }

    /**
     * Returns the live queue rather than a copy, so callers see later additions; the concurrent
     * queue tolerates iteration while samples are added.
     */
    public static Queue<AisQualityTele> get()
    {
        return aisQualityTeles;
    }

    public static void add_to_vdm_stat(int msgId)
    {
        synchronized (lockerVdmMsg)
        {
            if (msgId<0 || msgId>= MAX_VDM_MSGID){vdm_message_stat[UNKNOWN_MSG_IDX]++;}
            else{vdm_message_stat[msgId]++;}
        }
        // Each single count triggers a recompute of all five group totals for the model.
        update_databinding_model();
    }

    private static void update_databinding_model()
    {
        VDMMsgStatModel.getInstance().setVdmMsgOther(getVdmMsgOther_count());
        VDMMsgStatModel.getInstance().setVdmMsg123(getVdmMsg123_count());
        VDMMsgStatModel.getInstance().setVdmMsg1819(getVdmMsg1819_count());
        VDMMsgStatModel.getInstance().setVdmMsg24(getVdmMsg24_count());
        VDMMsgStatModel.getInstance().setVdmMsg5(getVdmMsg5_count());
    }

    private static int getVdmMsg123_count()
    {
        return vdm_message_stat[1]+vdm_message_stat[2]+vdm_message_stat[3];
    }
    private static int getVdmMsg5_count()
    {
        return vdm_message_stat[5];
    }
    private static int getVdmMsg1819_count()
    {
        return vdm_message_stat[18]+vdm_message_stat[19];
    }
    private static int getVdmMsg24_count()
    {
        return vdm_message_stat[24];
    }
    /**
     * Sums every slot outside the named groups, including slot 0 and slot 25; one count each for
     * ids 4 and 25 gives 2.
     */
    private static int getVdmMsgOther_count()
    {
        int others=0;
        for (int m=0;m<MAX_VDM_MSGID;m++)
        {
            if (m==1 || m==2 || m==3){continue;}
            if (m==5){continue;}
            if (m==18 || m==19){continue;}
            if (m==24){continue;}
            others+=vdm_message_stat[m];
        }
        return others;
    }
    public static void reset_vdm_stat()
    {
        synchronized (lockerVdmMsg)
        {
            for (int i=0;i<MAX_VDM_MSGID;i++){vdm_message_stat[i]=0;}
        }
        update_databinding_model();
    }

    static public void registerTalkCallback(OnAisStatisticTalkCallback callback)
    {
        // The contains check keeps a callback from being registered twice, so each one is notified
        // once per event.
        synchronized (lockerTalkbacks){if(!talk_callacks.contains(callback)){talk_callacks.add(callback);}}
    }

    static public void unregisterTalkCallback(OnAisStatisticTalkCallback callback)
    {
        synchronized (lockerTalkbacks){talk_callacks.remove(callback);}
    }

    private static void onNewStat()
    {
        // Callbacks run while the lock is held, so registration or removal from another thread
        // waits until every callback has returned.
        synchronized (lockerTalkbacks)
        {
            for (OnAisStatisticTalkCallback callback : talk_callacks)
            {
                callback.OnNewStatistic();
            }
        }
    }

    public interface OnAisStatisticTalkCallback
    {
        void OnNewStatistic();
    }
}
