/*
 * Splash screen that animates the logo and title. When the logo animation ends, it loads all
 * titles and lyrics into KumpuaDataCug's shared lists, then opens MainActivity and finishes itself
 * so Back does not return here.
 */
package com.apps.moshubao.aoakorean

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

class FirstSplashCug : AppCompatActivity() {

    /**
     * Kept because inside the listener object below, this would refer to the listener rather than
     * the activity.
     */
    private val kontek = this
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fir_spla)
        val logoAni: ImageView = findViewById(R.id.image_screen)
        val titArtis: TextView = findViewById(R.id.title_screen)
        val logoPicAni: Animation = AnimationUtils.loadAnimation(baseContext,R.anim.icon_ani)
        val titArtisAni: Animation = AnimationUtils.loadAnimation(baseContext,R.anim.jud_ani)
        logoAni.startAnimation(logoPicAni)
        titArtis.startAnimation(titArtisAni)

        logoPicAni.setAnimationListener(object: Animation.AnimationListener{
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                // Loading runs on the main thread and completes before insider starts
                // MainActivity, so the next screens find the lists filled.
                val muatdata = KumpuaDataCug(kontek)
                insider()
                muatdata.alahLoad = Unit
            }

            override fun onAnimationStart(p0: Animation?) {
            }
        })
    }

    private fun insider(){
        val toMain = Intent(baseContext,MainActivity::class.java)
        startActivity(toMain)
        finish()
    }
}
