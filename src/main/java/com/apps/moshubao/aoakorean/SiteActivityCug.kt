/*
 * Opens an in-app WebView on a SoundCloud search for the app name joined to the title passed in
 * the "judule" extra, with a banner ad on the same screen. onCreate loads the ad, builds the
 * query, configures the WebView and loads the page. The action bar's up arrow is routed to
 * onBackPressed, so it closes this screen the way back does.
 */
package com.apps.moshubao.aoakorean

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class SiteActivityCug : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_hal_site)

        //adsense
        val iklTiniCug = findViewById<AdView>(R.id.adViewcug)
        val mintaIklan = AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device_id))
                .build()
        iklTiniCug.loadAd(mintaIklan)

        // With app name "A" and judule "B", the query becomes "A - B". Without extras it is only
        // "A", and with extras but no "judule" key, "null" is appended as text.
        var titCugun = getString(R.string.app_name)
        val bunCug = intent.extras
        if (bunCug != null) {
            titCugun += " - " + bunCug.getString("judule")
        }

        val caliakSiteCug = findViewById<WebView>(R.id.viewSiteLay)
        caliakSiteCug.settings.javaScriptEnabled = true
        caliakSiteCug.settings.pluginState = WebSettings.PluginState.ON
        caliakSiteCug.settings.setSupportZoom(false)
        caliakSiteCug.settings.builtInZoomControls = false
        caliakSiteCug.settings.setSupportMultipleWindows(false)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URLs to another app.
        caliakSiteCug.webViewClient = WebViewClient()
        // Uri.encode percent-encodes spaces, so "A - B" goes into the single q parameter as
        // "A%20-%20B".
        caliakSiteCug.loadUrl("https://soundcloud.com/search?q=${Uri.encode(titCugun)}")

        //cara nambah back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(i: MenuItem?): Boolean {
        val id = i?.itemId
        if (id != null) {
            if (id == android.R.id.home) {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(i)
    }
}
