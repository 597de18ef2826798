/*
 * Shows whether Wi-Fi is on, the current network name and a pulsing circle border. From here the
 * user can switch Wi-Fi, open the system Wi-Fi settings or start the security scan screen. The
 * checkbox and button swap between the main and disabled layouts before asking WifiManager to
 * change state. A Receiverwifi instance reacts to scan-result and state-change broadcasts by
 * calling back into this activity's public fields and methods. A Handler loop started in onCreate
 * animates the border until onDestroy clears it.
 */
package connect.screenmirroring.screencast.Activityes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import connect.screenmirroring.screencast.R;
import connect.screenmirroring.screencast.WifiSecurityActivity;

public class MainWifiActivity extends AppCompatActivity {

    /**
     * The receiver keeps a reference to this activity so it can update its views and reuse its
     * WifiManager.
     */
    private BroadcastReceiver wifiIntentReceiver = new Receiverwifi(this);
    Button wifiToggleButton;
    WifiInfo wifiInfo;

    WifiManager wifiManager;
    public CheckBox wifiCheckBox;

    public LinearLayout bottomLayout;

    RelativeLayout disabledLayout;
    public RelativeLayout scanLayout;

    public ImageView borderImage;
    Handler handler;
    int lastState = -1;

    /**
     * These are the codes accepted by showStateLayout; any other value leaves both layouts
     * unchanged.
     */
    int disabledState = 101;
    int enabledState = 100;

    TextView wifiText;
    LinearLayout mainrl ;

    /**
     * Steps the border alpha by 0.05 every 80 ms and turns around below 0.2 and above 1.0. For
     * example, from 0.5 it falls to about 0.15, then rises to about 1.05, then falls again.
     * Because it reposts itself, it runs until the handler's callbacks are removed.
     */
    class AlphaPulseTask implements Runnable {
        float alpha = 0.5f;
        boolean fadingIn = false;

        public void run() {
            borderImage.setAlpha(this.alpha);
            if (this.alpha < 0.2f) {
                this.fadingIn = true;
            }
            if (this.alpha > 1.0f) {
                this.fadingIn = false;
            }
            this.alpha += this.fadingIn ? 0.05f : -0.05f;
            handler.postDelayed(this, 80);
        }
    }


    Context context;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;

        wifiCheckBox = findViewById(R.id.checkBox_selected);
        wifiCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The layout swaps at once rather than waiting for the broadcast, which swaps it
                // again when the state change lands.
                if (wifiCheckBox.isChecked()) {
                    showStateLayout(enabledState);
                    wifiManager.setWifiEnabled(true);
                    return;
                }
                showStateLayout(disabledState);
                wifiManager.setWifiEnabled(false);
            }
        });
        wifiToggleButton = findViewById(R.id.btnOnWifi);
        wifiToggleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showStateLayout(enabledState);
                wifiManager.setWifiEnabled(true);
            }
        });
        borderImage = findViewById(R.id.home_cicle_border);
        disabledLayout = findViewById(R.id.layout_disable);

        mainrl = findViewById(R.id.mainrl);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();

        wifiText = findViewById(R.id.name_wifi);
        // Strip the surrounding quotes from the SSID
        wifiText.setText(wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1));
        startPulse();

        bottomLayout = findViewById(R.id.rl_bottom);
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openwifisetting();
            }
        });
        scanLayout = findViewById(R.id.rl_scan);
        scanLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainWifiActivity.this, WifiSecurityActivity.class));
            }
        });
        // This runs after bottomLayout and scanLayout are assigned because it disables them. They
        // stay disabled until the delayed scan-result task re-enables them.
        refreshWifiState();
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainWifiActivity.this, MainActivityNew.class));
            }
        });
    }

    private void startPulse() {
        handler = new Handler();
        handler.postDelayed(new AlphaPulseTask(), 80);
    }

    public void showStateLayout(int state) {
        if (state == enabledState) {
            disabledLayout.setVisibility(View.GONE);
            mainrl.setVisibility(View.VISIBLE);
        } else if (state == disabledState) {
            disabledLayout.setVisibility(View.VISIBLE);
            mainrl.setVisibility(View.GONE);
        }
    }

    /**
     * When Wi-Fi is on, it shows a placeholder and listens for scan results so the delayed task
     * can fill in the network name. When Wi-Fi is off, it shows a no-connection text instead. Both
     * branches disable the settings and scan rows.
     */
    public void refreshWifiState() {
        String wifiState;
        if (wifiManager.isWifiEnabled()) {
            bottomLayout.setEnabled(false);
            scanLayout.setEnabled(false);
            wifiCheckBox.setChecked(true);
            registerReceiver(wifiIntentReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
            wifiText.setText("Waiting...");
            wifiState = "Enabled";
        } else {
            bottomLayout.setEnabled(false);
            scanLayout.setEnabled(false);
            wifiCheckBox.setChecked(false);
            wifiText.setText("No Connected");
            wifiState = "Disabled";
        }
        Log.e("Wifi ", wifiState);
    }

    /**
     * Goes back to the home screen explicitly and finishes, instead of using the default back
     * behaviour.
     */
    public void onBackPressed() {
        startActivity(new Intent(MainWifiActivity.this, MainActivityNew.class));
        finish();
    }

    private void openwifisetting() {
        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    /**
     * Pairs with the registration in onResume, so no broadcasts are delivered while the activity
     * is paused.
     */
    public void onPause() {
        super.onPause();
        unregisterReceiver(wifiIntentReceiver);
    }

    /**
     * Passing null removes every pending callback, which stops the self-reposting pulse task.
     */
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public void onResume() {
        super.onResume();
        // Both actions go to the same receiver. startScan then requests fresh results so that a
        // scan-results broadcast can update the network name.
        registerReceiver(wifiIntentReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
        registerReceiver(wifiIntentReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
        wifiManager.startScan();
    }
}
