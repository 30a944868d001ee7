/*
 * Loads an ad for one ad type by trying its unit ids in order through the subclass's loadAd and
 * storing the first non-null result in loadedAd, which callers read afterward.
 */
package ads

import adtype.AdTypes
import android.content.Context

// Log hook for ad loading; it writes nothing.
internal fun log(log: String) {
}

abstract class AdAdapter(
    val adType: Int,
    @JvmField val context: Context,
) {
    @JvmField
    var loadedAd: Any? = null

    /**
     * A null return marks this unit as failed, so loadAds tries the next one.
     */
    abstract suspend fun loadAd(adUnitId: String): Any?

    companion object {
        // Tries the ad units of the type in order and keeps the first ad that loads.
        @JvmStatic
        suspend fun loadAds(adapter: AdAdapter): Any? {
            if (!AdTypes.isEnabled(adapter.adType)) {
                return null
            }
            val adUnitIds = AdTypes.adUnitIds(adapter.adType)
            for (i in adUnitIds.indices) {
                val unit = adUnitIds[i]
                log(adapter.javaClass.simpleName + " start load ads   " + AdTypes.name(adapter.adType) + " " + i + " " + unit)
                val result = adapter.loadAd(unit)
                if (result != null) {
                    log(adapter.javaClass.simpleName + " load ads with  " + AdTypes.name(adapter.adType) + "  " + i + "  success  " + unit)
                    // Set only on success; if every unit fails or the list is empty, the previous
                    // ad stays.
                    adapter.loadedAd = result
                    return result
                }
                log(adapter.javaClass.simpleName + " load ads with  " + AdTypes.name(adapter.adType) + "  " + i + " fail  " + unit)
            }
            return null
        }
    }
}
