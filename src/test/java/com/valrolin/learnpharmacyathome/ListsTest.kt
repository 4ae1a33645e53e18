/*
 * Robolectric tests of the blog and video lists and the two screens they open. Each list test
 * starts the local API server, adds the fragment to a plain BaseActivity, and runs the main looper
 * until the expected number of rows is laid out. Rows are then checked through their text views,
 * the model Glide was given for their image, and the intent a click starts. The detail-screen
 * tests build their activity directly from an intent carrying the extras a list click would pass,
 * and check the URL the WebView last loaded.
 */
package com.valrolin.learnpharmacyathome

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.valrolin.cp.AppTestRunner
import com.valrolin.cp.startApi
import com.valrolin.learnpharmacyathome.fragments.BlogRVFragment
import com.valrolin.learnpharmacyathome.fragments.YoutubeRVFragment
import com.valrolin.learnpharmacyathome.ui.BlogActivity
import com.valrolin.learnpharmacyathome.ui.YoutubeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(AppTestRunner::class)
class ListsTest {
    /**
     * Built lazily on first use, so every helper call within one test shares this one activity.
     * setup() takes it through create, start and resume before any fragment is added.
     */
    private val activity by lazy { Robolectric.buildActivity(BaseActivity::class.java).setup().get() }

    /** Hosts the fragment and waits until its list has [rows] rows from the API stand-in. */
    private fun rows(fragment: Fragment, rows: Int): RecyclerView {
        // Started first so the server is listening for whatever requests the fragment makes once
        // it is hosted.
        startApi()
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has a view. android.R.id.content places it in the activity's root content frame.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The cast holds only while the fragment's root view is the RecyclerView itself.
        val list = fragment.requireView() as RecyclerView
        // Tries up to 101 times with 50 ms pauses, about five seconds in all. Each pass runs the
        // work posted to the main thread, such as the network answer and the layout it triggers,
        // and the loop stops as soon as the count matches.
        for (i in 0..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount == rows) break
            Thread.sleep(50)
        }
        // If the rows never reach the expected number within the polling budget, this fails and
        // reports the last count seen.
        assertEquals(rows, list.childCount)
        return list
    }

    /**
     * requireViewById throws instead of returning null when the id is missing, so a wrong id fails
     * the test at the lookup.
     */
    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /** What the row's image asked Glide for. */
    private fun View.image(id: Int): Any = requireViewById<View>(id).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        .let { r -> r.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(r) }

    /** Clicks the view and returns the intent it started (the shared text for a chooser). */
    private fun BaseActivity.click(view: View): Intent {
        // performClick runs the click listener synchronously, so the started intent is already
        // recorded when it is read next.
        view.performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so each click uses up
        // exactly one entry.
        val started = shadowOf(this).nextStartedActivity
        // A share goes out wrapped in a chooser. Its inner EXTRA_INTENT is unwrapped so callers
        // can read EXTRA_TEXT directly, while a plain open is returned as it is.
        return if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT)!! else started
    }

    @Test
    fun blogListShowsSharesAndOpens() {
        // Expects exactly two rows to be laid out.
        val list = rows(BlogRVFragment(), 2)
        val first = list.getChildAt(0)
        assertEquals("Drug & dose", first.text(R.id.BlogTitle))
        assertEquals("http://localhost:8765/img/1.png", first.image(R.id.BlogImage))
        // The second row's image model is a drawable resource id rather than a URL string.
        assertEquals(R.drawable.elgew_acad_logo, list.getChildAt(1).image(R.id.BlogImage))
        assertEquals("http://localhost:8765/b/11",
            activity.click(first.requireViewById<View>(R.id.BlogShareBTN)).getStringExtra(Intent.EXTRA_TEXT))
        val open = activity.click(first)
        assertEquals(BlogActivity::class.java.name, open.component!!.className)
        // The title extra keeps the escaped &amp;, while the row's text above shows a plain &. So
        // the row decodes the title for display but passes it on escaped.
        assertEquals(listOf("11", "Drug &amp; dose", "http://localhost:8765/blog/drug-dose/", "http://localhost:8765/b/11"),
            listOf("id", "title", "link", "shortLink").map { open.getStringExtra(it) })
    }

    @Test
    fun blogActivityLoadsAmpKeepsLinksAndShares() {
        // Builds the same extras a blog row click passes, except id, which this screen is not
        // given here.
        val intent = Intent(RuntimeEnvironment.getApplication(), BlogActivity::class.java)
            .putExtra("title", "Drug").putExtra("link", "http://localhost:8765/blog/d/").putExtra("shortLink", "http://localhost:8765/b/1")
        val blog = Robolectric.buildActivity(BlogActivity::class.java, intent).setup().get()
        val view = blog.requireViewById<WebView>(R.id.BlogWV)
        val web = shadowOf(view)
        assertEquals("http://localhost:8765/blog/d/amp", web.lastLoadedUrl)
        assertEquals("Drug", blog.supportActionBar!!.title)
        // A dynamic proxy implements WebResourceRequest with only getUrl answered. Every other
        // method returns null.
        val link = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, m, _ ->
            if (m.name == "getUrl") Uri.parse("http://localhost:8765/blog/e/") else null } as WebResourceRequest
        // Returning true means the client handled the navigation itself. The next assertion shows
        // it loads the new URL in the same WebView, without appending amp.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, link))
        assertEquals("http://localhost:8765/blog/e/", web.lastLoadedUrl)
        // The floating button shares the shortLink extra, not the full link.
        assertEquals("http://localhost:8765/b/1", blog.click(blog.requireViewById<View>(R.id.blog_fab)).getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun videoListShowsSharesAndOpens() {
        val row = rows(YoutubeRVFragment(), 1).getChildAt(0)
        assertEquals("Tablets and capsules", row.text(R.id.videoTitle))
        assertEquals("http://localhost:8765/img/1.png", row.image(R.id.videoImage))
        // The share text is the full watch URL built from the video id, while the open intent
        // below carries only the bare id under vid.
        assertEquals("https://www.youtube.com/watch?v=a1B2c3D4e5F",
            activity.click(row.requireViewById<View>(R.id.videoShareBTN)).getStringExtra(Intent.EXTRA_TEXT))
        val open = activity.click(row)
        assertEquals(YoutubeActivity::class.java.name, open.component!!.className)
        assertEquals("a1B2c3D4e5F", open.getStringExtra("vid"))
    }

    @Test
    fun youtubeActivityShowsTheVideo() {
        val intent = Intent(RuntimeEnvironment.getApplication(), YoutubeActivity::class.java).putExtra("vid", "a1B2c3D4e5F")
        val video = Robolectric.buildActivity(YoutubeActivity::class.java, intent).setup().get()
        // The activity turns the vid extra into the embed URL and loads that URL in its WebView.
        assertEquals("https://www.youtube.com/embed/a1B2c3D4e5F", shadowOf(video.requireViewById<WebView>(R.id.youtubeWV)).lastLoadedUrl)
    }
}
