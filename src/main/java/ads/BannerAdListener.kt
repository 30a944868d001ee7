package ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// Resumes the banner's load with the AdView when it loads, or null when it fails.
class BannerAdListener(private val cont: CancellableContinuation<Any?>, private val adView: AdView) : AdListener() {
    override fun onAdLoaded() {
        if (cont.isActive) cont.resume(adView)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (cont.isActive) cont.resume(null)
    }
}
