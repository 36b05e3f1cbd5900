/*
 * Robolectric tests of the quit dialog and of when ads appear, read through the "Ads" log lines of
 * the ads stub. The lyric screen's interstitial is gated by the static TimeIklnCug.waktuStatCug:
 * from "first" it only starts the timer, and from "stop" it shows a wait dialog and then the ad
 * seconds later.
 */
package com.apps.moshubao.aoakorean

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class QuitAndAdsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the line the stub logs on show(), so matching it also checks that the unit id was
     * set from R.string.bannerInter.
     */
    private val shownAd = "interstitial ${app.getString(R.string.bannerInter)} shown"

    private fun adLogs() = ShadowLog.getLogsForTag("Ads").map { it.msg }

    @Before
    fun resetTimer() {
        // A static value outlives each test, so it is reset here to keep one test's timer state
        // from steering the next.
        TimeIklnCug.waktuStatCug = "first"
    }

    @Test
    fun backAsksBeforeQuitting() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Really Want To Quit App ?", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling runs the dismissal that the button click posts, before the dialog state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)

        main.onBackPressed()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun titleListLoadsItsBannerAndShowsItsInterstitial() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The banner logs during setup, the interstitial only after idle runs the stub's posted
        // load and onAdLoaded; the exact list means nothing else logged.
        assertEquals(listOf("banner loaded", shownAd), adLogs())
    }

    @Test
    fun lyricsInterstitialWaitsForTheTimer() {
        openLyric(0)
        assertEquals("running", TimeIklnCug.waktuStatCug)
        assertEquals(listOf("banner loaded"), adLogs())

        TimeIklnCug.waktuStatCug = "stop"
        openLyric(0)
        val wait = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("Load Ads Please Wait...", shadowOf(wait).message)
        assertFalse(adLogs().contains(shownAd))
        val start = System.currentTimeMillis()
        // Polls in real time for up to 10 seconds until the timer is back to "running"; the ad
        // must then have waited at least 2 seconds.
        while (TimeIklnCug.waktuStatCug != "running" && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(System.currentTimeMillis() - start >= 2000)
        assertTrue(adLogs().contains(shownAd))
        assertFalse(wait.isShowing)
    }
}
