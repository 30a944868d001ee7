/*
 * Holds one static SharedLock created when the class loads; being abstract, the class itself
 * cannot be instantiated.
 */
package app.billing;

import app.ads.SharedLock;

public abstract class Shared {
    public static final SharedLock sharedLock = new SharedLock();
}
