/*
 * Starts the local API server, runs the app against it and prints what the app shows. start
 * launches MainActivity and waits for the blog list to get rows, then prints every visible text on
 * screen. Next it opens MainTabsActivity, prints its tabs and the visible page's texts, and opens
 * each action-bar boom menu to print its entries. texts walks a view tree depth first and skips
 * any view that is not visible, together with all its children.
 */
package com.valrolin.cp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.nightonke.boommenu.BoomMenuButton
import com.valrolin.learnpharmacyathome.R
import com.valrolin.learnpharmacyathome.ui.MainTabsActivity
import com.valrolin.learnpharmacyathome.until
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Not a test: the README's start command runs it to start the app under Robolectric. */
@RunWith(AppTestRunner::class)
class StartApp {
    /** The texts that the view shows, in screen order. */
    private fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList() else if (v is TextView)
        listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        startApi()
        println("${app.javaClass.name} started: academy ${MyApp.academyId}, topics ${FirebaseMessaging.getInstance().topics}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView() as RecyclerView
        // Up to 101 rounds of idling plus 50 ms sleeps, about 5 s. If the list stays empty, the
        // loop ends silently and the printout shows whatever is on screen.
        for (i in 0..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount > 0) break
            Thread.sleep(50)
        }
        println("${activity.javaClass.simpleName} shows:")
        texts(activity.window.decorView).filter { it.isNotBlank() }.forEach { println("  $it") }

        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        val menu = { id: Int -> tabs.supportActionBar!!.customView.findViewById<BoomMenuButton>(id)!! }
        // Waits until getBuilder(1) on the left menu stops throwing before either menu is opened.
        until { runCatching { menu(R.id.action_bar_left_bmb).getBuilder(1) }.isSuccess }
        // The page on screen is the one fragment whose userVisibleHint is set.
        val page = tabs.supportFragmentManager.fragments.first { it.userVisibleHint }
        println("${tabs.javaClass.simpleName} shows the tabs ${texts(tabs.findViewById(R.id.tabs)!!)}, on ${page.javaClass.simpleName}:")
        texts(page.requireView()).forEach { println("  $it") }
        for (id in listOf(R.id.action_bar_left_bmb, R.id.action_bar_right_bmb)) {
            menu(id).boom()
            println("  menu: ${texts(ShadowDialog.getLatestDialog().window!!.decorView)}")
        }
    }
}
