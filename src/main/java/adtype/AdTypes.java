package adtype;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.RemoteConfig;

/**
 * Ad types, each switched on and given its unit ids by the config keys ad_NAME_enabled and
 * ad_NAME_ids (comma-separated, tried in order).
 */
public final class AdTypes {
    public static final int BANNER = 1;
    public static final int NATIVE = 2;
    public static final int OPEN = 4;
    private static final String[] NAMES = {"", "banner", "native", "interstitial", "open"};

    public static String name(int type) {
        return NAMES[type];
    }

    public static boolean isEnabled(int type) {
        return Boolean.parseBoolean(RemoteConfig.getInstance().getString("ad_" + name(type) + "_enabled"));
    }

    public static List<String> adUnitIds(int type) {
        String ids = RemoteConfig.getInstance().getString("ad_" + name(type) + "_ids").trim();
        return ids.isEmpty() ? new ArrayList<>() : Arrays.asList(ids.split("\\s*,\\s*"));
    }
}
