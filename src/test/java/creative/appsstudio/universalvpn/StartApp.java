/*
 * This test only prints; it asserts nothing. It resolves the launch intent from the package
 * manager, turns the intent's component name into an Activity class and drives that activity
 * through setup().
 */
package creative.appsstudio.universalvpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, the app's host here, opens the activity that the manifest names
 * MAIN/LAUNCHER and prints which one shows. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest names no launcher activity, and
        // the next line then throws NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // The printed name is the activity that was built, even when its onCreate starts another
        // screen and finishes.
        System.out.println("Showing: " + activity.getClass().getName());
    }
}
