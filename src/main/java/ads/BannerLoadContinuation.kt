/*
 * A suspend task that loads a banner without attaching it.
 */
package ads

class BannerLoadContinuation(private val adapter: BannerAdapter) : suspend () -> Unit {
    override suspend operator fun invoke() {
        AdAdapter.loadAds(adapter)
    }
}
