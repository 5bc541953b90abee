/*
 * Checks CSL_ChangeLocation's navigation only. Each case builds a fresh activity, triggers a
 * button or the Back key, and reads the next started intent from Robolectric's shadow; the target
 * screen is never run.
 */
package creative.appsstudio.universalvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import creative.appsstudio.universalvpn.R;
import creative.appsstudio.universalvpn.activity.CSL_ServerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CSL_ChangeLocationTest {

    /**
     * A fresh activity per call keeps one click's intent apart from the next. If a click starts
     * nothing, getNextStartedActivity gives null, and the chained call throws
     * NullPointerException.
     */
    private String clickOpens(int id) {
        CSL_ChangeLocation activity = Robolectric.buildActivity(CSL_ChangeLocation.class).setup().get();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenHomeServerAndCountryList() {
        assertEquals(CSL_FirstActivity.class.getName(), clickOpens(R.id.img_back));
        assertEquals(CSL_ServerActivity.class.getName(), clickOpens(R.id.btn_continue));
        assertEquals(CSL_CountryListName.class.getName(), clickOpens(R.id.btn_location));
    }

    @Test
    public void backKeyReturnsHome() {
        CSL_ChangeLocation activity = Robolectric.buildActivity(CSL_ChangeLocation.class).setup().get();
        // Back must start CSL_FirstActivity explicitly rather than just finish, because the
        // assertion reads a started intent.
        activity.onBackPressed();
        assertEquals(CSL_FirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
