/*
 * Checks the per-country server list, both modes of the single-server screen and the privacy
 * screen. Before each test the launcher stores the servers from the shipped CSV. Rows are
 * inspected by calling the adapter's getView directly, and clicks are checked through the intents
 * they start.
 */
package creative.appsstudio.universalvpn.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import creative.appsstudio.universalvpn.R;
import creative.appsstudio.universalvpn.activities.CSL_CountryListName;
import creative.appsstudio.universalvpn.model.CSL_Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CSL_ServerScreensTest {

    @Before
    public void storeTheShippedServers() {
        // Runs the real launcher so the database holds the shipped servers; the screen the
        // launcher starts is only recorded.
        Robolectric.buildActivity(CSL_LauncherActivity.class).setup();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource ID the image's drawable was created from, so icons are compared by ID.
     */
    private static int image(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void serversListShowsEveryServerOfTheCountryAndARowOpensIt() {
        // The intent carries only the country extra; Robolectric sets the component when it builds
        // the activity.
        Intent intent = new Intent().putExtra(CSL_CountryListName.EXTRA_COUNTRY, "US");
        CSL_ServersListActivity activity = Robolectric.buildActivity(CSL_ServersListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.serverListView);
        // The shipped CSV has exactly two US rows.
        assertEquals(2, list.getAdapter().getCount());

        // Index 1 relies on rows coming back in CSV order, since the query gives no ORDER BY.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("vpn-us-2", text(row, R.id.textHostName));
        assertEquals("198.51.100.21", text(row, R.id.textIP));
        assertEquals("Dallas", text(row, R.id.textCity));
        assertEquals("United States", text(row, R.id.textCountry));
        assertEquals(R.drawable.us, image(row, R.id.imageFlag));
        // ic_connect_good means this server's stored quality is exactly 2.
        assertEquals(R.drawable.ic_connect_good, image(row, R.id.imageConnect));

        // The same position must pass that very server, which the host name on the extra confirms.
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CSL_ServerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("vpn-us-2", ((CSL_Server) opened.getSerializableExtra(CSL_ServerActivity.EXTRA_SERVER)).getHostName());
    }

    @Test
    public void serverScreenShowsTheServerItWasGiven() {
        // This server is built by hand and never stored, with quality 1. A bad icon therefore
        // proves the screen used the extra, since the database's best server is excellent.
        CSL_Server server = new CSL_Server("vpn-kr-2", "198.51.100.31", "Busan", "KR", "Korea", 1, "OpenVPN");
        Intent intent = new Intent().putExtra(CSL_ServerActivity.EXTRA_SERVER, server);
        ListView list = Robolectric.buildActivity(CSL_ServerActivity.class, intent).setup().get().findViewById(R.id.serverListView);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("vpn-kr-2", text(row, R.id.textHostName));
        assertEquals(R.drawable.ic_connect_bad, image(row, R.id.imageConnect));
    }

    @Test
    public void serverScreenWithoutAServerShowsTheBestStoredOne() {
        // With no extra at all, the screen falls back to getBestServer.
        ListView list = Robolectric.buildActivity(CSL_ServerActivity.class).setup().get().findViewById(R.id.serverListView);
        // 3 is the highest quality in the shipped list; the cast requires getItem to return the
        // CSL_Server itself.
        assertEquals(3, ((CSL_Server) list.getAdapter().getItem(0)).getQuality());
        assertEquals(R.drawable.ic_connect_excellent, image(list.getAdapter().getView(0, null, list), R.id.imageConnect));
    }

    @Test
    public void privacyScreenShowsThePolicy() {
        CSL_Priv_policyActivity activity = Robolectric.buildActivity(CSL_Priv_policyActivity.class).setup().get();
        // The whole privacy_policy string is expected in tv_privacy.
        assertEquals(activity.getString(R.string.privacy_policy), ((TextView) activity.findViewById(R.id.tv_privacy)).getText().toString());
    }
}
