/*
 * Runs loadAds only when the helper holds no loaded ad yet.
 */
package ads

class CachedLoadContinuation(private val adapter: InterstitialAdHelper) : suspend () -> Unit {
    override suspend operator fun invoke() {
        adapter.loadedAd ?: AdAdapter.loadAds(adapter)
    }
}
