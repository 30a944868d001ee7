/*
 * Copies the snapshot's map into a new MutablePreferences, lets the block edit that copy, and
 * returns it.
 */
package app.datastore

import java.util.Collections

class MutablePreferencesContinuation(private val block: suspend (MutablePreferences) -> Unit) {
    suspend fun apply(value: PreferencesSnapshot): MutablePreferences {
        val result = MutablePreferences(Collections.unmodifiableMap((value as MutablePreferences).preferencesMap).let { java.util.LinkedHashMap(it) }, false)
        block(result)
        return result
    }
}
