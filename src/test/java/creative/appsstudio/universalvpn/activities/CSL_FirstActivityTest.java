/*
 * Exercises CSL_FirstActivity's start-up network check, its ad loading and each home-screen button
 * through Robolectric shadows. Connectivity is arranged before the activity is built, toasts are
 * read from ShadowToast, and each button is judged by the intent it starts. The ads run against
 * the stub SDK. There an interstitial is loaded as soon as loadAd is called and closes at once
 * when shown, so clicks that pass through an ad reach their target synchronously.
 */
package creative.appsstudio.universalvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import creative.appsstudio.universalvpn.R;
import creative.appsstudio.universalvpn.activity.CSL_LauncherActivity;
import creative.appsstudio.universalvpn.activity.CSL_Priv_policyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CSL_FirstActivityTest {
    /**
     * The rate and share links are expected to end with this package name, so it must stay in step
     * with the app's package.
     */
    private static final String PACKAGE = "creative.appsstudio.universalvpn";

    /**
     * Builds a fresh activity per click so no earlier intent is read by mistake; it returns null
     * when the click starts nothing.
     */
    private Intent click(int id) {
        CSL_FirstActivity activity = Robolectric.buildActivity(CSL_FirstActivity.class).setup().get();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Expected texts come from the app's own resources, so rewording those strings does not break
     * the tests.
     */
    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void warnsWhenNoNetworkIsConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connectivity is set before the activity exists because the check runs during setup;
        // setting it afterwards would come too late for the toast.
        shadowOf(connMgr).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        Robolectric.buildActivity(CSL_FirstActivity.class).setup();
        // Robolectric clears ShadowToast between tests, so another test's message cannot satisfy
        // this assertion.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiOnlyDeviceOnWifiGivesNoWarning() {
        ConnectivityManager connMgr = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry models a device with no mobile radio. The activity must then rely on
        // the Wi-Fi entry alone without crashing or warning.
        shadowOf(connMgr).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connMgr).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Robolectric.buildActivity(CSL_FirstActivity.class).setup();
        // assertNull means no toast at all was shown, not merely one with a different text.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void connectedNetworkGivesNoWarningAndTheAdsLoad() {
        // This uses Robolectric's default connectivity, which the test treats as connected.
        CSL_FirstActivity activity = Robolectric.buildActivity(CSL_FirstActivity.class).setup().get();
        assertNull(ShadowToast.getLatestToast());
        // interstitialAd is read directly, so the field must stay visible to this package. With
        // the stub it reports loaded whatever the network state.
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void startOpensTheLauncherAfterTheInterstitial() {
        // The stub's show() closes the ad at once, so the launcher intent is already recorded when
        // click returns.
        assertEquals(CSL_LauncherActivity.class.getName(), click(R.id.img_start).getComponent().getClassName());
    }

    @Test
    public void privacyOpensThePolicy() {
        assertEquals(CSL_Priv_policyActivity.class.getName(), click(R.id.img_privacy).getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStoreLinkOfThisPackage() {
        Intent intent = click(R.id.img_rate_app);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected URI is plain concatenation of rate_app_link and the package name, with no
        // separator added.
        assertEquals(Uri.parse(string(R.string.rate_app_link) + PACKAGE), intent.getData());
    }

    @Test
    public void rateWithNoAppToOpenItShowsTheMessage() {
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent. The activity is expected to catch it and show google_play_app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.img_rate_app);
        assertEquals(string(R.string.google_play_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensTheMoreLink() {
        Intent intent = click(R.id.img_more_app);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The more string is used as the whole URI, with nothing appended.
        assertEquals(Uri.parse(string(R.string.more)), intent.getData());
    }

    @Test
    public void shareOffersTheDownloadLineNameAndLink() {
        Intent chooser = click(R.id.img_share_app);
        // Share goes through a chooser, so the ACTION_SEND intent sits inside it as EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is the download line, a newline, the app name, a tab, a space and a newline,
        // then the share link plus the package name. Any change to these separators fails the
        // test.
        assertEquals(string(R.string.download) + "\n" + string(R.string.app_name) + "\t \n" + string(R.string.share_app_link) + PACKAGE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
