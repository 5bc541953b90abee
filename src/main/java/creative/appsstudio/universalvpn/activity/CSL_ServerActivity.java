/*
 * Shows a single CSL_Server as a one-row list, reusing the layout and adapter of the per-country
 * list. The server arrives as a Serializable extra from CSL_ServersListActivity, or comes from the
 * database when the screen is started without one.
 */
package creative.appsstudio.universalvpn.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import creative.appsstudio.universalvpn.R;
import creative.appsstudio.universalvpn.adapter.CSL_ServerListAdapter;
import creative.appsstudio.universalvpn.database.CSL_DBHelper;
import creative.appsstudio.universalvpn.model.CSL_Server;

import java.util.Collections;

/**
 * Shows the server given under EXTRA_SERVER, or with none the best-quality stored server.
 */
public class CSL_ServerActivity extends AppCompatActivity {
    /**
     * The key under which callers put a whole CSL_Server; CSL_ServersListActivity sets it when a
     * row is clicked.
     */
    public static final String EXTRA_SERVER = "server";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csl_activity_servers_list);

        CSL_Server server = (CSL_Server) getIntent().getSerializableExtra(EXTRA_SERVER);
        if (server == null) {
            // getBestServer throws IndexOutOfBoundsException on an empty table, so servers must
            // already be stored.
            server = new CSL_DBHelper(this).getBestServer();
        }
        ListView serverListView = findViewById(R.id.serverListView);
        serverListView.setAdapter(new CSL_ServerListAdapter(this, Collections.singletonList(server)));
    }
}
