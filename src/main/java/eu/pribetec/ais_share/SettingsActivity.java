package eu.pribetec.ais_share;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import androidx.appcompat.app.AppCompatActivity;

import eu.pribetec.ais_share.tools.Logger;

/**
 * Shows the AIS share, GPS share and dongle settings. The values go to the default
 * SharedPreferences; MainActivity reloads ConfigAll when this activity returns.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("SettingsActivity: onCreate()");

        // on recreation the fragment manager restores the fragment itself
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    /**
     * All three preference files on one screen.
     */
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_ais_share);
            addPreferencesFromResource(R.xml.pref_gps_share);
            addPreferencesFromResource(R.xml.pref_dongle);
        }
    }
}
