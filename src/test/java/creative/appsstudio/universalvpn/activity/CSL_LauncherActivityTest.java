/*
 * Runs the launcher twice, then checks the stored table, the screen it opens next and that it
 * finished itself.
 */
package creative.appsstudio.universalvpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import creative.appsstudio.universalvpn.activities.CSL_ChangeLocation;
import creative.appsstudio.universalvpn.database.CSL_DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CSL_LauncherActivityTest {

    @Test
    public void replacesTheStoredServersWithTheShippedListAndOpensTheHub() {
        // The first run fills the table and the second must replace it. If rows were appended, JP
        // would count 6 instead of 3.
        Robolectric.buildActivity(CSL_LauncherActivity.class).setup();
        CSL_LauncherActivity activity = Robolectric.buildActivity(CSL_LauncherActivity.class).setup().get();

        CSL_DBHelper dbHelper = new CSL_DBHelper(activity);
        // GROUP BY yields one row per code, so duplicated rows would leave this count at six; the
        // JP count is what catches them.
        assertEquals(6, dbHelper.getUniqueCountries().size());
        assertEquals(3, dbHelper.getServersByCountryCode("JP").size());
        // get(0) assumes at least one DO row; an empty result throws instead of failing the
        // assertion.
        assertEquals("Santo Domingo", dbHelper.getServersByCountryCode("DO").get(0).getCity());
        assertEquals(CSL_ChangeLocation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing is true once finish() has run, so the launcher does not stay on the back
        // stack.
        assertTrue(activity.isFinishing());
    }
}
