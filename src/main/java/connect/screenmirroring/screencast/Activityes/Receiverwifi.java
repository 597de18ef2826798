/*
 * Receives Wi-Fi broadcasts for MainWifiActivity and updates that activity directly through its
 * fields. A scan-results broadcast schedules a task two seconds later. That task re-enables the
 * settings and scan rows and shows the current network name without its surrounding quotes. A
 * state change to disabled or enabled swaps the layout and refreshes the activity, and on enabled
 * it also requests a new scan.
 */
package connect.screenmirroring.screencast.Activityes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

class Receiverwifi extends BroadcastReceiver {
    final MainWifiActivity activity;

    Receiverwifi(MainWifiActivity mainWifiActivity) {
        this.activity = mainWifiActivity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.wifi.SCAN_RESULTS".equals(action)) {
            new Handler().postDelayed(new ScanResultDelayTask(this), 2000);
        }
        if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
            // Intermediate states such as enabling or disabling match neither branch and are
            // ignored, as does the -1 default used when the extra is absent.
            int state = intent.getIntExtra("wifi_state", -1);
            if (state == WifiManager.WIFI_STATE_DISABLED) {
                activity.showStateLayout(activity.disabledState);
                activity.refreshWifiState();
            } else if (state == WifiManager.WIFI_STATE_ENABLED) {
                activity.showStateLayout(activity.enabledState);
                activity.refreshWifiState();
                activity.wifiManager.startScan();
            }
        }
    }

    class ScanResultDelayTask implements Runnable {
        final Receiverwifi receiver;

        ScanResultDelayTask(Receiverwifi receiver) {
            this.receiver = receiver;
        }

        public void run() {
            receiver.activity.bottomLayout.setEnabled(true);
            receiver.activity.scanLayout.setEnabled(true);
            receiver.activity.wifiInfo = receiver.activity.wifiManager.getConnectionInfo();
            receiver.activity.wifiText.setText(
                    receiver.activity.wifiInfo.getSSID().substring(1,
                            receiver.activity.wifiInfo.getSSID().length() - 1));
            Log.e("Wifi ", receiver.activity.wifiInfo.getSSID().substring(1,
                    receiver.activity.wifiInfo.getSSID().length() - 1));
        }
    }
}
