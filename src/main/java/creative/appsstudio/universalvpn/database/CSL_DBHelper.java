/*
 * Keeps the shipped server list in one SQLite table and reads it back as lists of CSL_Server.
 * putServers wipes and refills the table inside a single transaction. All three lookups go through
 * the private query helper, which rebuilds each row by column position. For that reason, the order
 * of COLUMNS must match the argument order of CSL_Server's constructor.
 */
package creative.appsstudio.universalvpn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import creative.appsstudio.universalvpn.model.CSL_Server;

import java.util.ArrayList;
import java.util.List;

/**
 * The servers that the launcher reads from the shipped list, in one table.
 */
public class CSL_DBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "servers";
    private static final String[] COLUMNS = {"hostName", "ip", "city", "countryShort", "countryLong", "quality", "type"};

    public CSL_DBHelper(Context context) {
        // The version is 1 and onUpgrade is empty, so raising this number alone leaves an existing
        // table unchanged.
        super(context, "servers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint, so identical rows are all kept; putServers
        // avoids piling them up by deleting first.
        db.execSQL("CREATE TABLE servers (hostName TEXT, ip TEXT, city TEXT, countryShort TEXT, countryLong TEXT, quality INTEGER, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces every stored server with the given ones.
     */
    public void putServers(List<CSL_Server> servers) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and the inserts share one transaction. If an exception occurs part-way,
        // everything rolls back and the old servers remain, instead of leaving an empty or
        // half-filled table.
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            for (CSL_Server server : servers) {
                ContentValues values = new ContentValues();
                values.put("hostName", server.getHostName());
                values.put("ip", server.getIp());
                values.put("city", server.getCity());
                values.put("countryShort", server.getCountryShort());
                values.put("countryLong", server.getCountryLong());
                values.put("quality", server.getQuality());
                values.put("type", server.getType());
                db.insert(TABLE, null, values);
            }
            // db.insert returns -1 rather than throwing when a row fails. Such a row is skipped
            // silently, and the rest still commit here.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * One server for each country code.
     */
    public List<CSL_Server> getUniqueCountries() {
        // GROUP BY on countryShort with plain columns makes SQLite return one row per code. The
        // other values come from one row of that group, so this code does not fix which server
        // stands for a country. For example, three JP rows yield one JP result.
        return query(null, null, "countryShort", null, null);
    }

    public List<CSL_Server> getServersByCountryCode(String countryShort) {
        // The match is exact and case-sensitive: "JP" finds rows stored as JP but not jp.
        return query("countryShort = ?", new String[]{countryShort}, null, null, null);
    }

    public CSL_Server getBestServer() {
        // Rows are sorted by highest quality and limited to one, so ties resolve in whatever order
        // SQLite returns. On an empty table, get(0) throws IndexOutOfBoundsException.
        return query(null, null, null, "quality DESC", "1").get(0);
    }

    private List<CSL_Server> query(String selection, String[] selectionArgs, String groupBy, String orderBy, String limit) {
        // HAVING is always null here, and the limit is passed as a string, which is how
        // SQLiteDatabase.query takes it.
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, selection, selectionArgs, groupBy, null, orderBy, limit);
        List<CSL_Server> servers = new ArrayList<>();
        while (cursor.moveToNext()) {
            // The column indexes 0 to 6 follow COLUMNS, and index 5 is read as an int for quality.
            servers.add(new CSL_Server(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getString(6)));
        }
        cursor.close();
        return servers;
    }
}
