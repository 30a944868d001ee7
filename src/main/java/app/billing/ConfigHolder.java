/*
 * Holds a single SharedHelper created when the class loads, plus a volatile initialized flag that
 * other threads can see.
 */
package app.billing;

import shared.RuntimeDefaults;
import shared.RuntimeFlags;
import shared.SharedHelper;

public abstract class ConfigHolder {
    public static final SharedHelper sharedHelper;
    public volatile boolean initialized;

    static {
        int mode = RuntimeFlags.mode;
        int level = RuntimeDefaults.level;
        sharedHelper = new SharedHelper();
    }
}
