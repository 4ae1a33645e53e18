package com.valrolin.cp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.FirebaseMessaging
import com.nightonke.boommenu.BoomMenuButton
import com.valrolin.learnpharmacyathome.R
import com.valrolin.learnpharmacyathome.fragments.SpecialFragment
import com.valrolin.learnpharmacyathome.fragments.YoutubeRVFragment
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
        for (i in 0..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount > 0) break
            Thread.sleep(50)
        }
        println("${activity.javaClass.simpleName} shows:")
        texts(activity.window.decorView).filter { it.isNotBlank() }.forEach { println("  $it") }

        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        val menu = { id: Int -> tabs.supportActionBar!!.customView.findViewById<BoomMenuButton>(id)!! }
        val rows = { f: Class<*> -> (tabs.supportFragmentManager.fragments.first(f::isInstance).requireView() as RecyclerView).adapter?.itemCount }
        until { runCatching { menu(R.id.action_bar_left_bmb).a0(1) }.isSuccess && rows(SpecialFragment::class.java) != null }
        val titles = listOf(R.string.tab_blog, R.string.tab_videos, R.string.tab_special).map(tabs::getString)
        println("MainTabsActivity: tabs $titles, showing ${titles[tabs.findViewById<ViewPager>(R.id.container)!!.currentItem]}" +
            " (${rows(YoutubeRVFragment::class.java)} videos), special tab: ${rows(SpecialFragment::class.java)} products")
        for ((side, id) in listOf("left" to R.id.action_bar_left_bmb, "right" to R.id.action_bar_right_bmb)) {
            menu(id).I()
            val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            println("  $side menu: ${(0 until list.childCount).map { (list.getChildAt(it) as TextView).text }}")
        }
    }
}
