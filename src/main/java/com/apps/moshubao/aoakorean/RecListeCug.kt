/*
 * Turns raw touches on a RecyclerView into click and long-click callbacks that carry the row's
 * position. Every intercepted event is fed to a GestureDetector. When the detector reports a
 * finished single tap, onClick is called for the child under the touch, and long presses are
 * reported from the detector's own callback. The listener never claims the touch stream, so
 * scrolling and the rows' own handling keep working.
 */
package com.apps.moshubao.aoakorean

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class RecListeCug(context: Context, recView: RecyclerView, kliker: ClickListener) : RecyclerView.OnItemTouchListener {
    private var tokokKlik: ClickListener? = null
    private var resek: GestureDetector? = null

    init {
        tokokKlik = kliker
        resek = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // This is the one callback here that returns true, so onTouchEvent returns true only
            // at the end of a tap, and that is what triggers onClick.
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return true
            }

            override fun onLongPress(e: MotionEvent?) {
                // A long press goes to the constructor's listener directly, not through tokokKlik.
                // One that finds no child view, between or below the items, is ignored.
                val v = recView.findChildViewUnder(e!!.x, e.y) ?: return
                kliker.onLongClick(v, recView.getChildPosition(v))
            }
        })
    }

    override fun onInterceptTouchEvent(rv: RecyclerView?, e: MotionEvent?): Boolean {
        try {
            // A tap that lands off any row gives a null v, and the calls that follow throw; the
            // catch prints the trace and no click is reported.
            val v = rv!!.findChildViewUnder(e!!.x, e.y)
            if (tokokKlik != null &&
                    resek!!.onTouchEvent(e)) {
                tokokKlik!!.onClick(v, rv.getChildPosition(v))
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        // It always returns false, so the RecyclerView keeps handling every event itself and this
        // listener only observes.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView?, e: MotionEvent?) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the ones it needs.
     */
    interface ClickListener {
        fun onClick(view: View, position: Int) {}

        fun onLongClick(view: View, position: Int) {}
    }
}
