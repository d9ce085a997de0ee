/*
 * Checks the splash screen with and without a network. Online, it shows the app name and, after at
 * least three seconds of real time, starts MainActivity and finishes. Offline, a dialog holds it
 * in place until the dialog's positive button is pressed. Because the delay runs on a wall-clock
 * timer, the online test polls with waitUntil instead of advancing the looper clock.
 */
package com.elrivik.cnews;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static com.elrivik.cnews.MainActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void onlineTheSplashOpensMainAfterThreeSecondsAndFinishes() throws Exception {
        // The splash's java.util.Timer runs in real time.
        long start = System.currentTimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The first child of the content root is the TextView that shows the app name.
        TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), shown.getText().toString());
        // Nothing is started right after setup; the delay has not passed yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // peek leaves the Intent queued, so the class-name check below can still take it.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Measured from before the activity was built, so the three seconds cover the whole
        // startup.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineTheSplashStaysUntilTheNoConnectionDialogIsHandled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // A 3500 ms real sleep outlasts the three-second delay, yet MainActivity must still not
        // have started.
        Thread.sleep(3500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Only the dialog's positive button, once the looper runs its handler, finishes the
        // splash.
        assertTrue(splash.isFinishing());
    }
}
