/*
 * Robolectric tests of the screen that lists a product's sections and their videos. open starts
 * the local API server, launches ProductActivity with a pid extra, and waits until the section
 * list has an adapter or the activity is finishing. Rows are read only after a forced 1080×5000
 * measure and layout, so every adapter position has a view holder. A header click expands or
 * collapses its section, and a video click opens a dialog menu whose buttons depend on the video's
 * state. That state comes partly from the database rows each test seeds before open: a video
 * status of c, or a queue entry with status q.
 */
package com.valrolin.learnpharmacyathome

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.cp.AppTestRunner
import com.valrolin.cp.MainActivity
import com.valrolin.cp.startApi
import com.valrolin.learnpharmacyathome.R.drawable.ic_check_circle_black_24dp
import com.valrolin.learnpharmacyathome.R.drawable.ic_cloud_circle_black_24dp
import com.valrolin.learnpharmacyathome.R.drawable.ic_import_export_black_24dp
import com.valrolin.learnpharmacyathome.R.drawable.ic_lock_black_24dp
import com.valrolin.learnpharmacyathome.roomDb.AppDatabase
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valrolin.learnpharmacyathome.rvutils.SectionRVAdapter
import com.valrolin.learnpharmacyathome.services.DownloadService
import com.valrolin.learnpharmacyathome.ui.ProductActivity
import events.DownloadEvent
import model.Section
import model.Video
import models.QueueItem
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(AppTestRunner::class)
class ProductActivityTest {
    /**
     * A getter, so each use calls getInstance again instead of keeping an instance in the test
     * object.
     */
    private val db get() = AppDatabase.getInstance()

    /** ProductActivity for pid, once its list has come (or it has finished). */
    private fun open(pid: String) = startApi().let { Robolectric.buildActivity(ProductActivity::class.java, Intent().putExtra("pid", pid))
        .setup().get().also { a -> until { a.isFinishing || a.rv.adapter != null } } }

    private val ProductActivity.rv get() = findViewById<RecyclerView>(R.id.product_sections_rv)!!

    /**
     * Forces a measure and layout so the holder for position i exists. The 5000-pixel height lets
     * every row of these short lists be bound at once, and the !! fails when position i has no
     * holder.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun RecyclerView.names() = (0 until adapter!!.itemCount).map {
        // View type 0 is a section header with its own name view. Any other type is read as a
        // video row.
        row(it).findViewById<TextView>(if (adapter!!.getItemViewType(it) == 0) R.id.list_item_section_name else R.id.list_item_vid_name).text.toString()
    }

    /**
     * createdFromResId gives the drawable resource the status icon came from, so icons can be
     * compared with R.drawable ids.
     */
    private fun RecyclerView.icon(i: Int) = shadowOf(row(i).findViewById<ImageView>(R.id.list_item_vid_status).drawable).createdFromResId

