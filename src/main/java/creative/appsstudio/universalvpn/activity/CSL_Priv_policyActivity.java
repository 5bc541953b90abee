/*
 * Only inflates csl_activity_privacy; the screen shows whatever that layout holds and keeps no
 * state of its own.
 */
package creative.appsstudio.universalvpn.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import creative.appsstudio.universalvpn.R;

/**
 * Shows the app's privacy policy.
 */
public class CSL_Priv_policyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csl_activity_privacy);
    }
}
