/*
 * Shows a three-slide introduction and, until the user has agreed to the disclaimer, a modal
 * disclaimer dialog over it. init adds the slides and reads the acceptance flag from the
 * first-time preferences; showDisclaimerDialog writes that flag on OK, while refusing or
 * cancelling closes the activity. The Done button also finishes the activity, and next and
 * slide-change events are ignored.
 */
package eu.pribetec.ais_share;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.github.paolorotolo.appintro.AppIntro2;

import eu.pribetec.ais_share.intro.IntroFirstSlide;
import eu.pribetec.ais_share.intro.IntroSecondSlide;
import eu.pribetec.ais_share.intro.IntroThirdSlide;
import eu.pribetec.ais_share.tools.Logger;
import eu.pribetec.ais_share.tools.MyGlobal;

public class IntroActivity extends AppIntro2 {
    @Override
    public void init(Bundle savedInstanceState) {
        addSlide(new IntroFirstSlide());
        addSlide(new IntroSecondSlide());
        addSlide(new IntroThirdSlide());

        Logger.i("IntroActivity: init()");

        //    We verify if the disclaimer has been accepted, else we display a disclamer window first
        SharedPreferences firstTime = this.getSharedPreferences(MyGlobal.PREFS_FIRSTTIME, MODE_PRIVATE);
        // Defaults to false, so on a fresh install or after the preferences are cleared the dialog
        // is shown.
        boolean pref_accepted = firstTime.getBoolean(MyGlobal.PREF_DISCLAIMER_ACCEPTED, false);
        if (!pref_accepted) {
            showDisclaimerDialog();
        }

    }

    /**
     * Empty body, so moving to the next slide triggers no extra work here.
     */
    @Override
    public void onNextPressed() {
    }

    //Finish this activity when Done button is pressed
    @Override
    public void onDonePressed() {
        Logger.i("IntroActivity onDonePressed");
        finish();
    }

    @Override
    public void onSlideChanged() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("IntroActivity: onResume");
    }


    /**
     * Because setCancelable(false) stops back presses and outside taps from dismissing the dialog,
     * the user has to choose OK or Cancel; only OK records acceptance, so a refused disclaimer is
     * shown again on the next start.
     */
    public void showDisclaimerDialog() {
        String disclaimer_title = getString(R.string.disclaimer_title);

        // Display a dialog that will ask the user to read and agree the disclaimer
        new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setCancelable(false)
                .setTitle(disclaimer_title)
                .setMessage(R.string.disclaimer) // Disclaimer is defined in strings
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                SharedPreferences firstTime = getSharedPreferences(MyGlobal.PREFS_FIRSTTIME, MODE_PRIVATE);
                                SharedPreferences.Editor editor = firstTime.edit();
                                editor.putBoolean(MyGlobal.PREF_DISCLAIMER_ACCEPTED, true);
                                // commit writes synchronously, so the flag is stored before the
                                // click handler returns and the next init sees true.
                                editor.commit();
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                IntroActivity.this.finish();
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Any cancel that still occurs is treated like refusal and ends the activity.
                    public void onCancel(DialogInterface dialog) {
                        IntroActivity.this.finish();
                    }
                })
                .show();
    }
}
