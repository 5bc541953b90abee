/*
 * Supplies the rows of a country list, pairing each country name with a flag image found by
 * drawable name at the same index in a second list. The screen size is read once in the
 * constructor, and each row's container and flag are scaled against a 1080×1920 reference layout
 * so rows take the same share of the screen on any device.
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
import creative.appsstudio.universalvpn.util.CSL_CountriesNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CSL_CountryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private Map<String, String> localeCountries;
    int screenwidth, screenheight;
    DisplayMetrics metrics;
    /**
     * countryList and countryFlagList are parallel lists, so entry i of one must describe entry i
     * of the other; getCount uses only countryList, so a shorter flag list makes getView throw
     * IndexOutOfBoundsException.
     */
    List<String> countryList = new ArrayList<>();
    List<String> countryFlagList = new ArrayList<>();

    public CSL_CountryAdapter(Context context, List<String> countryList, List<String> countryFlagList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.countryList = countryList;
        this.countryFlagList = countryFlagList;
        localeCountries = CSL_CountriesNames.getCountries();
        // Screen pixels are captured once here, so a later rotation or size change is only picked
        // up by a newly built adapter.
        this.metrics = this.context.getResources().getDisplayMetrics();
        this.screenwidth = metrics.widthPixels;
        this.screenheight = metrics.heightPixels;
    }


    @Override
    public int getCount() {
        return countryList.size();
    }

    @Override
    public String getItem(int position) {
        return countryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.csl_layout_country_record_row, parent, false);

        RelativeLayout.LayoutParams layoutparams;

        String flag = countryFlagList.get(position);
        // The flag string must name a drawable in this app's package, and getIdentifier returns 0
        // when nothing matches.
        int flagResId = context.getResources().getIdentifier(flag, "drawable", context.getPackageName());
        ((ImageView) view.findViewById(R.id.img_flag)).setImageResource(flagResId);
        ((TextView) view.findViewById(R.id.tv_country)).setText(countryList.get(position));

        layoutparams = (RelativeLayout.LayoutParams) view.findViewById(R.id.relative).getLayoutParams();
        // Integer division truncates, so on a 720×1280 screen the row is 720 px wide and
        // 1280*280/1920 = 186 px tall.
        layoutparams.width = screenwidth * 1080 / 1080;
        layoutparams.height = screenheight * 280 / 1920;
        view.findViewById(R.id.relative).setLayoutParams(layoutparams);

        LinearLayout.LayoutParams flagParams = (LinearLayout.LayoutParams) view.findViewById(R.id.img_flag).getLayoutParams();
        // Width and height scale independently, so on 720×1280 the flag is 157×157 px, but it
        // stops being square on screens that are not 9:16.
        flagParams.width = screenwidth * 236 / 1080;
        flagParams.height = screenheight * 236 / 1920;
        flagParams.gravity = Gravity.CENTER;
        view.findViewById(R.id.img_flag).setLayoutParams(flagParams);
        return view;
    }
}
