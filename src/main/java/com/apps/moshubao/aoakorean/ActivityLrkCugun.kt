/*
 * Shows one song's title and lyrics from the shared lists in KumpuaDataCug, starting at the index
 * passed in the "id" extra. Buttons step back and forth through the list, or hand the current
 * title to SiteActivityCug or to a YouTube search. On create it loads a banner and an interstitial
 * ad. The interstitial is shown only when the shared TimeIklnCug.waktuStatCug flag reads "stop" as
 * the ad loads; showing it sets the flag to "running" and calls runTimer. Both lists are read at
 * the same index, so their orders must match.
 */
package com.apps.moshubao.aoakorean

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

class ActivityLrkCugun : AppCompatActivity() {

    private var idCugun:String? = null
    private var viewScrool: ScrollView? = null
    private var textViewLirCug: TextView? = null
    /**
     * Last valid index, taken when the activity object is built, so the lists must already be
     * filled by then; with 20 titles it is 19, which caps forward stepping.
     */
    private val totLirike = KumpuaDataCug.kumpulanJudul.size-1
    private var posJud = 0
    private var adsSmallCugun: AdView? = null
    var bigAdsCugun: InterstitialAd? = null
    var progAdsCugun: ProgressDialog? = null
    var adsTimerCugun: TimeIklnCug? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lrke)
        idCugun = intent.extras.getString("id")
        adsSmallCugun = findViewById(R.id.adViewcug)
        iklanTime()
        textViewLirCug = findViewById(R.id.show_lirik)
        viewScrool = findViewById(R.id.scroll_view)
        // Smooth scrolling is off so fullScroll in funLirik jumps straight to the top when the
        // song changes.
        viewScrool?.isSmoothScrollingEnabled = false
        // The extra must be a whole-number string inside the list range, because it becomes the
        // starting index for both lists.
        posJud = idCugun!!.toInt()
        funLirik()
        if (supportActionBar!=null){
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home){
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Any progress dialog still showing is closed so it does not outlive the activity's
        // window.
        progAdsCugun?.dismiss()
        super.onDestroy()
    }

    /**
     * Title bar and text are filled from the same index, then the view returns to the top so a new
     * song is not opened mid-scroll.
     */
    private fun funLirik(){
        supportActionBar?.title = KumpuaDataCug.kumpulanJudul[posJud]
        textViewLirCug?.text = KumpuaDataCug.kumpulanLirk[posJud]
        viewScrool?.fullScroll(ScrollView.FOCUS_UP)
    }

    private fun iklanTime(){
        // One request object is reused for both the banner and the interstitial.
        val adReq = AdRequest.Builder().build()
        adsSmallCugun?.loadAd(adReq)
        adsTimerCugun = TimeIklnCug()
        bigAdsCugun = InterstitialAd(this)
        bigAdsCugun?.adUnitId = getString(R.string.bannerInter)
        bigAdsCugun?.loadAd(adReq)

        bigAdsCugun?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Nothing is shown unless the flag is "stop" when the interstitial finishes
                // loading. The dialog's max of 5, counted in 500 ms sleeps, gives about 2.5
                // seconds before the ad appears.
                if (bigAdsCugun!!.isLoaded){
                    if (TimeIklnCug.waktuStatCug=="stop"){
                        progAdsCugun = ProgressDialog(this@ActivityLrkCugun)
                        progAdsCugun?.setMessage("Load Ads Please Wait...")
                        progAdsCugun?.progress = 0
                        progAdsCugun?.max = 5
                        progAdsCugun?.show()
                        var totalLoad = 0
                        Thread(Runnable {
                            while (totalLoad < progAdsCugun!!.max ) {
                                try {
                                    Thread.sleep(500)
                                    totalLoad++
                                    progAdsCugun?.progress = totalLoad
                                } catch (e:InterruptedException) {
                                    e.printStackTrace()
                                }
                            }
                            progAdsCugun?.dismiss()
                            // The ad must be shown on the UI thread, not on the counting thread, and
                            // not once the screen has been left.
                            this@ActivityLrkCugun.runOnUiThread {
                                if (!isFinishing) {
                                    bigAdsCugun?.show()
                                    TimeIklnCug.waktuStatCug = "running"
                                    adsTimerCugun?.runTimer()
                                    println("SSSSSS")
                                }
                            }
                        }).start()
                    }
                }
            }
        }

        // Here "stop" waits for the listener above. "first" skips the ad but starts the timer and
        // moves to "running". "running" leaves things as they are.
        when (TimeIklnCug.waktuStatCug){
            "stop" ->{
            }
            "first" ->{
                TimeIklnCug.waktuStatCug = "running"
                adsTimerCugun?.runTimer()
                println("FFFFFF")
            }
            "running" ->{
                println("RRRRRR")
            }
        }
    }

    fun onClickedListe(view: View){
        when(view.id){
            R.id.btn_rewind ->{
                // Stepping stops at index 0 and at totLirike, so these buttons never read outside
                // the lists.
                if (posJud > 0){
                   posJud--
                   funLirik()
                }
            }
            R.id.btn_forward ->{
                if (posJud < totLirike)
                {
                    posJud++
                    funLirik()
                }
            }
            R.id.btn_play ->{
                val keMusic = Intent(this, SiteActivityCug::class.java)
                val judxing = KumpuaDataCug.kumpulanJudul[posJud]
                keMusic.putExtra("judule",judxing)
                startActivity(keMusic)
            }
            R.id.btn_video ->{
                val judul = KumpuaDataCug.kumpulanJudul[posJud]
                // The title is URL-encoded, so a title "A B" becomes search_query=A%20B.
                val url = "https://www.youtube.com/results?search_query=${Uri.encode(judul)}"
                val keVideo = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(keVideo)
            }
        }
    }
}