    /** Taps row i and gives the buttons of the menu it opens. */
    private fun RecyclerView.menu(i: Int): List<TextView> {
        row(i).performClick()
        // Assumes the dialog content's first child is the list of buttons and that every child of
        // it is a TextView. Any other child fails the cast.
        val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun RecyclerView.menuTexts(i: Int) = menu(i).map { it.text.toString() }

    @Test
    fun showsSectionsThatExpandToVideosAndCollapse() {
        // Both sections start collapsed, so only their headers show.
        val rv = open("1").rv
        assertEquals(listOf("Basics", "Drugs"), rv.names())
        // Expanding Basics inserts its two videos right after its header.
        rv.row(0).performClick()
        assertEquals(listOf("Basics", "Welcome", "Dosage forms", "Drugs"), rv.names())
        // A second click on the expanded header removes its videos again.
        rv.row(0).performClick()
        assertEquals(listOf("Basics", "Drugs"), rv.names())
    }

    @Test
    fun failingRequestFinishesWith444() {
        // pid 9 makes the product request fail, and the activity then finishes with result code
        // 444.
        val a = open("9")
        assertEquals(444, shadowOf(a).resultCode)
    }

    @Test
    fun iconAndMenuFollowCompletedQueuedUnlockedAndBought() {
        // Seeds video 3 as completed and video 4 as queued before the screen opens, so both states
        // are read when it loads.
        io { db.videoStatusDao.setStatus(3, "c"); db.queueDao.insert(QueueItem(4, 4, "4.mp4", "videos/2.mp4", "q")) }
        val a = open("1")
        val rv = a.rv
        // Drugs is expanded first, while Basics is still collapsed and Drugs sits at row 1.
        // Clicking Basics first would push Drugs down two rows, to row 3.
        rv.row(1).performClick()
        rv.row(0).performClick() // Basics, Welcome, Dosage forms, Drugs, Antibiotics, Analgesics
        // Rows 1, 2, 4 and 5 are Welcome, Dosage forms, Antibiotics and Analgesics: downloadable,
        // locked, completed (video 3) and queued (video 4).
        assertEquals(listOf(ic_cloud_circle_black_24dp, ic_lock_black_24dp, ic_check_circle_black_24dp, ic_import_export_black_24dp),
            listOf(1, 2, 4, 5).map { rv.icon(it) })
        assertEquals(listOf(listOf("Download"), listOf("Unlock"), listOf("Play", "Delete")), listOf(1, 2, 4).map { rv.menuTexts(it) })
        // Clicking the queued row gives the downloading toast.
        rv.row(5).performClick()
        assertEquals("Downloading Please Wait", ShadowToast.getTextOfLatestToast())

        // A new adapter with its second argument true and one section holding video 2. Above,
        // video 2 showed as locked (row 2, Dosage forms); here it gets the download icon and menu,
        // so that flag decides whether it is downloadable.
        rv.adapter = SectionRVAdapter(mutableListOf<MultiItemEntity>(Section("s").apply { addSubItem(Video(2, "v", false, "2.mp4", "videos/2.mp4", "k")) }), true)
        // The new adapter starts collapsed, so the header is clicked to put the video at row 1.
        rv.row(0).performClick()
        assertEquals(ic_cloud_circle_black_24dp, rv.icon(1))
        assertEquals(listOf("Download"), rv.menuTexts(1))
    }

    @Test
    fun menuActionsPlayDeleteDownloadAndUnlock() {
        // Marks video 3 as completed so its row, row 4, offers Play and Delete.
        io { db.videoStatusDao.setStatus(3, "c") }
        val a = open("1")
        // The file must exist in filesDir under the video's file name so that Delete has something
        // to remove.
        val file = File(a.filesDir, "3.mp4").apply { writeText("video") }
        val rv = a.rv
        rv.row(1).performClick()
        rv.row(0).performClick()

        rv.menu(4)[0].performClick() // Play
        val play = shadowOf(a.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, play.component!!.className)
        // The navigation deep-link extras decide where MainActivity opens. Their last destination
        // id is the player fragment, and the extras bundle carries the file name and key string.
        assertEquals(R.id.playerFragment, play.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.last())
        val args = play.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!
        assertEquals(listOf("3.mp4", "k3k3k3k3k3k3k3k3"), listOf(args.getString("fileName"), args.getString("keyString")))

        rv.menu(4)[1].performClick() // Delete
        // Deletion finishes asynchronously, so the test polls until video 3's status row is gone
        // before it checks the file and the icon.
        until { io { db.videoStatusDao.getStatus(3) } == null }
        assertFalse(file.exists())
        // With its status removed, video 3 shows the lock icon again, not the download icon.
        assertEquals(ic_lock_black_24dp, rv.icon(4))

        rv.menu(1)[0].performClick() // Download
        // The download enqueues a row for video 1 with status q. Only after that row appears is
        // the service start checked.
        until { io { db.queueDao.getById(1) }?.status == "q" }
        assertEquals(DownloadService::class.java.name, shadowOf(a.application).nextStartedService.component!!.className)
        assertEquals(ic_import_export_black_24dp, rv.icon(1))
        // Posting a DownloadEvent for video 1 with status c changes its icon to completed right
        // away, so the open screen updates from the event bus.
        EventBus.getDefault().post(DownloadEvent(1, "c"))
        assertEquals(ic_check_circle_black_24dp, rv.icon(1))

        // Unlock only shows the how-to toast and creates no queue row for video 2.
        rv.menu(2)[0].performClick() // Unlock
        assertEquals(a.getString(R.string.unlock_how), ShadowToast.getTextOfLatestToast())
        assertEquals(null, io { db.queueDao.getById(2) })
    }
}
