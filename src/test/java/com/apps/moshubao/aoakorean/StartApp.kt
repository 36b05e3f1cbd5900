/*
 * Follows the launcher intent from screen to screen until one starts nothing, then waits for that
 * screen's list with loadedList and prints each laid-out row.
 */
package com.apps.moshubao.aoakorean

import android.app.Activity
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android does, with Robolectric as its host, and prints the titles that the
 * list shows. Run it with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // This is the launcher activity declared in the manifest; the !! throws if there is none.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity? = null
        // The splash's animation runs out in setup() and starts the next screen; follow each start.
        while (intent.component != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(screen, intent).setup().get()
            // The loop ends when a screen starts nothing or starts an intent with no component;
            // the last screen built must hold recycler_view.
            intent = shadowOf(activity).nextStartedActivity ?: break
        }
        val list = loadedList(activity!!)
        for (i in 0 until list.childCount) {
            println(list.getChildAt(i).findViewById<TextView>(R.id.card_title).text)
        }
    }
}
