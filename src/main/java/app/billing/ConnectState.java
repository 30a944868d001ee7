/*
 * Serializable holder of two mutable flags and an integer status, with no logic.
 */
package app.billing;

import java.io.Serializable;

public final class ConnectState implements Serializable {
    public boolean dirty;
    public boolean valid;
    public int status;
}
