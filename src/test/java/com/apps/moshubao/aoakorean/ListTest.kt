/*
 * Robolectric tests of the start path: the splash fills KumpuaDataCug's shared title and lyric
 * lists from assets and starts MainActivity, whose list shows one row per title once its loading
 * dialog closes. The top-level helpers also serve the other test files, and openLyric skips the
 * splash by loading the data itself.
 */
package com.apps.moshubao.aoakorean

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Waits out the title list's five-second load, then lays its rows out. */
fun loadedList(main: Activity): RecyclerView {
    val list = main.findViewById<RecyclerView>(R.id.recycler_view)
    // Each pass sleeps in real time, then runs the main looper's queue so the load's result can
    // land; the loop has no time limit.
    while (list.adapter == null) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }
    // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows; before this
    // its childCount is 0.
    list.measure(0, 0)
    list.layout(0, 0, 1080, 1920)
    return list
}

/** Runs the splash out, opens the title list that it starts and waits out the list's load. */
fun openList(): MainActivity {
    val splash = Robolectric.buildActivity(FirstSplashCug::class.java).setup().get()
    // nextStartedActivity hands over the very intent the splash started, so MainActivity gets
    // whatever extras the splash set.
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    loadedList(main)
    return main
}

/** Loads the shipped data and opens the lyrics screen at the given index, as a row tap does. */
fun openLyric(id: Int): ActivityLrkCugun {
    val app = RuntimeEnvironment.getApplication()
    KumpuaDataCug(app)
    val intent = Intent(app, ActivityLrkCugun::class.java).putExtra("id", "$id")
    return Robolectric.buildActivity(ActivityLrkCugun::class.java, intent).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class ListTest {
    @Test
    fun splashLoadsTheShippedDataOnceAndOpensTheList() {
        val splash = Robolectric.buildActivity(FirstSplashCug::class.java).setup().get()
        val titles = splash.assets.open("List.txt").bufferedReader().readLines()
        val firstLyric = splash.assets.open("lirik1.txt").bufferedReader().readText()
        assertEquals(titles, KumpuaDataCug.kumpulanJudul)
        assertEquals(titles.size, KumpuaDataCug.kumpulanLirk.size)
        // Entry 0 comes from lirik1.txt, so lyric files count from 1, and the loader appends three
        // newlines to the text.
        assertEquals(firstLyric + "\n\n\n", KumpuaDataCug.kumpulanLirk[0])
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // A second splash keeps both sizes at the line count of List.txt, so loading again adds no
        // second copy: N titles stay N, not 2N.
        Robolectric.buildActivity(FirstSplashCug::class.java).setup()
        assertEquals(titles, KumpuaDataCug.kumpulanJudul)
        assertEquals(titles.size, KumpuaDataCug.kumpulanLirk.size)
    }

    @Test
    fun listShowsOneRowPerTitleAfterLoading() {
        val list = openList().findViewById<RecyclerView>(R.id.recycler_view)
        val loading = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("Loading...", shadowOf(loading).message)
        assertFalse(loading.isShowing)
        // This needs every row to fit in the 1920-pixel height that loadedList sets; rows beyond
        // it would not be children.
        assertEquals(KumpuaDataCug.kumpulanJudul.size, list.childCount)
        KumpuaDataCug.kumpulanJudul.forEachIndexed { i, title ->
            assertEquals(title, list.getChildAt(i).findViewById<TextView>(R.id.card_title).text)
        }
    }
}
