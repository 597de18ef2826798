/*
 * Checks that the manifest's launcher entry is the start screen, and that its start button opens
 * the main screen and closes the start screen.
 */
package connect.screenmirroring.screencast.splashexitconnectapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import connect.screenmirroring.screencast.Activityes.MainActivityNew;
import connect.screenmirroring.screencast.R;

@RunWith(RobolectricTestRunner.class)
public class Splash2ActivityTest {

    @Test
    public void launcherOpensStartScreenWhoseStartButtonOpensMainScreen() {
        Application application = RuntimeEnvironment.getApplication();
        // This resolves the same launch intent the phone's launcher would use, so the test fails
        // if the manifest's launcher entry moves to another activity.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(Splash2Activity.class.getName(), launch.getComponent().getClassName());

        // Building with the launch intent makes the activity start the way a launcher tap would
        // start it.
        Splash2Activity activity = Robolectric.buildActivity(Splash2Activity.class, launch).setup().get();
        activity.findViewById(R.id.start).performClick();

        assertEquals(MainActivityNew.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
