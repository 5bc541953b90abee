/*
 * Turns a quality number into a drawable name: 5 gives ic_connect_excellent, 2 gives
 * ic_connect_good, and 0 or a negative value gives ic_connect_bad.
 */
package creative.appsstudio.universalvpn.util;

/**
 * Maps a server's quality (3 and up excellent, 2 good, less bad) to the drawable name of its icon.
 */
public class CSL_ConnectionQuality {

    public static String getConnectIcon(int quality) {
        if (quality >= 3) {
            return "ic_connect_excellent";
        } else if (quality == 2) {
            return "ic_connect_good";
        }
        return "ic_connect_bad";
    }
}
