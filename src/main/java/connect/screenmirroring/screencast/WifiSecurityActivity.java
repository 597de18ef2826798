/*
 * Plays a timed, staged scan display. A rudder icon spins three times, then a Wi-Fi scan is
 * requested and a progress view with four step rows appears. A java.util.Timer fires every 100 ms
 * after a one-second delay and hands each tick to the UI thread. There, ScanStepTask advances a
 * shared step counter and the progress bar by one. Every 25 steps the current row is marked done
 * and recoloured, and the next row slides in with its own spinning icon; at step 100 the activity
 * finishes. The back button and onDestroy cancel the timer.
 */
package connect.screenmirroring.screencast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dinuscxj.progressbar.CircleProgressBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class WifiSecurityActivity extends Activity {

    public Context activityContext;

    private Timer scanTimer;

    public LinearLayout mainScanBar;
    String currentYear;
    private ImageButton backButton;


    public CircleProgressBar progressBar;
    Animation slideInAnimation;
    public LinearLayout scanBar;
    public LinearLayout scanBar1;
    public LinearLayout scanBar2;
    public LinearLayout scanBar3;
    private ImageView scanIcon;
    public ImageView rudderImage;

    boolean isActive = true;
    public ImageView processImage;
    public ImageView processImage1;
    public ImageView processImage2;
    public ImageView processImage3;
    public ImageView okImage;
    public ImageView okImage1;
    public ImageView okImage2;
    public ImageView okImage3;
    /**
     * Counts timer ticks and is touched only on the UI thread; its exact value selects which row
     * changes in ScanStepTask.
     */
    int scanStep = 0;
    WifiManager wifiManager;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wifi_security);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        activityContext = this;

        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_in_right);
        initViews();
        startRotation();
    }

    private void initViews() {
        currentYear = new SimpleDateFormat("yyyy").format(new Date());
        progressBar = findViewById(R.id.solid_progress);
        scanBar = findViewById(R.id.bar_scan);
        scanIcon = findViewById(R.id.ccc);
        scanBar1 = findViewById(R.id.bar_scan1);
        scanBar1.setVisibility(View.GONE);
        scanBar2 = findViewById(R.id.bar_scan2);
        scanBar2.setVisibility(View.GONE);
        scanBar3 = findViewById(R.id.bar_scan3);
        scanBar3.setVisibility(View.GONE);
        mainScanBar = findViewById(R.id.main_bar_scan);
        mainScanBar.setVisibility(View.GONE);


        rudderImage = findViewById(R.id.im_rudder);
        processImage = findViewById(R.id.image_process);
        okImage = findViewById(R.id.image_ok);
        okImage.setVisibility(View.GONE);
        processImage1 = findViewById(R.id.image_process1);
        okImage1 = findViewById(R.id.image_ok1);
        okImage1.setVisibility(View.GONE);
        processImage2 = findViewById(R.id.image_process2);
        okImage2 = findViewById(R.id.image_ok2);
        okImage2.setVisibility(View.GONE);

        processImage3 = findViewById(R.id.image_process3);
        okImage3 = findViewById(R.id.image_ok3);
        okImage3.setVisibility(View.GONE);


        backButton = findViewById(R.id.ib_back);
        // Stops the timer before finishing so that no further ticks post UI work for a closing
        // screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isActive = false;
                stopTimer();
                finish();
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
            }
        });
    }

    private void startRotation() {
        // Rotates about the view's centre. With a repeat count of 2 it plays three times, so about
        // 4.5 seconds pass before onAnimationEnd starts the scan phase.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(2);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                wifiManager.startScan();
                progressBar.setVisibility(View.VISIBLE);
                scanIcon.setVisibility(View.GONE);
                rudderImage.setVisibility(View.GONE);
                mainScanBar.setVisibility(View.VISIBLE);

                mainScanBar.startAnimation(slideInAnimation);
                isActive = true;
                // The timer starts only once the intro rotation ends, so step counting begins
                // after it.
                startScanTimer();
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        rudderImage.startAnimation(rotateAnimation);
    }

    /**
     * Does nothing if the timer was never created, which is the case when back is pressed during
     * the intro rotation.
     */
    public void stopTimer() {
        if (scanTimer != null) {
            scanTimer.cancel();
        }
    }

    /**
     * Spins the process icon of row 1 to 4 for up to eleven one-second turns. Any other value
     * builds the animation but starts nothing.
     */
    public void startProcessAnimation(int stepNum) {
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(10);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (stepNum == 1) {
            processImage.startAnimation(rotateAnimation);
        } else if (stepNum == 2) {
            processImage1.startAnimation(rotateAnimation);
        } else if (stepNum == 3) {
            processImage2.startAnimation(rotateAnimation);
        } else if (stepNum == 4) {
            processImage3.startAnimation(rotateAnimation);
        }
    }

    /**
     * Each tick adds one to the progress bar and to scanStep. With a 100 ms period, step 25
     * arrives 2.4 seconds after step 1, and step 100 about 9.9 seconds after it.
     */
    class ScanStepTask implements Runnable {
        public void run() {
            progressBar.setProgress(progressBar.getProgress() + 1);
            scanStep++;
            // Only these exact counts trigger a change; the counts in between only advance the
            // progress bar.
            if (scanStep == 1) {

                startProcessAnimation(1);
            } else if (scanStep == 25) {


                // The spin is cleared before the icon is hidden. The same slide-in animation
                // object is then reused to bring in each new row.
                processImage.clearAnimation();
                scanBar.setBackgroundColor(Color.parseColor("#FFA2BB"));
                processImage.setVisibility(View.GONE);
                okImage.setVisibility(View.VISIBLE);
                scanBar1.setVisibility(View.VISIBLE);
                scanBar1.startAnimation(slideInAnimation);
                startProcessAnimation(2);

            } else if (scanStep == 50) {
                processImage1.clearAnimation();
                scanBar1.setBackgroundColor(Color.parseColor("#FFA2BB"));
                processImage1.setVisibility(View.GONE);
                okImage1.setVisibility(View.VISIBLE);
                scanBar2.setVisibility(View.VISIBLE);
                scanBar2.startAnimation(slideInAnimation);
                startProcessAnimation(3);
            } else if (scanStep == 75) {

                scanBar2.setBackgroundColor(Color.parseColor("#FFA2BB"));
                processImage2.setVisibility(View.GONE);
                okImage2.setVisibility(View.VISIBLE);
                scanBar3.setVisibility(View.VISIBLE);
                scanBar3.startAnimation(slideInAnimation);
                startProcessAnimation(4);
            } else if (scanStep == 100) {

                scanBar3.setBackgroundColor(Color.parseColor("#FFA2BB"));
                processImage3.setVisibility(View.GONE);
                okImage3.setVisibility(View.VISIBLE);
                // Finishing leads to onDestroy, which cancels the timer; any tick that still
                // arrives before then matches no branch.
                finish();
            }
        }
    }

    class ScanTimerTask extends TimerTask {
        public void run() {
            // Timer threads are not the UI thread, so each tick is posted to it before any view is
            // touched.
            runOnUiThread(new ScanStepTask());
        }
    }

    public void startScanTimer() {
        scanTimer = new Timer();

        // The first run comes after 1000 ms, then one every 100 ms at a fixed delay until
        // cancelled.
        scanTimer.schedule(new ScanTimerTask(), 1000, 100);

    }

    /**
     * Cancelling here stops ticks that would otherwise keep posting UI work after the activity is
     * gone.
     */
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        stopTimer();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }
}
