/*
 * Loads banner AdViews as wide as the screen and puts the held banner into a container. loadAd
 * builds a view per unit id and suspends until its listener resumes it. On success, the banner
 * held before is detached and destroyed. attachTo then moves loadedAd into a layout, or hides the
 * layout when nothing loaded.
 */
package ads

import adtype.AdTypes
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.suspendCancellableCoroutine
import reporting.ErrorReporter

class BannerAdapter(adType: Int, context: Context) : AdAdapter(adType, context) {

    var collapsible: Boolean = false

    override suspend fun loadAd(adUnitId: String): Any? {
        log("banner load  " + AdTypes.name(adType) + "  " + AdTypes.isEnabled(adType) + "   " + adUnitId)
        if (!AdTypes.isEnabled(adType)) {
            return null
        }
        return suspendCancellableCoroutine<Any?> { cont ->
            // create adview
            val displayMetrics = context.resources.displayMetrics
            // Converts pixels to dp; for example, 1080 px at density 3.0 gives 360.
            val width = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            // Height in dp as well: 252 when collapsible, otherwise 50.
            val height = if (collapsible) 252 else 50
            val adSize = AdSize(width, height)

            val adRequest = AdRequest.Builder().build()
            val adView = AdView(context).apply {
                this.adUnitId = adUnitId
                setAdSize(adSize)
                // The coroutine resumes only through this listener, which receives the
                // continuation and the view.
                adListener = BannerAdListener(cont, this)
            }
            adView.loadAd(adRequest)
        }.also { ad ->
            // A new banner replaces the held one, which is taken out of its container and destroyed.
            val old = loadedAd as? AdView
            // loadedAd still holds the previous banner here, because loadAds stores the new result
            // only after loadAd returns.
            if (ad != null && old != null) {
                (old.parent as? ViewGroup)?.removeView(old)
                old.destroy()
            }
        }
    }

    fun attachTo(containerLayout: ViewGroup) {
        try {
            val ad = this.loadedAd
            if (ad != null) {
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // remove if already has parent
                if ((ad as AdView).parent != null) {
                    (ad.parent as ViewGroup).removeView(ad)
                }
                containerLayout.addView(ad, params)
                containerLayout.visibility = View.VISIBLE
            } else {
                containerLayout.visibility = View.GONE
            }
        } catch (e: Throwable) {
            // Any failure, including loadedAd not being an AdView, is logged and reported instead
            // of thrown to the caller.
            e.printStackTrace()
            ErrorReporter.getInstance().report(e)
        }
    }
}
