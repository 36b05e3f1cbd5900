/*
 * Adapter that gives a RecyclerView one row per entry of MainActivity.kumpulanTitle. It inflates
 * holder_lis rows into HoldInfRecCug holders and writes only the title text on bind.
 */
package com.apps.moshubao.aoakorean

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class InfRecCug(kon: Context): RecyclerView.Adapter<HoldInfRecCug>(){

    private var layInfla: LayoutInflater? = null
    /**
     * This is read once, at construction, with !!, so MainActivity.kumpulanTitle must be set
     * before this adapter is created.
     */
    private val judulKolek = MainActivity.kumpulanTitle!!
    private val kontCugun: Context? = kon

    init {
        this.layInfla = LayoutInflater.from(kon)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): HoldInfRecCug {
        val v = layInfla!!.inflate(R.layout.holder_lis, parent, false)
        return HoldInfRecCug(v)
    }

    /**
     * A single no-op listener is shared by the singer text and the icon of every row.
     */
    private val cListen = View.OnClickListener{
        // No action on click
    }

    override fun onBindViewHolder(holder: HoldInfRecCug?, position: Int) {
        holder?.textView1?.text = judulKolek[position]
        holder?.textView2?.setOnClickListener(cListen)
        holder?.gbrCuguners?.setOnClickListener(cListen)
        // Each row's text views carry their holder as tag, so code that holds a view can find its
        // row.
        holder?.textView1?.tag = holder
        holder?.textView2?.tag = holder
    }

    override fun getItemCount(): Int {
        return judulKolek.size
    }

}
