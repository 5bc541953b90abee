/*
 * Holds one server's seven values, which never change after construction. The same values come
 * from CSV lines in the launcher and from database rows in CSL_DBHelper, and go back out as
 * ContentValues. Being Serializable lets screens pass a whole server inside an Intent extra.
 */
package creative.appsstudio.universalvpn.model;

import java.io.Serializable;

/**
 * One VPN server of the shipped list: countryShort is the country code as stored (e.g. JP),
 * quality is higher for a better server, and type is the VPN protocol.
 */
public class CSL_Server implements Serializable {
    private String hostName, ip, city, countryShort, countryLong, type;
    /**
     * CSL_ConnectionQuality reads this as 3 or more excellent, 2 good and lower bad; getBestServer
     * sorts on it in descending order.
     */
    private int quality;

    /**
     * Quality comes sixth, before type, matching both the CSV columns and COLUMNS in CSL_DBHelper.
     */
    public CSL_Server(String hostName, String ip, String city, String countryShort, String countryLong, int quality, String type) {
        this.hostName = hostName;
        this.ip = ip;
        this.city = city;
        this.countryShort = countryShort;
        this.countryLong = countryLong;
        this.quality = quality;
        this.type = type;
    }

    public String getHostName() {
        return hostName;
    }

    public String getIp() {
        return ip;
    }

    public String getCity() {
        return city;
    }

    public String getCountryShort() {
        return countryShort;
    }

    public String getCountryLong() {
        return countryLong;
    }

    public int getQuality() {
        return quality;
    }

    public String getType() {
        return type;
    }
}
