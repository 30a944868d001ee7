package ads

class NativeLoadContinuation(private val adapter: NativeAdHelper) {
    suspend operator fun invoke() {
        // The return value is discarded; the loaded ad stays in loadedAd.
        AdAdapter.loadAds(adapter)
    }
}
