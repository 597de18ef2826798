/*
 * Shows the start screen and waits for its start button; a tap opens the main screen and finishes
 * this one, so pressing back on the main screen does not return here.
 */
package connect.screenmirroring.screencast.splashexitconnectapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import connect.screenmirroring.screencast.Activityes.MainActivityNew;
import connect.screenmirroring.screencast.R;

public class Splash2Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);

        Button startButton = findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Splash2Activity.this, MainActivityNew.class));
                // Finishing right after starting the main screen takes this screen off the back
                // stack.
                finish();
            }
        });
    }
}
