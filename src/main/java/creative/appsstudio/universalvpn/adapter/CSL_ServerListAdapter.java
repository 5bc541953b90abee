/*
 * Builds one row per server, showing a flag, a connection-quality icon, the host name, IP, city
 * and country name. The flag and the quality icon are both found at runtime as drawables by name.
 * The country name prefers the map from CSL_CountriesNames keyed by the server's short code and
 * falls back to the server's own long name. Row, flag and icon sizes are scaled from screen pixels
 * against a 1080×1920 reference, as in the country list.
 */
package creative.appsstudio.universalvpn.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import creative.appsstudio.universalvpn.R;
import creative.appsstudio.universalvpn.model.CSL_Server;
import creative.appsstudio.universalvpn.util.CSL_ConnectionQuality;
import creative.appsstudio.universalvpn.util.CSL_CountriesNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CSL_ServerListAdapter extends BaseAdapter {
    /**
     * These fields are overwritten on every getView call, so they only ever hold the views of the
     * most recently built row.
     */
    ImageView img_flag, imageconnect;
    RelativeLayout relative_city;
    private List<CSL_Server> serverList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private Map<String, String> localeCountries;
    int screenwidth, screenheight;
    DisplayMetrics metrics;

    /**
     * The caller's list is stored by reference, so the count and items follow any later changes
     * made to that list.
     */
    public CSL_ServerListAdapter(Context context, List<CSL_Server> serverList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.serverList = serverList;
        localeCountries = CSL_CountriesNames.getCountries();
        this.metrics = this.context.getResources().getDisplayMetrics();
        this.screenwidth = metrics.widthPixels;
        this.screenheight = metrics.heightPixels;
    }


    @Override
    public int getCount() {
        return serverList.size();
    }

    @Override
    public CSL_Server getItem(int position) {
        return serverList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.csl_layout_server_record_row, parent, false);
        CSL_Server s = getItem(position);

        img_flag = view.findViewById(R.id.imageFlag);
        imageconnect = view.findViewById(R.id.imageConnect);
        relative_city = view.findViewById(R.id.relative_city);

        LinearLayout.LayoutParams flagParams = (LinearLayout.LayoutParams) img_flag.getLayoutParams();
        flagParams.width = screenwidth * 236 / 1080;
        flagParams.height = screenheight * 236 / 1920;
        flagParams.gravity = Gravity.CENTER;
        img_flag.setLayoutParams(flagParams);

        LinearLayout.LayoutParams connectParams = (LinearLayout.LayoutParams) imageconnect.getLayoutParams();
        // The icon is 49×58 px on the reference screen; on 720×1280 this gives 720*49/1080 = 32 px
        // wide and 1280*58/1920 = 38 px tall.
        connectParams.width = screenwidth * 49 / 1080;
        connectParams.height = screenheight * 58 / 1920;
        connectParams.gravity = Gravity.CENTER;
        imageconnect.setLayoutParams(connectParams);

        RelativeLayout.LayoutParams cityParams;
        cityParams = (RelativeLayout.LayoutParams) relative_city.getLayoutParams();
        cityParams.width = screenwidth * 1080 / 1080;
        cityParams.height = screenheight * 280 / 1920;
        relative_city.setLayoutParams(cityParams);

        // Lower-casing turns a code such as "US" into "us" to match drawable names; a null short
        // code throws NullPointerException here.
        String countryShort = (s.getCountryShort()).toLowerCase();
        // "do" is a Java keyword and cannot be a resource name
        if (countryShort.equals("do")) {
            countryShort = "dom";
        }

        // CSL_ConnectionQuality turns the server's quality value into a drawable name; if no
        // drawable has that name, the id is 0.
        int connectIconId = context.getResources().getIdentifier(CSL_ConnectionQuality.getConnectIcon(s.getQuality()), "drawable", context.getPackageName());
        imageconnect.setImageResource(connectIconId);

        int flagResId = context.getResources().getIdentifier(countryShort, "drawable", context.getPackageName());
        ((ImageView) view.findViewById(R.id.imageFlag)).setImageResource(flagResId);

        ((TextView) view.findViewById(R.id.textHostName)).setText(s.getHostName());
        ((TextView) view.findViewById(R.id.textIP)).setText(s.getIp());
        ((TextView) view.findViewById(R.id.textCity)).setText(s.getCity());
        // The map is looked up with the short code in its original case, not the lower-cased or
        // "dom" form used for the flag, so keys must match the server's casing; a missing key
        // gives null and falls back to getCountryLong.
        String countryLongName = (localeCountries.get(s.getCountryShort()) != null) ? localeCountries.get(s.getCountryShort()) : s.getCountryLong();
        ((TextView) view.findViewById(R.id.textCountry)).setText(countryLongName);
        s.getType();

        return view;
    }

}
