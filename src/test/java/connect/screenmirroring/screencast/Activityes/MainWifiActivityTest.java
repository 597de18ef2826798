/*
 * Drives the Wi-Fi screen against Robolectric's shadow WifiManager. Each test sets the radio state
 * before building the activity, then checks which of two layouts shows, which screens its buttons
 * open, and what the screen does over time. Delayed work is checked by advancing the main looper's
 * clock: the network name appears after a delay, broadcasts swap the layouts, and a pulsing border
 * stops once the screen is left.
 */
package connect.screenmirroring.screencast.Activityes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;

import connect.screenmirroring.screencast.R;
import connect.screenmirroring.screencast.WifiSecurityActivity;

@RunWith(RobolectricTestRunner.class)
public class MainWifiActivityTest {

    /**
     * The test application's WifiManager. The activity reads this same service, so state set here
     * is what the screen sees.
     */
    private final WifiManager wifiManager =
            (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);

    private MainWifiActivity start(boolean wifiOn) {
        // The radio state must be set before the build, because the screen reads it while it is
        // being created.
        wifiManager.setWifiEnabled(wifiOn);
        return Robolectric.buildActivity(MainWifiActivity.class).setup().get();
    }

    /**
     * The main layout and the "Wi-Fi off" layout are expected to be mutually exclusive: exactly
     * one is visible.
     */
    private void assertMainShown(MainWifiActivity activity, boolean shown) {
        assertEquals(shown, activity.findViewById(R.id.mainrl).getVisibility() == View.VISIBLE);
        assertEquals(!shown, activity.findViewById(R.id.layout_disable).getVisibility() == View.VISIBLE);
    }

    private String nextStarted(MainWifiActivity activity, int id) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // System settings intents carry only an action, while the app's own screens carry a
        // component. This helper returns whichever the started intent has.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void showsWifiStateAndSwitchesIt() {
        MainWifiActivity activity = start(false);
        CheckBox checkBox = activity.findViewById(R.id.checkBox_selected);
        assertFalse(checkBox.isChecked());
        assertEquals("No Connected", ((TextView) activity.findViewById(R.id.name_wifi)).getText().toString());

        activity = start(true);
        checkBox = activity.findViewById(R.id.checkBox_selected);
        assertTrue(checkBox.isChecked());
        // With Wi-Fi on, the name field starts at "Waiting..." until the delayed scan result
        // arrives.
        assertEquals("Waiting...", ((TextView) activity.findViewById(R.id.name_wifi)).getText().toString());

        // Unchecking the box must turn the radio off and swap in the disabled layout. The
        // btnOnWifi button then reverses both.
        checkBox.performClick();
        assertFalse(wifiManager.isWifiEnabled());
        assertMainShown(activity, false);

        activity.findViewById(R.id.btnOnWifi).performClick();
        assertTrue(wifiManager.isWifiEnabled());
        assertMainShown(activity, true);
    }

    @Test
    public void opensWifiSettingsSecurityScanAndMainScreen() {
        MainWifiActivity activity = start(true);
        assertEquals("android.settings.WIFI_SETTINGS", nextStarted(activity, R.id.rl_bottom));
        assertEquals(WifiSecurityActivity.class.getName(), nextStarted(activity, R.id.rl_scan));
        assertEquals(MainActivityNew.class.getName(), nextStarted(activity, R.id.back));

        activity.onBackPressed();
        assertEquals(MainActivityNew.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanResultsShowNetworkNameTwoSecondsLater() {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("Home");
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        // One scan result plus a connection info carrying SSID "Home" gives the screen a network
        // name to show.
        shadowOf(wifiManager).setScanResults(Collections.singletonList(new ScanResult()));
        MainWifiActivity activity = start(true);
        TextView name = activity.findViewById(R.id.name_wifi);

        // The two looper advances bracket the delay. At 1900 ms the name and scan button have not
        // changed; at 2100 ms total they have. The name therefore updates between 1.9 and 2.1
        // seconds after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals("Waiting...", name.getText().toString());
        assertFalse(activity.findViewById(R.id.rl_scan).isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Home", name.getText().toString());
        assertTrue(activity.findViewById(R.id.rl_bottom).isEnabled());
        assertTrue(activity.findViewById(R.id.rl_scan).isEnabled());
    }

    @Test
    public void wifiStateBroadcastsSwapLayouts() {
        MainWifiActivity activity = start(true);
        for (int state : new int[]{WifiManager.WIFI_STATE_DISABLED, WifiManager.WIFI_STATE_ENABLED}) {
            // A sticky broadcast is delivered to the screen's registered receiver. Idling the main
            // looper runs the delivery before the layouts are checked.
            activity.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_WIFI_STATE, state));
            shadowOf(Looper.getMainLooper()).idle();
            assertMainShown(activity, state == WifiManager.WIFI_STATE_ENABLED);
        }
    }

    @Test
    public void pulseStopsWhenScreenIsLeft() {
        // The radio is turned on before the build so the main layout, with its border, is the one
        // shown.
        wifiManager.setWifiEnabled(true);
        ActivityController<MainWifiActivity> controller = Robolectric.buildActivity(MainWifiActivity.class).setup();
        View border = controller.get().findViewById(R.id.home_cicle_border);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        float alpha = border.getAlpha();
        // After 400 ms the border's alpha must have moved away from 1, which shows the pulse is
        // running.
        assertNotEquals(1f, alpha, 0f);

        controller.get().onBackPressed();
        // Drives the activity through pause, stop and destroy. If the pulse kept running, its
        // alpha would still change during the next 400 ms.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(alpha, border.getAlpha(), 0f);
    }
}
