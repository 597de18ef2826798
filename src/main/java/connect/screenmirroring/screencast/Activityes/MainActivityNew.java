/*
 * Serves as a home screen with three tap targets: the Wi-Fi status screen, the information screen,
 * and the system cast settings. If no activity handles the cast intent, a toast appears instead.
 * On creation it asks for coarse location on Android 6.0 and later, and it bumps a launch counter
 * kept in a private preferences file. Pressing back opens the splash-exit screen before the
 * activity finishes normally.
 */
package connect.screenmirroring.screencast.Activityes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import connect.screenmirroring.screencast.R;
import connect.screenmirroring.screencast.splashexitconnectapp.Activity.Splash2Activity;

public class MainActivityNew extends Activity {

    private ImageView firstImage, secondButton;
    private LinearLayout rootLayout;
    private Animation animation;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    ImageView selectImage, infoImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_connections);

        animation = AnimationUtils.loadAnimation(MainActivityNew.this, R.anim.anim_slide_in_right);

        secondButton = findViewById(R.id.button2);

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivityNew.this, MainWifiActivity.class));
            }
        });
        selectImage = findViewById(R.id.ll_select);
        infoImage = findViewById(R.id.ll_info);

        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivityNew.this, InformationActivity.class));
            }
        });

        // Runtime permission requests exist only from API 23; older versions rely on the
        // install-time grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 456);
        }

        // Count launches, up to five
        prefs = getSharedPreferences("mypref",MODE_PRIVATE);
        int launchCount = prefs.getInt("repeat_value", 0);
        // A missing value reads as 0. The counter is incremented only while it is 0 to 4, so after
        // the fifth launch it stays at 5.
        if (launchCount <= 4) {
            recordLaunch();
        }
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Starting an intent that no activity matches throws, and the catch turns that
                    // into a toast instead of a crash.
                    startActivity(new Intent("android.settings.CAST_SETTINGS"));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Re-reads the stored count and writes it back plus one; commit() writes synchronously, so the
     * new value is stored before onCreate continues.
     */
    public void recordLaunch() {
        prefsEditor = prefs.edit();
        prefsEditor.putInt("repeat_value", prefs.getInt("repeat_value", 0) + 1);
        prefsEditor.commit();
    }


    /**
     * The splash-exit screen is started first, and then the default back handling finishes this
     * activity.
     */
    public void onBackPressed() {
        startActivity(new Intent(MainActivityNew.this, Splash2Activity.class));
        super.onBackPressed();
    }

    @Override
    protected void onResume() {


        super.onResume();
    }
}
