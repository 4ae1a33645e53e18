/*
 * Sets up the single activity. It inflates the main layout and ties the bottom navigation bar to
 * the navigation host's controller, so tab taps follow the nav graph. It logs every destination
 * change, and it tags crash reports with the signed-in Firebase user's uid so Crashlytics reports
 * can be matched to an account.
 */
package com.valrolin.cp

import android.content.res.Resources
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI

import appstate.AppState

import com.valrolin.learnpharmacyathome.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The shared AppState flag is set on each activity creation, before any navigation wiring.
        AppState.getInstance().enable_back = true
            Log.e("MainActivity------->","main activity created")

            val navController = findNavController(R.id.nav_host_fragment)
            val bottomNavigationView=findViewById<BottomNavigationView>(R.id.bottom_nav)
            //Setup Bottom Navigation
            NavigationUI.setupWithNavController(bottomNavigationView, navController)
            navController.addOnDestinationChangedListener(NavController.OnDestinationChangedListener { controller, destination, arguments ->
                val dest: String = try {
                    // getResourceName throws for ids with no resource entry; the catch falls back
                    // to the raw numeric id so the logging listener never breaks navigation.
                    resources.getResourceName(destination.id)
                } catch (e: Resources.NotFoundException) {
                    Integer.toString(destination.id)
                }

                Log.e("FragmentLogScreen--->", "Dest:$dest--id:${destination.id}")
            })

        //profile management
        val auth= FirebaseAuth.getInstance()
        // With no signed-in user this block is skipped and Crashlytics gets no user id.
        auth.currentUser?.also {
            val uid=  it.uid
            Log.d("Crash.UserIdentifier",uid)
            FirebaseCrashlytics.getInstance().setUserId(uid)
        }
    }
}
