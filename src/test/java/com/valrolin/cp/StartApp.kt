package com.valrolin.cp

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
import org.robolectric.shadows.ShadowDialog

/** Not a test: the README's start command runs it to start the app under Robolectric. */
@RunWith(AppTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        startApi()
        println("${app.javaClass.name} started: academy ${MyApp.academyId}, topics ${FirebaseMessaging.getInstance().topics}")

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
