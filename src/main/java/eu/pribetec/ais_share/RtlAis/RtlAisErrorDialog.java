/*
 * Shows driver error reports in a modal alert, one at a time, through a Handler. show() packs the
 * code, message and solution into a Content object and sends it to the handler. handleMessage then
 * builds a dialog titled with the code, whose body is the message followed by a "SOLUTION:"
 * section, with a single Close button. The no-argument Handler constructor binds to the
 * constructing thread's Looper, so the object must be created on a thread that has one, such as
 * the UI thread.
 */
package eu.pribetec.ais_share.RtlAis;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;

import eu.pribetec.ais_share.R;
import eu.pribetec.ais_share.tools.Logger;

import java.lang.ref.WeakReference;

public class RtlAisErrorDialog{
    /**
     * Carrier object passed in Message.obj from show() to handleMessage.
     */
    public class Content {
        int exception_id;
        String excpetion_id_msg;
        String solution_msg;
    }
    static class MyHandler extends Handler {

        /**
         * A weak reference, so queued messages do not keep the dialog owner alive. If it has been
         * collected, the message is dropped.
         */
        private final WeakReference<RtlAisErrorDialog> mRtlAisErrorDialog;

        MyHandler(RtlAisErrorDialog dlg) {
            this.mRtlAisErrorDialog = new WeakReference<RtlAisErrorDialog>(dlg);
        }

        @Override
        public void handleMessage(Message msg) {
            RtlAisErrorDialog dlg = mRtlAisErrorDialog.get();
            if (dlg != null) {
                Content co=(Content) msg.obj;
                showRtlAisError(dlg.ct,co.exception_id,co.excpetion_id_msg,co.solution_msg);
            }
        }
        /**
         * The dialog cannot be cancelled by tapping outside it, and a button is added only when
         * its label is non-null. Buttons have no listener, so they only dismiss. A failure in
         * show() is logged, not rethrown.
         */
        private void myInfoDialog(Context ct ,String title , String msg, String positive, String negative)
        {
            AlertDialog.Builder  builder;
            builder = new AlertDialog.Builder(ct, R.style.MyAlertDialogStyle);

            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setCancelable(false);
            if(positive!=null)
                builder.setPositiveButton(positive,null);
            if(negative!=null)
                builder.setNegativeButton(negative,null);

            try
            {
                builder.show();
            }catch (Exception ex2)
            {
                Logger.e("EXCEPTION #RtlAisErrorDialog# AlertDialogbuilder.show",ex2);
            }

        }

        private void showRtlAisError(Context ct, int exception, String exception_msg, String solution)
        {
            String title="RTL AIS Driver says:\nException:"+exception;
            String msg="";
            msg+=exception_msg+"\n\n";
            msg+="SOLUTION:\n";
            msg+=solution;
            myInfoDialog(ct,title,msg,"Close",null);
        }
    }

    private final MyHandler mHandler;

    private final Context ct;

    public RtlAisErrorDialog(Context ct) {

        this.ct=ct;
        // dialogs are shown from the handler's thread
        mHandler = new MyHandler(this);

    }

    public void show(int id,String msg,String solution)
    {
        Content co=new Content();
        co.exception_id=id;
        co.excpetion_id_msg=msg;
        co.solution_msg=solution;
        Message msg2=new Message();
        // handleMessage does not check what and casts every message's obj to Content.
        msg2.what=1;
        msg2.obj=co;
        mHandler.sendMessage(msg2);

    }
}
