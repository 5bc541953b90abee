/*
 * Reads a country code from the intent and loads that country's servers from CSL_DBHelper. It
 * shows them through CSL_ServerListAdapter. Clicking a row passes the chosen CSL_Server object on
 * to CSL_ServerActivity.
 */
package creative.appsstudio.universalvpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import creative.appsstudio.universalvpn.R;
import creative.appsstudio.universalvpn.activities.CSL_CountryListName;
import creative.appsstudio.universalvpn.adapter.CSL_ServerListAdapter;
import creative.appsstudio.universalvpn.database.CSL_DBHelper;
import creative.appsstudio.universalvpn.model.CSL_Server;

import java.util.List;

/**
 * Lists the servers of the country code given under EXTRA_COUNTRY; a row opens CSL_ServerActivity.
 */
public class CSL_ServersListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csl_activity_servers_list);

        // The key belongs to CSL_CountryListName, the screen that starts this one. Without that
        // extra, country is null.
        String country = getIntent().getStringExtra(CSL_CountryListName.EXTRA_COUNTRY);
        // The list is final so the click listener can read it. The adapter gets this same list, so
        // a clicked position indexes straight into it.
        final List<CSL_Server> servers = new CSL_DBHelper(this).getServersByCountryCode(country);

        ListView serverListView = findViewById(R.id.serverListView);
        serverListView.setAdapter(new CSL_ServerListAdapter(this, servers));
        serverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CSL_ServersListActivity.this, CSL_ServerActivity.class);
                // Because CSL_Server is Serializable, the chosen object travels whole inside the
                // intent, and CSL_ServerActivity then skips the database.
                intent.putExtra(CSL_ServerActivity.EXTRA_SERVER, servers.get(position));
                startActivity(intent);
            }
        });
    }
}
