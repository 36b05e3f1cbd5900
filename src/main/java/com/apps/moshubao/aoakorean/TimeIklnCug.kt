package com.apps.moshubao.aoakorean

import java.util.Timer
import java.util.TimerTask

class TimeIklnCug {

    /**
     * The delay is in milliseconds: 100000 is 100 seconds.
     */
    private var baraLamoCug: Long = 100000
    private var waktuCugun: Timer? = null

    init {
        waktuCugun = Timer()
    }

    fun runTimer() {
        waktuCugun?.schedule(object : TimerTask() {
            override fun run() {
                // This runs once: the shared status changes from "running" to "stop".
                waktuStatCug = "stop"
            }
        }, baraLamoCug)
    }
    companion object {
        var waktuStatCug = "first"
    }

}
