/*
 * Exercises the first-run intro: the disclaimer dialog, the slides reached through Next and Done,
 * and a cancelled disclaimer that also closes MainActivity. Acceptance is read back from the
 * 'first_time_start' preferences. Views are found by their text in the activity window, and the
 * main looper runs after each click.
 */
package eu.pribetec.ais_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // No notFirstStart here, so the disclaimer counts as not accepted when each test begins.
        AppState.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private boolean accepted() {
        return app.getSharedPreferences("first_time_start", Activity.MODE_PRIVATE)
                .getBoolean("pref_disclaimer_accepted", false);
    }

    /** Clicks the visible view that shows the given text. */
    private static void click(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Every shown match is clicked, not only the first; idle(0) then runs the work the click
        // posted.
        for (View v : found) {
            if (v.isShown()) {
                v.performClick();
            }
        }
        MainActivityTest.idle(0);
    }

    private static boolean shows(Activity a, int stringId) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(stringId), View.FIND_VIEWS_WITH_TEXT);
        // Only the first view carrying the text is checked for visibility.
        return !found.isEmpty() && found.get(0).isShown();
    }

    @Test
    public void disclaimerOkThenSlidesUntilDone() {
        IntroActivity a = Robolectric.buildActivity(IntroActivity.class).setup().get();
        MainActivityTest.idle(0);
        // The first dialog the intro shows is the disclaimer.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.disclaimer_title),
                ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainActivityTest.idle(0);
        assertTrue(accepted());

        assertTrue(shows(a, R.string.intro_first_slide));
        click(a, "Next");
        assertTrue(shows(a, R.string.intro_second_slide));
        click(a, "Next");
        assertTrue(shows(a, R.string.intro_third_slide));
        assertFalse(a.isFinishing());
        click(a, "Done");
        // Done on the last slide finishes the intro.
        assertTrue(a.isFinishing());

        // accepted once, the next intro shows no disclaimer
        Robolectric.buildActivity(IntroActivity.class).setup();
        MainActivityTest.idle(0);
        // The latest dialog is still the one from the first run, so the second intro opened none.
        assertTrue(ShadowDialog.getLatestDialog() == d);
    }

    @Test
    public void disclaimerCancelClosesIntroAndMainActivity() {
        MainActivity main = MainActivityTest.start();
        // On a first start MainActivity opens the intro for a result; the intro is built from that
        // same intent.
        ShadowActivity.IntentForResult intro = shadowOf(main).getNextStartedActivityForResult();
        IntroActivity a = Robolectric.buildActivity(IntroActivity.class, intro.intent).setup().get();
        MainActivityTest.idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        MainActivityTest.idle(0);
        assertTrue(a.isFinishing());
        assertFalse(accepted());

        // Handing RESULT_CANCELED back to MainActivity makes it finish as well.
        shadowOf(main).receiveResult(intro.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }
}
