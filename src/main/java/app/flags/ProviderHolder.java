/*
 * Holds one r0_2 instance, created when the interface is initialized and shared by every user of
 * the interface.
 */
package app.flags;

import androidx.lifecycle.r0_2;

public interface ProviderHolder {
    r0_2 defaultStore = new r0_2();
}
