/*
 * Stores up to ten int values by slot index, with a bitmask recording which slots have been
 * written. put sets the slot's bit and value, and putAll copies only the slots whose bits are set
 * in the other instance.
 */
package app.flags;

import app.billing.AppUtils;

public final class BitIndexedSlots {
    public int mask;
    public final int[] values;

    public BitIndexedSlots() {
        this.values = new int[10];
    }

    // Value of slot 7 if set, otherwise 65535.
    public final int getSlotValue() {
        return (this.mask & (1 << 7)) != 0 ? this.values[7] : 65535;
    }

    public final void putAll(BitIndexedSlots other) {
        AppUtils.checkParameterNotNull(other, "other");
        for (int i = 0; i < 10; i++) {
            int bit = 1 << i;
            if ((other.mask & bit) != 0) {
                put(i, other.values[i]);
            }
        }
    }

    public final void put(int index, int value) {
        // Indexes outside 0 to 9 are dropped silently: the mask is left unchanged and no exception
        // is thrown.
        if (index < 0 || index >= this.values.length) {
            return;
        }
        this.mask |= 1 << index;
        this.values[index] = value;
    }
}
