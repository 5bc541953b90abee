/*
 * Shows the change-location screen. It sizes its header area and three image buttons in proportion
 * to a 1080×1920 reference layout, loads a banner ad, and sends each tap to another screen. The
 * back image and the system back key both return to CSL_FirstActivity, continue opens
 * CSL_ServerActivity, and the location button opens CSL_CountryListName. Every one of these
 * navigations sets NEW_TASK and CLEAR_TOP, so a target already in the task comes forward and the
 * screens above it are removed.
 */
package creative.appsstudio.universalvpn.activities;

import android.content.Intent;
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

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdView;

import creative.appsstudio.universalvpn.R;
import creative.appsstudio.universalvpn.activity.CSL_ServerActivity;

public class CSL_ChangeLocation extends AppCompatActivity {
    DisplayMetrics metrics;
    int screenheight, screenwidth;
    LinearLayout layout;
    RelativeLayout relative;
    ImageView img_back,btn_continue,btn_location;
    AdView adView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csl_activity_change_location);

        // This runs right after setContentView because loadBanner looks up adView in the inflated
        // layout. Before inflation that lookup would find nothing.
        loadBanner();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The pixel size of the screen is the base for all scaling below: each size is screen ×
        // design value ÷ reference, with 1080 as the width reference and 1920 as the height
        // reference.
        metrics = getResources().getDisplayMetrics();
        screenheight = metrics.heightPixels;
        screenwidth = metrics.widthPixels;

        layout=findViewById(R.id.layout);
        relative=findViewById(R.id.relative);
        img_back=findViewById(R.id.img_back);
        btn_continue=findViewById(R.id.btn_continue);
        btn_location=findViewById(R.id.btn_location);

        RelativeLayout.LayoutParams layout_param=(RelativeLayout.LayoutParams)layout.getLayoutParams();
        // A width ratio of 1080/1080 gives the full screen width. The height on a 720×1280 screen
        // is 1280*600/1920 = 400 px.
        layout_param.width = ((screenwidth*1080)/1080);
        layout_param.height = ((screenheight*600)/1920);
        layout.setLayoutParams(layout_param);

        // The cast assumes img_back sits in a LinearLayout; a different parent type in the layout
        // XML would throw ClassCastException here.
        LinearLayout.LayoutParams img_param=(LinearLayout.LayoutParams)img_back.getLayoutParams();
        img_param.width = ((screenwidth*90)/1080);
        img_param.height = ((screenheight*90)/1920);
        img_param.gravity = Gravity.CENTER;
        img_back.setLayoutParams(img_param);

        LinearLayout.LayoutParams btn_param=(LinearLayout.LayoutParams)btn_continue.getLayoutParams();
        // On 1080×1920 the button is 560×220. On 720×1280, integer division gives 720*560/1080 =
        // 373 and 1280*220/1920 = 146.
        btn_param.width = ((screenwidth*560)/1080);
        btn_param.height = ((screenheight*220)/1920);
        btn_param.gravity = Gravity.CENTER;
        btn_continue.setLayoutParams(btn_param);
        // Both buttons share one params object, so they always get the same size, and a later
        // change made through it affects both.
        btn_location.setLayoutParams(btn_param);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSL_ChangeLocation.this,CSL_FirstActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSL_ChangeLocation.this,CSL_ServerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        btn_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSL_ChangeLocation.this,CSL_CountryListName.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed finishes this activity, and the first screen is then
        // started in its place.
        super.onBackPressed();

        Intent intent = new Intent(CSL_ChangeLocation.this,CSL_FirstActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * This must be called after setContentView, since adView comes from the inflated layout. The
     * request itself is built by ConsentSDK for this activity.
     */
    private void loadBanner() {
        adView = findViewById(R.id.adView);
        adView.loadAd(ConsentSDK.getAdRequest(this));

    }
}
