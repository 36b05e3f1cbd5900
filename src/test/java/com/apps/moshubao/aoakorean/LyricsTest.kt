/*
 * Robolectric tests of the lyrics screen: a tapped row opens it at that row's index, rewind and
 * forward step through the shared lists and stop at both ends, play hands the title to
 * SiteActivityCug's SoundCloud search, and video opens a YouTube search. Each test starts from
 * openList or openLyric and reads the screen through the pair that shown returns.
 */
package com.apps.moshubao.aoakorean

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ScrollView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LyricsTest {
    /**
     * JUnit builds a new instance for each test, so this reads kumpulanJudul before that test's
     * own load runs.
     */
    private val titles = KumpuaDataCug.kumpulanJudul

    /**
     * Pairs the action-bar title with the lyric text, to compare against titles[i] to
     * kumpulanLirk[i].
     */
    private fun ActivityLrkCugun.shown() =
        supportActionBar!!.title to findViewById<TextView>(R.id.show_lirik).text.toString()

    private fun ActivityLrkCugun.click(button: Int) = findViewById<View>(button).performClick()

    @Test
    fun tapOnARowOpensItsLyric() {
        val main = openList()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        val row = list.getChildAt(1)
        val now = SystemClock.uptimeMillis()
        val below = list.getChildAt(list.childCount - 1).bottom + 10f
        // A press 10 pixels below the last row, held one second on the looper clock, must start no
        // activity.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, below, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(main).nextStartedActivity)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN then UP at the centre of row 1 makes a tap; the started intent carries the
            // index as the string "1".
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.width / 2f, row.top + row.height / 2f, 0))
        }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("1", intent.getStringExtra("id"))

        val lyric = Robolectric.buildActivity(ActivityLrkCugun::class.java, intent).setup().get()
        assertEquals(titles[1] to KumpuaDataCug.kumpulanLirk[1], lyric.shown())
        lyric.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(lyric.isFinishing)
    }

    @Test
    fun rewindAndForwardStepThroughTheLyricsAndStopAtTheEnds() {
        val lyric = openLyric(0)
        // Rewind at index 0 stays at index 0.
        lyric.click(R.id.btn_rewind)
        assertEquals(titles[0] to KumpuaDataCug.kumpulanLirk[0], lyric.shown())

        val scroll = lyric.findViewById<ScrollView>(R.id.scroll_view)
        // The exact 320 by 40 size gives the ScrollView a short viewport, so scrollTo can move it
        // and the forward press can be seen to reset scrollY to 0.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        scroll.layout(0, 0, 320, 40)
        scroll.scrollTo(0, 100)
        lyric.click(R.id.btn_forward)
        assertEquals(titles[1] to KumpuaDataCug.kumpulanLirk[1], lyric.shown())
        assertEquals(0, scroll.scrollY)

        // From index 1 this is more presses than reaching the end needs: with 10 titles, 8 reach
        // index 9 and the last 2 change nothing.
        repeat(titles.size) { lyric.click(R.id.btn_forward) }
        assertEquals(titles.last() to KumpuaDataCug.kumpulanLirk.last(), lyric.shown())
        lyric.click(R.id.btn_rewind)
        assertEquals(titles[titles.size - 2], lyric.shown().first)
    }

    @Test
    fun playOpensTheSongSearchInTheWebView() {
        val lyric = openLyric(1)
        lyric.click(R.id.btn_play)
        val intent = shadowOf(lyric).nextStartedActivity
        assertEquals(SiteActivityCug::class.java.name, intent.component!!.className)
        assertEquals(titles[1], intent.getStringExtra("judule"))

        val site = Robolectric.buildActivity(SiteActivityCug::class.java, intent).setup().get()
        val web = site.findViewById<WebView>(R.id.viewSiteLay)
        val appName = site.getString(R.string.app_name)
        // The query is the app name, " - " and the title, with only spaces turned into %20: app
        // name "A B" and title "C" give A%20B%20-%20C.
        assertEquals("https://soundcloud.com/search?q=" + "$appName - ${titles[1]}".replace(" ", "%20"),
                shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        site.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(site.isFinishing)

        // Without the judule extra the query is the app name alone.
        val plain = Robolectric.buildActivity(SiteActivityCug::class.java).setup().get()
        assertEquals("https://soundcloud.com/search?q=" + appName.replace(" ", "%20"),
                shadowOf(plain.findViewById<WebView>(R.id.viewSiteLay)).lastLoadedUrl)
    }

    @Test
    fun videoOpensTheTitleSearchInTheBrowser() {
        val lyric = openLyric(2)
        lyric.click(R.id.btn_video)
        val intent = shadowOf(lyric).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The YouTube query is the title alone, again with only spaces encoded.
        assertEquals("https://www.youtube.com/results?search_query=" + titles[2].replace(" ", "%20"), intent.dataString)
    }
}
