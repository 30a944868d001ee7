/*
 * Loads a banner, then attaches it to the layout or hides the layout.
 */
package ads

import android.widget.FrameLayout

class BannerAttachContinuation(private val adapter: BannerAdapter, private val layout: FrameLayout) : suspend () -> Unit {
    override suspend operator fun invoke() {
        AdAdapter.loadAds(adapter)
        adapter.attachTo(layout)
    }
}
