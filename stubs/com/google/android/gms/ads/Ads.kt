/*
 * Stand-in for Google's play-services-ads, which no registry here serves; ads are a service that
 * is not rebuilt. It has only the members that the app calls, does no networking and shows
 * nothing: a load answers later through the main looper, and each step is logged under "Ads".
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View

class AdRequest private constructor() {
    class Builder {
        fun addTestDevice(deviceId: String): Builder = this
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdLoaded() {}
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {
        Log.i("Ads", "banner loaded")
    }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        // Every load here succeeds, while the real InterstitialAd can fail and then calls
        // onAdFailedToLoad instead of onAdLoaded.
        Handler(Looper.getMainLooper()).post {
            isLoaded = true
            adListener?.onAdLoaded()
        }
    }

    fun show() {
        Log.i("Ads", "interstitial $adUnitId shown")
    }
}
