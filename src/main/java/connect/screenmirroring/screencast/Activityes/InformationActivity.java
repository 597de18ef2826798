/*
 * Shows a static information screen by inflating its layout; it holds no state and has no other
 * behaviour.
 */
package connect.screenmirroring.screencast.Activityes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import connect.screenmirroring.screencast.R;

public class InformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
    }
}
