/*
 * Drives the main screen under Robolectric. Each test builds a fresh activity, taps a view by id,
 * and checks what follows: the intent that was queued, a toast, the permission that was requested,
 * or a launch counter kept in shared preferences. Several tests build more than one activity, and
 * each build counts as a launch.
 */
package connect.screenmirroring.screencast.Activityes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import connect.screenmirroring.screencast.R;
import connect.screenmirroring.screencast.splashexitconnectapp.Activity.Splash2Activity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {

    /**
     * setup() runs the whole start-up lifecycle, so the screen is created, resumed and visible
     * before any view is tapped.
     */
    private MainActivityNew start() {
        return Robolectric.buildActivity(MainActivityNew.class).setup().get();
    }

    private Intent click(MainActivityNew activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the intent the tap started and removes it from Robolectric's queue, so the next
        // call sees the next started activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void castOpensCastSettingsOrSaysDeviceNotSupported() {
        assertEquals("android.settings.CAST_SETTINGS", click(start(), R.id.ll_select).getAction());

        MainActivityNew activity = start();
        // With checkActivities(true), starting an intent that no installed activity handles
        // throws. The cast settings intent fails here, and the test expects a toast in its place.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity, R.id.ll_select);
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void informationOpensInformationScreenWithItsText() {
        Intent intent = click(start(), R.id.ll_info);
        assertEquals(InformationActivity.class.getName(), intent.getComponent().getClassName());
        InformationActivity information = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
        // The information screen's text is expected to be the first child of its content view.
        TextView text = (TextView) ((ViewGroup) information.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(information.getString(R.string.information), text.getText().toString());
    }

    @Test
    public void wifiButtonOpensWifiScreen() {
        assertEquals(MainWifiActivity.class.getName(), click(start(), R.id.button2).getComponent().getClassName());
    }

    @Test
    public void asksForLocationAndBackOpensStartScreen() {
        MainActivityNew activity = start();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Back from the main screen is expected to open the start screen and finish the main one,
        // not simply pop the stack.
        activity.onBackPressed();
        assertEquals(Splash2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countsLaunchesUpToFive() {
        // The counter lives under "repeat_value" in the "mypref" file. The application starts
        // clean in each test, so the first launch reads 0 and stores 1.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        start();
        assertEquals(1, prefs.getInt("repeat_value", 0));
        // Trace of the cap: preset to 4, the next launch stores 5, and the one after that must
        // leave 5 in place rather than write 6.
        prefs.edit().putInt("repeat_value", 4).commit();
        start();
        start();
        assertEquals(5, prefs.getInt("repeat_value", 0));
    }
}
