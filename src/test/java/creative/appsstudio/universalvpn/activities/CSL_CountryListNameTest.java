/*
 * Checks the country list against the servers the launcher stores from assets/servers.csv: the
 * rows with their names and flags, the code a row passes on, and both Back paths. Every test
 * begins from a database filled by really running CSL_LauncherActivity, so these expectations
 * depend on the shipped CSV.
 */
package creative.appsstudio.universalvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import creative.appsstudio.universalvpn.R;
import creative.appsstudio.universalvpn.activity.CSL_LauncherActivity;
import creative.appsstudio.universalvpn.activity.CSL_ServersListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CSL_CountryListNameTest {
    private CSL_CountryListName activity;
    private ListView list;

    @Before
    public void openWithTheShippedServers() {
        // The launcher fills the database just as in the app; Robolectric only records the
        // CSL_ChangeLocation start rather than running that screen.
        Robolectric.buildActivity(CSL_LauncherActivity.class).setup();
        activity = Robolectric.buildActivity(CSL_CountryListName.class).setup().get();
        list = activity.findViewById(R.id.countryListView);
    }

    @Test
    public void listsEachCountryWithAnExcellentServerOnceWithNameAndFlag() {
        // Four rows are expected although CSL_LauncherActivityTest finds six distinct codes, so
        // the screen must filter. The order is expected to be DE, DO, JP, US.
        String[] names = {"Germany", "Dominican Republic", "Japan", "United States"};
        // The Dominican Republic flag is named dom because do is a Java keyword and cannot name an
        // R field.
        int[] flags = {R.drawable.de, R.drawable.dom, R.drawable.jp, R.drawable.us};
        // The count must be exactly four, so an extra or missing country fails before any row is
        // checked.
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // Passing a null convertView makes each call bind a fresh row.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_country)).getText().toString());
            // getCreatedFromResId compares the resource ID the drawable was loaded from, not its
            // pixels.
            assertEquals(flags[i], shadowOf(((ImageView) row.findViewById(R.id.img_flag)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void rowOpensTheServersOfItsCountry() {
        // Position 1 is the Dominican Republic row, so DO is expected; this ties the test to the
        // order checked above.
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CSL_ServersListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("DO", intent.getStringExtra(CSL_CountryListName.EXTRA_COUNTRY));
    }

    @Test
    public void backAndBackKeyReturnToTheHub() {
        // getNextStartedActivity consumes each intent, so the second read sees only the one
        // started by onBackPressed.
        activity.findViewById(R.id.img_back).performClick();
        assertEquals(CSL_ChangeLocation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertEquals(CSL_ChangeLocation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
