/*
 * Runs an edit block and marks its MutablePreferences result committed; any other result type
 * throws ClassCastException.
 */
package app.datastore

class DataStoreEditContinuation(private val block: suspend (PreferencesSnapshot) -> PreferencesSnapshot) {
    suspend fun edit(input: PreferencesSnapshot): PreferencesSnapshot {
        val output = block(input)
        (output as MutablePreferences).committed.set(true)
        return output
    }
}
