/*
 * A suspend task that runs loadAds for the native ad helper.
 */
package ads

class NativeLoadContinuation(private val adapter: NativeAdHelper) : suspend () -> Unit {
    override suspend operator fun invoke() {
        AdAdapter.loadAds(adapter)
    }
}
