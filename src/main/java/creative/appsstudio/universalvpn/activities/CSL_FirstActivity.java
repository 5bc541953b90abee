/*
 * Serves as the home screen. It scales its panels and five image buttons against a 1080×1920
 * reference and shows a toast when neither Wi-Fi nor mobile data is connected. It also loads
 * banner and interstitial ads. The start button opens CSL_LauncherActivity, showing the
 * interstitial first when it has loaded. The other buttons open the privacy policy, a rating link,
 * a more-apps link, or a share chooser. The interstitial that start taps check is the one created
 * in loadInterstitial during onCreate.
 */
package creative.appsstudio.universalvpn.activities;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import creative.appsstudio.universalvpn.R;
import creative.appsstudio.universalvpn.activity.CSL_LauncherActivity;
import creative.appsstudio.universalvpn.activity.CSL_Priv_policyActivity;

public class CSL_FirstActivity extends AppCompatActivity {

    ImageView img_more_app,img_start,img_privacy,img_rate_app,img_share_app;
    RelativeLayout relative_bottom,relative_start,relative_main;
    DisplayMetrics metrics;
    int screenheight, screenwidth;
    AdView adView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csl_actiivty_first);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        metrics = getResources().getDisplayMetrics();

        screenheight = metrics.heightPixels;
        screenwidth = metrics.widthPixels;

        relative_start=findViewById(R.id.relative_start);
        relative_bottom=findViewById(R.id.relative_bottom);
        relative_main=findViewById(R.id.relative_main);
        img_privacy=findViewById(R.id.img_privacy);
        img_start=findViewById(R.id.img_start);
        img_rate_app=findViewById(R.id.img_rate_app);
        img_share_app=findViewById(R.id.img_share_app);
        img_more_app=findViewById(R.id.img_more_app);


        RelativeLayout.LayoutParams bottom_param=(RelativeLayout.LayoutParams)relative_bottom.getLayoutParams();
        bottom_param.width = ((screenwidth*1080)/1080);
        // On a 720×1280 screen the bottom bar is 1280*250/1920 = 166 px tall, and the start panel
        // below it is 266 px.
        bottom_param.height = ((screenheight*250)/1920);
        relative_bottom.setLayoutParams(bottom_param);

        RelativeLayout.LayoutParams start_param=(RelativeLayout.LayoutParams)relative_start.getLayoutParams();
        start_param.width = ((screenwidth*1080)/1080);
        start_param.height = ((screenheight*400)/1920);
        relative_start.setLayoutParams(start_param);

        RelativeLayout.LayoutParams img_param=(RelativeLayout.LayoutParams)img_start.getLayoutParams();
        // The start image is 537×232 on 1080×1920. On 720×1280, integer division gives 358×154.
        img_param.width = ((screenwidth*537)/1080);
        img_param.height = ((screenheight*232)/1920);
        img_start.setLayoutParams(img_param);

        // One params object is shared by all four images, so each is the same scaled 238×175 and
        // centered in its LinearLayout.
        LinearLayout.LayoutParams app_param=(LinearLayout.LayoutParams)img_more_app.getLayoutParams();
        app_param.width = ((screenwidth*238)/1080);
        app_param.height = ((screenheight*175)/1920);
        app_param.gravity = Gravity.CENTER;
        img_more_app.setLayoutParams(app_param);
        img_share_app.setLayoutParams(app_param);
        img_rate_app.setLayoutParams(app_param);
        img_privacy.setLayoutParams(app_param);

        // getNetworkInfo returns null for a network type the device does not support, which is why
        // both results are null-checked below.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // If both network infos are null, the warning is shown without checking connection state.
        if ((mWifi == null) & (mMobile == null)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
        } else {
            // A null info counts as not connected. The warning appears only if neither is connected.
            if (!((mWifi != null && mWifi.isConnected()) | (mMobile != null && mMobile.isConnected()))) {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();

            }
        }

        // These calls come after setContentView, so adView can be found in the layout.
        loadBanner();
        loadInterstitial();

        img_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An interstitial that is still loading is skipped, and the launcher opens
                // immediately.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(CSL_FirstActivity.this,CSL_LauncherActivity.class);
                            // No flags are set, so this home screen stays below the launcher on
                            // the back stack.
                            startActivity(intent);
                        }
                    });
                    interstitialAd.show();
                }else {
                    Intent intent = new Intent(CSL_FirstActivity.this,CSL_LauncherActivity.class);
                    startActivity(intent);
                }
            }
        });

        img_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CSL_FirstActivity.this,CSL_Priv_policyActivity.class);
                startActivity(intent);
            }
        });

        img_rate_app.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                try {
                    // The URI is the rate_app_link string followed by the package name. If no app
                    // handles ACTION_VIEW for it, startActivity throws, and the catch shows the
                    // google_play_app message.
                    Uri uri = Uri.parse(getResources().getString(R.string.rate_app_link) + getPackageName());
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.google_play_app), 100).show();
                }
            }
        });

        img_more_app.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This opens whatever URI the "more" string holds. Unlike the rate button, it has
                // no catch around startActivity.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more)));
                startActivity(viewIntent);
            }
        });

        img_share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the download label, a newline, the app name, a tab, a space
                // and a newline, then the share link followed by the package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        getResources().getString(R.string.download) + "\n" +
                                getResources().getString(R.string.app_name) + "\t" +" \n"+
                                getResources().getString(R.string.share_app_link) + getPackageName());

                // The chooser, titled with the share_app string, lets the user pick a target app.
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_app)));
            }
        });
    }

    private void loadBanner() {
        adView = findViewById(R.id.adView);
        adView.loadAd(ConsentSDK.getAdRequest(this));

    }

    /**
     * A new ad object is created each time the activity is created. Loading is asynchronous, so
     * isLoaded stays false until the request completes.
     */
    private void loadInterstitial(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

}
