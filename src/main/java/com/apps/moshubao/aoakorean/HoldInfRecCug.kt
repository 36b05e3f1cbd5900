/*
 * Holds one row's title, singer and icon views, looked up once when the row is created so binding
 * does not search for them again.
 */
package com.apps.moshubao.aoakorean

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class HoldInfRecCug (i: View): RecyclerView.ViewHolder(i){
    var textView1: TextView? = i.findViewById(R.id.card_title)
    var textView2: TextView? = i.findViewById(R.id.card_singer)
    var gbrCuguners: ImageView? = i.findViewById(R.id.card_icon)
}
