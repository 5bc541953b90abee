/*
 * Builds a country picker that lists only countries with at least one server whose quality maps to
 * the excellent connection icon, reading the servers through CSL_DBHelper. onCreate resets the
 * public static lists, collects qualifying countries into countryListmain, and removes duplicates.
 * It then derives a display name and a flag key for each country for CSL_CountryAdapter. Tapping a
 * row passes that country's short code to CSL_ServersListActivity under EXTRA_COUNTRY. Back, by
 * image or key, returns to CSL_ChangeLocation, showing the interstitial first if one has finished
 * loading.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import creative.appsstudio.universalvpn.R;
import creative.appsstudio.universalvpn.activity.CSL_ServersListActivity;
import creative.appsstudio.universalvpn.adapter.CSL_CountryAdapter;
import creative.appsstudio.universalvpn.database.CSL_DBHelper;
import creative.appsstudio.universalvpn.model.CSL_Server;
import creative.appsstudio.universalvpn.util.CSL_ConnectionQuality;
import creative.appsstudio.universalvpn.util.CSL_CountriesNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CSL_CountryListName extends AppCompatActivity {

    ListView countryListView;
    /**
     * onSelectCountry stores the chosen country's short code under this intent extra key.
     */
    public static final String EXTRA_COUNTRY = "country";

    /**
     * These lists are static, so other classes can reach them and they outlive this instance.
     * onCreate clears and rebuilds them on every creation.
     */
    public static List<CSL_Server> countryList, countryListmain;
    public static List<String> countryListName = new ArrayList<>();
    public static List<String> countryListFlag = new ArrayList<>();
    CSL_CountryAdapter cadapter;
    Map<String,String> localeCountries;
    static CSL_DBHelper dbHelper;
    AdView adView;
    ImageView img_back;
    InterstitialAd interstitialAd;
    DisplayMetrics metrics;
    int screenheight, screenwidth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csl_activity_country);

        loadBanner();
        loadInterstitial();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        metrics = getResources().getDisplayMetrics();
        screenheight = metrics.heightPixels;
        screenwidth = metrics.widthPixels;

        // The static helper is reassigned each time the activity is created.
        dbHelper = new CSL_DBHelper(CSL_CountryListName.this);

        localeCountries = CSL_CountriesNames.getCountries();

        countryListView = findViewById(R.id.countryListView);
        img_back=findViewById(R.id.img_back);

        LinearLayout.LayoutParams img_param=(LinearLayout.LayoutParams)img_back.getLayoutParams();
        img_param.width = ((screenwidth*90)/1080);
        img_param.height = ((screenheight*90)/1920);
        img_param.gravity = Gravity.CENTER;
        img_back.setLayoutParams(img_param);

        if (CSL_CountryListName.countryList != null)
            CSL_CountryListName.countryList.clear();

        if (CSL_CountryListName.countryListmain != null)
            CSL_CountryListName.countryListmain.clear();

        if (CSL_CountryListName.countryListFlag != null)
            CSL_CountryListName.countryListFlag.clear();

        // Two separate calls give two separate lists. The first is iterated, and the second is
        // emptied so it can collect the countries that qualify.
        CSL_CountryListName.countryList = dbHelper.getUniqueCountries();
        CSL_CountryListName.countryListmain = dbHelper.getUniqueCountries();
        if (CSL_CountryListName.countryListmain != null)
            CSL_CountryListName.countryListmain.clear();

        // keep only countries that have at least one server of excellent quality
        for (int index = 0; index < countryList.size(); index++) {
            String countryShort = countryList.get(index).getCountryShort();
            List<CSL_Server> servers = dbHelper.getServersByCountryCode(countryShort);
            // This second fetch is emptied as well and serves as the accumulator for excellent
            // servers.
            List<CSL_Server> excellentServers = dbHelper.getServersByCountryCode(countryShort);
            if (excellentServers != null)
                excellentServers.clear();

            // Each matching server adds the country again, so a country with three excellent
            // servers is added three times. The removeDuplicates call below collapses these
            // repeats.
            for (int index1 = 0; index1 < servers.size(); index1++) {

                if (CSL_ConnectionQuality.getConnectIcon(servers.get(index1).getQuality()) == "ic_connect_excellent") {
                    excellentServers.add(servers.get(index1));
                    CSL_CountryListName.countryListmain.add(CSL_CountryListName.countryList.get(index));
                }
            }
        }


        if (CSL_CountryListName.countryListName != null)
            CSL_CountryListName.countryListName.clear();

        if (CSL_CountryListName.countryListFlag != null)
            CSL_CountryListName.countryListFlag.clear();

        // Repeats are found with CSL_Server.equals. After this, list positions are the ones the
        // click handler uses.
        CSL_CountryListName.countryListmain = removeDuplicates(CSL_CountryListName.countryListmain);

        for (CSL_Server entry : CSL_CountryListName.countryListmain) {

            String countryName;
            // The display name comes from the locale map, keyed by the short code exactly as
            // stored. If there is no entry, the long name from the database is used.
            if(localeCountries.get(entry.getCountryShort())!= null)
            {
                countryName=localeCountries.get(entry.getCountryShort());
            }
            else
            {
                countryName=entry.getCountryLong();
            }

            CSL_CountryListName.countryListName.add(countryName);

            String flag;
            // The flag key is looked up with the lowercased code. If the map has an entry, its
            // value is used; otherwise the lowercased code itself is used, so an unmapped "US"
            // becomes "us".
            if(localeCountries.get(entry.getCountryShort().toLowerCase())!= null)
            {
                flag=localeCountries.get(entry.getCountryShort().toLowerCase());
            }
            else
            {
                flag=entry.getCountryShort().toLowerCase();
            }

            // The code "do" is a Java reserved word, and it is renamed "dom" before it reaches the
            // adapter.
            if(flag.equals("do")) {
                flag = "dom";
            }

            CSL_CountryListName.countryListFlag.add(flag);

        }
        // Names and flags are deduplicated separately. The adapter pairs them by position, and the
        // click handler maps a row position into countryListmain, so all three lists are expected
        // to stay aligned.
        countryListName = removeDuplicates(countryListName);
        countryListFlag = removeDuplicates(countryListFlag);

        cadapter = new CSL_CountryAdapter(CSL_CountryListName.this, countryListName, countryListFlag);
        countryListView.setAdapter(cadapter);
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into countryListmain.
                onSelectCountry(countryListmain.get(position));
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If an ad is loaded, navigation waits for onAdClosed. Otherwise
                // CSL_ChangeLocation opens at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(CSL_CountryListName.this, CSL_ChangeLocation.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(CSL_CountryListName.this, CSL_ChangeLocation.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity first. The interstitial is then shown, or
        // navigation happens directly, on the same rules as the back image.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(CSL_CountryListName.this, CSL_ChangeLocation.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            interstitialAd.show();
        } else {
            Intent intent = new Intent(CSL_CountryListName.this, CSL_ChangeLocation.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Removes later repeats in place, using equals, and returns the same list in O(n²). For
     * example, [A, A, B, A]: at i=0, j=1 matches, giving [A, B, A] with size 3; j steps back and
     * re-checks B; then the A at j=2 is removed, giving [A, B].
     */
    private List removeDuplicates(List l) {
        int size =  l.size();
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                if (l.get(i).equals(l.get(j))) {
                    l.remove(j);
                    size--; //if elements r deleted then size is also reduced
                    j--; // recheck the element that shifted into this index
                }
            }
        }
        return l;
    }

    /**
     * No flags are set, so this screen stays on the back stack below the servers list.
     */
    private void onSelectCountry(CSL_Server country) {
        Intent intent = new Intent(CSL_CountryListName.this, CSL_ServersListActivity.class);
        intent.putExtra(EXTRA_COUNTRY, country.getCountryShort());
        startActivity(intent);
    }

    private void loadBanner() {
        adView = findViewById(R.id.adView);
        adView.loadAd(ConsentSDK.getAdRequest(this));

    }

    /**
     * The ad is requested at creation so it may be ready by the time the user goes back. isLoaded
     * stays false until loading completes.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
