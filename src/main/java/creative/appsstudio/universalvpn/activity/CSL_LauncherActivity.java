/*
 * Each launch reloads the stored servers from scratch. onCreate reads the shipped CSV line by line
 * into CSL_Server objects and hands the whole list to CSL_DBHelper in one call. It then starts the
 * location screen and finishes itself, so Back never returns here.
 */
package creative.appsstudio.universalvpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import creative.appsstudio.universalvpn.activities.CSL_ChangeLocation;
import creative.appsstudio.universalvpn.database.CSL_DBHelper;
import creative.appsstudio.universalvpn.model.CSL_Server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the stored servers with the list shipped in assets/servers.csv (host, IP, city, country
 * code, country name, quality, type), then opens CSL_ChangeLocation.
 */
public class CSL_LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<CSL_Server> servers = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("servers.csv")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The split does no quoting, so a comma inside a field shifts the later fields. It
                // also drops trailing empty strings: "a,b,c,d,e,3," yields six fields, and
                // fields[6] then throws.
                String[] fields = line.split(",");
                // A non-numeric quality, such as a header row's text, throws NumberFormatException
                // and stops the whole load.
                servers.add(new CSL_Server(fields[0], fields[1], fields[2], fields[3], fields[4],
                        Integer.parseInt(fields[5]), fields[6]));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // putServers deletes before inserting, so a second launch replaces the rows rather than
        // doubling them.
        new CSL_DBHelper(this).putServers(servers);

        startActivity(new Intent(CSL_LauncherActivity.this, CSL_ChangeLocation.class));
        finish();
    }
}
