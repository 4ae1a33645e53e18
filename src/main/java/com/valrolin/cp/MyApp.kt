/*
 * Runs once per process, before any activity or service. It stores the application context and
 * device identifiers in companion fields that any class can read, starts Koin with appModule, and
 * subscribes this install to the academy's Firebase Messaging topics. MyFcmService reads
 * MyApp.context, so these fields are valid only after onCreate has run.
 */
package com.valrolin.cp

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.provider.Settings

import com.valrolin.learnpharmacyathome.R
import com.google.firebase.messaging.FirebaseMessaging
import com.tonyodev.fetch2.FetchConfiguration

import di.appModule

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class MyApp : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var context: Context

        lateinit var androidId:String
        var academyId:Int=0

    }


    override fun onCreate() {
        super.onCreate()
        context = applicationContext

        // The acad_id string resource must hold a decimal integer; otherwise toInt throws and the
        // app fails at startup.
        academyId =context.getString(R.string.acad_id).toInt()
        androidId=Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)


        // Fetch configuration for the video downloader
        FetchConfiguration.Builder(applicationContext)
            .build()

        startKoin {
                androidLogger(Level.INFO)
                androidContext(this@MyApp)
                modules(appModule)


            }

        //Topics
        val topic="acad"+academyId
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener {
            }
        FirebaseMessaging.getInstance().subscribeToTopic(topic+"_blog")
            .addOnCompleteListener {
            }
        FirebaseMessaging.getInstance().subscribeToTopic(topic+"_vid")
            .addOnCompleteListener {
            }


    }



}
