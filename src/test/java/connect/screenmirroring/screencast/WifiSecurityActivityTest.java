/*
 * Runs the security scan screen under Robolectric and checks two endings. A full scan fills four
 * bars, 25 points each, then closes the screen. Pressing back stops the scan and closes the screen
 * at once.
 */
package connect.screenmirroring.screencast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WifiSecurityActivityTest {

    /**
     * Progress advances with real time, so the loop sleeps for real and idles the main looper to
     * apply posted updates. It gives up after 400 rounds of 25 ms, about ten seconds.
     */
    private void waitForProgress(WifiSecurityActivity activity, int progress) throws InterruptedException {
        for (int i = 0; i < 400 && activity.progressBar.getProgress() < progress; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An exact match is required, so the assertion fails both on a timeout and when progress
        // skips past the target.
        assertEquals(progress, activity.progressBar.getProgress());
    }

    @Test
    public void scanTurnsRudderThenMarksBarsAndCloses() throws InterruptedException {
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(Collections.singletonList(new ScanResult()));
        WifiSecurityActivity activity = Robolectric.buildActivity(WifiSecurityActivity.class).setup().get();
        // Robolectric runs the rudder's three turns to their end while it sets the screen up
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.rudderImage.getVisibility());
        // The first broadcast the screen sends must be the scan-results action.
        assertEquals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // Bar n gets its check mark when progress reaches 25·(n+1): at 25, 50, 75 and 100. After
        // the last one the screen is finishing.
        View[] okImages = {activity.okImage, activity.okImage1, activity.okImage2, activity.okImage3};
        for (int bar = 0; bar < 4; bar++) {
            assertEquals(View.GONE, okImages[bar].getVisibility());
            waitForProgress(activity, 25 * (bar + 1));
            assertEquals(View.VISIBLE, okImages[bar].getVisibility());
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStopsScanAndCloses() throws InterruptedException {
        WifiSecurityActivity activity = Robolectric.buildActivity(WifiSecurityActivity.class).setup().get();
        activity.findViewById(R.id.ib_back).performClick();
        assertTrue(activity.isFinishing());

        // Progress is sampled after back and again 1.5 s later. An unchanged value shows the scan
        // updates have stopped.
        int progress = activity.progressBar.getProgress();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(progress, activity.progressBar.getProgress());
    }
}
