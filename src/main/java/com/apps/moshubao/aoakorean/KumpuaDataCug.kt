/*
 * Reads the app's assets into two static lists that other screens index by the same position. Each
 * line of List.txt becomes a title, and each numbered file (nama_awal, then a number from 1 to N,
 * then .txt) becomes one lyrics string. Both lists are filled in the constructor, titles first.
 */
package com.apps.moshubao.aoakorean

import android.content.Context
import java.io.IOException

/**
 * Constructing this fills the shared lists anew: they are cleared first, so a second start of the
 * app doesn't list every title twice.
 */
class KumpuaDataCug (kont:Context){

    var alahLoad: Unit? = null

    init {
        muekTitleCugun(kont)
    }

    private fun muekTitleCugun(konteke:Context){
        kumpulanJudul.clear()
        kumpulanLirk.clear()
        try {
            val sadoTit = konteke.assets.open("List.txt")
            sadoTit.bufferedReader().forEachLine {
                kumpulanJudul.add(it)
            }
            sadoTit.close()
        }
        catch (e:IOException){
            e.printStackTrace()
        }
        muekIsiCugun(konteke)
    }

    private fun muekIsiCugun(kon:Context){
        var jmlhbrs = 0
        // N is the number of entries at the assets root minus four; with 24 entries it reads files
        // 1 to 20.
        val sumJumlah = kon.assets.list("").size - 4
        val namoAwal = kon.getString(R.string.nama_awal)
        for (i in 1..sumJumlah){
            var lirIsi = ""
            try {
                val ntPad = kon.assets.open("$namoAwal$i.txt")
                ntPad.bufferedReader().forEachLine {
                    // Each line keeps its own newline, and three more are appended after the last,
                    // so the text ends with blank space below it.
                    lirIsi +=it + "\n"
                    jmlhbrs += 1
                }
                lirIsi +="\n\n\n"
                kumpulanLirk.add(lirIsi)
                ntPad.close()
            }
            catch (e:IOException){
                e.printStackTrace()
            }
        }
    }

    companion object {
        var kumpulanJudul: ArrayList<String> = ArrayList()
        var kumpulanLirk: ArrayList<String> = ArrayList()
    }
}
