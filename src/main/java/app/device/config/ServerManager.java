/*
 * Keeps one shared ServerManager that picks a group of configuration servers from regionCode and
 * the device language, and holds primary and secondary server lists fed by setServers. getInstance
 * builds the instance on first use, which fills every static server group and selects one through
 * applyLocale; later calls re-apply the system locale. A new group is selected only when no locale
 * was held before, that is on first use or after reset(). getAddress hands out the first entry of
 * each list and remembers it until setAddress overrides it or a reselection, reset or setServers
 * clears it. The server groups, the selected group and the cached config server are static.
 */
package app.device.config;

import android.os.Build;
import android.os.LocaleList;

import app.device.session.log.Logger;
import app.model.ServerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ServerManager {
    public static boolean forceRegion = false;
    // Selects the server group used in applyLocale (96..104)
    public static int regionCode = 100;

    /**
     * Fixed server groups, filled by the constructor; selectedServers points at one of them after
     * applyLocale and backs address type 0.
     */
    private static List<ServerInfo> enServers, cnServers, testEnServers, testCnServers,
            testLanServers, selectedServers, partnerAServers, partnerBServers;
    /**
     * Type-0 address handed out by getAddress(0); cleared on each new group selection and
     * replaceable through setAddress(0, ...).
     */
    private static ServerInfo cachedServer;

    private static ServerManager instance = null;
    /**
     * Filled by setServers from entries of serverType 3 and 4 respectively; instance state, unlike
     * the static groups.
     */
    private List<ServerInfo> primaryList = new ArrayList<ServerInfo>();
    private List<ServerInfo> secondaryList = new ArrayList<ServerInfo>();

    /**
     * Chosen entries for types 3 and 4; null means the next getAddress call takes the first list
     * entry again.
     */
    private ServerInfo primaryAddress;
    private ServerInfo secondaryAddress;

    /**
     * Last applied locale; it is null before the constructor runs applyLocale and again after
     * reset, which is what lets the next getInstance select a group anew.
     */
    private Locale locale;

    /**
     * Matches on language only, so zh_CN and zh_TW both count; a null locale gives false.
     */
    public static boolean isChinese(Locale locale) {

        return locale != null && locale.getLanguage() != null
                && locale.getLanguage().equals("zh");
    }

    /**
     * False when either side is null, so a null stored locale never counts as the same language;
     * en_US and en_GB count as equal.
     */
    public static boolean isSameLanguage(Locale l1, Locale l2) {
        return l1 != null && l2 != null
                && l1.getLanguage().equals(l2.getLanguage());
    }

    private void applyLocale(Locale l) {
        // Same language as before means nothing to do, even if the country differs.
        if (ServerManager.isSameLanguage(locale, l)) {
            return;
        }
        Locale prevLocale = locale;
        locale = l;

        // Only a switch from no locale selects a server group; a change between two languages just
        // records the new locale and keeps the current group.
        if (prevLocale != null) {
            return;
        }

        Logger.debug("Language", "SDK select=" + locale + "::" + regionCode);

        // Example: regionCode 100 with a zh locale selects cnServers and any other language
        // enServers; codes outside the listed cases leave selectedServers as it was.
        switch (regionCode) {
            case 100: // CN or EN by locale
                if (ServerManager.isChinese(l)) {
                    selectedServers = ServerManager.cnServers;
                } else {
                    selectedServers = ServerManager.enServers;
                }
                break;
            case 101: // EN
                selectedServers = ServerManager.enServers;
                break;
            case 102: // CN
                selectedServers = ServerManager.cnServers;
                break;

            case 96: // test CN or test EN by locale
                if (ServerManager.isChinese(l)) {
                    selectedServers = ServerManager.testCnServers;
                } else {
                    selectedServers = ServerManager.testEnServers;
                }
                break;
            case 97: // test EN
                selectedServers = ServerManager.testEnServers;
                break;

            case 98: // test CN
                selectedServers = ServerManager.testCnServers;
                break;
            case 99: // test LAN
                selectedServers = ServerManager.testLanServers;
                break;
            case 103:
                selectedServers = ServerManager.partnerAServers;
                break;
            case 104:
                selectedServers = ServerManager.partnerBServers;
                break;
            default:
                break;
        }

        // Dropping the cache makes getAddress(0) read the first entry of the newly selected group,
        // which it then caches.
        cachedServer = null;

        getAddress(0);
    }

    /**
     * On API 24 and above the first entry of the user's locale list is used; older releases fall
     * back to the default locale.
     */
    public static Locale systemLocale() {
        if (Build.VERSION.SDK_INT >= 24) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * First call builds the instance with the current system locale; later calls re-apply it,
     * which only changes the server group after reset() has cleared the locale.
     */
    public static synchronized ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager(ServerManager.systemLocale());
        } else {
            instance.applyLocale(ServerManager.systemLocale());
        }
        return instance;
    }

    /**
     * Every static group is rebuilt before applyLocale so the selection has lists to point at;
     * entries are in preference order, since getAddress takes index 0.
     */
    private ServerManager(Locale locale) {
        enServers = new ArrayList<ServerInfo>();
        enServers.add(new ServerInfo(0, "en-lb.service-one.example", 6001, "EN_URL"));
        enServers.add(new ServerInfo(0, "203.0.113.10", 6001, "EN_URL"));
        enServers.add(new ServerInfo(0, "en-cms.service-two.example", 6001, "EN_URL"));

        cnServers = new ArrayList<ServerInfo>();
        cnServers.add(new ServerInfo(0, "cn-lb.service-one.example", 6001, "CN_URL"));
        cnServers.add(new ServerInfo(0, "203.0.113.11", 6001, "CN_URL"));
        cnServers.add(new ServerInfo(0, "cn-cms.service-two.example", 6001, "CN_URL"));

        testEnServers = new ArrayList<ServerInfo>();
        testEnServers.add(new ServerInfo(0, "203.0.113.12", 6001, "TEST_URL_NET_EN"));

        testCnServers = new ArrayList<ServerInfo>();
        testCnServers.add(new ServerInfo(0, "203.0.113.13", 6001, "TEST_URL_NET_CN"));

        testLanServers = new ArrayList<ServerInfo>();
        testLanServers.add(new ServerInfo(0, "192.168.20.230", 6001, "TEST_URL_LAN"));

        partnerAServers = new ArrayList<ServerInfo>();
        partnerAServers.add(new ServerInfo(0, "203.0.113.14", 6001, "PARTNER_A_URL"));

        partnerBServers = new ArrayList<ServerInfo>();
        partnerBServers.add(new ServerInfo(0, "eu-lb.service-one.example", 6001, "PARTNER_B_URL"));
        partnerBServers.add(new ServerInfo(0, "203.0.113.15", 6001, "PARTNER_B_URL"));

        partnerBServers.add(new ServerInfo(0, "eu-lb.service-two.example", 6001, "PARTNER_B_URL"));
        partnerBServers.add(new ServerInfo(0, "203.0.113.16", 6001, "PARTNER_B_URL"));

        applyLocale(locale);
    }

    // Address types: 0 = config server, 3 = primary list, 4 = secondary list
    public synchronized ServerInfo getAddress(int addressType) {
        // Each type returns its remembered entry if set, otherwise takes the first entry of its
        // list and remembers it; an empty primary or secondary list gives null, and any other type
        // gives null.
        ServerInfo cfg;
        switch (addressType) {
            case 0:
                if (ServerManager.cachedServer != null) {
                    cfg = ServerManager.cachedServer;
                } else {
                    cfg = ServerManager.selectedServers.get(0);

                    ServerManager.cachedServer = cfg;
                }
                return cfg;
            case 3:
                if (primaryAddress != null) {
                    return primaryAddress;
                } else {
                    if (primaryList.size() == 0) {
                        cfg = null;
                    } else {
                        cfg = primaryList.get(0);
                    }
                    // A null result is stored too, so an empty list is checked again on every call
                    // until setServers fills it.
                    primaryAddress = cfg;
                    return cfg;
                }
            case 4:
                if (secondaryAddress != null) {
                    return secondaryAddress;
                } else {
                    if (secondaryList.size() == 0) {
                        cfg = null;
                    } else {
                        cfg = secondaryList.get(0);
                    }
                    secondaryAddress = cfg;
                    return cfg;
                }
        }

        return null;
    }

    /**
     * Clearing the locale makes the next getInstance reselect a group; the cached config server
     * stays until that reselection clears it.
     */
    public void reset() {
        locale = null;
        primaryAddress = null;
        primaryList.clear();
        secondaryAddress = null;
        secondaryList.clear();
    }

    /**
     * Reads the type-0 address, so a group must have been selected for this to return a value.
     */
    public String getHost() {
        return getAddress(0).serverTag;
    }

    /**
     * Returns the live lists, not copies; the type-0 list is whichever static group applyLocale
     * chose.
     */
    public List<ServerInfo> getServerList(int addressType) {
        switch (addressType) {
            case 0:
                return ServerManager.selectedServers;
            case 3:
                return primaryList;
            case 4:
                return secondaryList;
        }

        return null;
    }

    /**
     * Overrides the remembered entry for one type, ignoring other values; it holds until a
     * reselection (type 0) or reset or setServers (types 3 and 4) clears it.
     */
    protected synchronized void setAddress(int sequence, ServerInfo address) {
        switch (sequence) {
            case 0:
                ServerManager.cachedServer = address;
                break;
            case 3:
                primaryAddress = address;
                break;
            case 4:
                secondaryAddress = address;
                break;
        }
    }

    /**
     * Remembered entries are dropped first, so even a null or empty input, which keeps the old
     * lists, makes getAddress pick from the lists again.
     */
    protected synchronized void setServers(List<ServerInfo> servers) {
        primaryAddress = null;
        secondaryAddress = null;

        if (servers == null || servers.size() <= 0) {
            return;
        }

        primaryList.clear();
        secondaryList.clear();

        // Entries whose serverType is neither 3 nor 4 are skipped; duplicates are kept in input
        // order.
        for (ServerInfo s : servers) {
            List<ServerInfo> list;
            if (3 == s.serverType) {
                list = this.primaryList;
            } else if (4 == s.serverType) {
                list = this.secondaryList;
            } else {
                continue;
            }
            list.add(s);
        }
    }
}
