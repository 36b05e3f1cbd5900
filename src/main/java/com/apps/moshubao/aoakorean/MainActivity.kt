/*
 * Shows a list of titles in a RecyclerView, with a banner ad and an interstitial ad, and opens
 * ActivityLrkCugun for the row the user taps. onCreate copies the title list from KumpuaDataCug
 * into the companion field kumpulanTitle, loads both ads, and wires the list and its touch
 * listener. It then starts a background task that shows a progress dialog, waits five seconds, and
 * only then attaches the adapter. Pressing back asks for confirmation before closing.
 */
package com.apps.moshubao.aoakorean

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

class MainActivity : AppCompatActivity() {
    private var adsKetekCugun: AdView? = null
    private var adsAdangCugun: InterstitialAd? = null

    private var muekRec: RecyclerView? = null
    private var muekAdapter: InfRecCug? = null

    /**
     * Held as a field because the task creates the dialog in onPreExecute and dismisses it in
     * onPostExecute.
     */
    private var ProgrCugun: ProgressDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //AMBIL DATA CUGUN KOWE
        kumpulanTitle = KumpuaDataCug.kumpulanJudul

        //ViewBanerInterCug
        adsAdangCugun =  InterstitialAd(this)
        adsAdangCugun?.adUnitId = getString(R.string.bannerInter)

        //ViewBanerWahCug
        adsKetekCugun = findViewById(R.id.adViewcug)
        // One request is built here and used for both the banner and the interstitial.
        val adIklan = AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device_id))
                .build()
        adsKetekCugun?.loadAd(adIklan)
        adsAdangCugun?.loadAd(adIklan)
        // The interstitial is shown from its own load callback, so it pops up as soon as it
        // finishes loading, without any user action.
        adsAdangCugun?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (adsAdangCugun!!.isLoaded) {
                    adsAdangCugun?.show()
                }
            }
        }

        //recycler view
        muekRec = findViewById(R.id.recycler_view)
        muekAdapter = InfRecCug(this)
        muekRec?.setHasFixedSize(true)
        muekRec?.layoutManager = LinearLayoutManager(this)
        // Taps are reported by child position, and onClick sends that position as a string under
        // the "id" extra, so tapping the fourth row sends "3".
        muekRec!!.addOnItemTouchListener(RecListeCug(applicationContext, muekRec!!, object : RecListeCug.ClickListener {
            override fun onClick(view: View, position: Int) {
                Log.d("title", kumpulanTitle?.get(position))
                val tampilIsi = Intent(this@MainActivity, ActivityLrkCugun::class.java)
                tampilIsi.putExtra("id", position.toString())
                startActivity(tampilIsi)
            }

            // Long presses are delivered here but do nothing.
            override fun onLongClick(view: View, position: Int) {

            }
        }))
        // The adapter is not set until this task finishes, so the list stays empty while the
        // progress dialog is showing.
        RecentkumpulanTitle().execute()
    }

    override fun onBackPressed() {
        val alertbox = AlertDialog.Builder(this)
        alertbox.setMessage("Really Want To Quit App ?")
        alertbox.setPositiveButton("OK") { _, _ -> finish() }
        // Only OK finishes the activity, and NO just closes the dialog.
        alertbox.setNegativeButton("NO") { arg0, _ -> arg0.cancel() }
        alertbox.show()
    }

    /**
     * Declared inner, so the task holds the activity and uses its fields and context directly.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class RecentkumpulanTitle : AsyncTask<Void, Void, Void>() {
        override fun onPreExecute() {
            super.onPreExecute()
            ProgrCugun = ProgressDialog(this@MainActivity)
            ProgrCugun?.isIndeterminate = false
            ProgrCugun?.setMessage("Loading...")
            ProgrCugun?.show()
        }

        override fun doInBackground(vararg arg0: Void): Void? {
            try {
                // Nothing is loaded during this pause; it only keeps the dialog up for five
                // seconds. If the thread is interrupted, the trace is printed and the task still
                // goes on to onPostExecute.
                Thread.sleep(5000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * This runs on the main thread, which is why the adapter can be attached to the view here.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // Setting up the Adapter
            initializeAdapter()
            ProgrCugun?.dismiss()
        }

        private fun initializeAdapter() {
            muekRec?.adapter = muekAdapter
            muekAdapter?.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Set in onCreate and read by the click handler, and kept in the companion so it is one
         * shared list reachable as MainActivity.kumpulanTitle.
         */
        var kumpulanTitle: ArrayList<String>? = null
    }
}
