/*
 * Runs DownloadService against the local API server and checks the downloaded files, statuses,
 * events and notification. download queues rows, records each DownloadEvent and whether the
 * service had already stopped itself, then starts the service. It waits until the service has
 * stopped and the last row has a video status. The tests compare downloaded files byte for byte
 * with the server's data files. They also check that a file the server lacks fails without halting
 * the queue, that a second start command watches the queue once, and that the queue screen lists
 * rows and cancels all.
 */
package com.valrolin.learnpharmacyathome

import android.app.Notification
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.cp.AppTestRunner
import com.valrolin.cp.startApi
import com.valrolin.learnpharmacyathome.roomDb.AppDatabase
import com.valrolin.learnpharmacyathome.services.DownloadService
import com.valrolin.learnpharmacyathome.ui.DownloadQueueActivity
import events.DownloadEvent
import models.QueueItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(AppTestRunner::class)
class DownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val queue get() = AppDatabase.getInstance().queueDao
    /**
     * Null when the video has no status row, as happens for a failed download.
     */
    private fun status(vid: Int) = io { AppDatabase.getInstance().videoStatusDao.getStatus(vid) }
    /**
     * Reads the file as the server serves it from its data folder.
     */
    private fun served(path: String) = File("../stubs/api/data/$path").readBytes()
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private lateinit var service: DownloadService

    /**
     * Queues the rows, starts the service and waits until it stops itself with the last status
     * written. Gives the DownloadEvents posted, each marked when the service had already stopped.
     */
    private fun download(vararg rows: QueueItem): List<String> {
        startApi()
        io { rows.forEach { queue.insert(it) } }
        val events = mutableListOf<String>()
        val listener = object {
            // An event posted only after stopSelf gets the " after stop" mark, and the expected
            // lists contain none.
            @Subscribe fun on(e: DownloadEvent) { events += "${e.id}${e.status}" + if (shadowOf(service).isStoppedBySelf) " after stop" else "" }
        }
        EventBus.getDefault().register(listener)
        service = Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1).get()
        // Both conditions are needed because the service can stop before the last status row is
        // written.
        until { shadowOf(service).isStoppedBySelf && status(rows.last().id) != null }
        shadowOf(Looper.getMainLooper()).idle() // what the service posted before that, as the progress, has run
        EventBus.getDefault().unregister(listener)
        return events
    }

    @Test
    fun downloadsTheQueueOneAfterTheOther() {
        val events = download(QueueItem(11, 1, "a.mp4", "videos/1.mp4", "q"), QueueItem(12, 2, "b.mp4", "videos/2.mp4", "q"))
        assertArrayEquals(served("videos/1.mp4"), File(app.filesDir, "a.mp4").readBytes())
        assertArrayEquals(served("videos/2.mp4"), File(app.filesDir, "b.mp4").readBytes())
        // One c event per video, in queue order, and none after the stop.
        assertEquals(listOf("11c", "12c"), events)
        // the status and queue rows are written on threads of their own, which may end after the service stops
        until { status(11) != null && io { queue.getById(11) ?: queue.getById(12) } == null }
        assertEquals(listOf("c", "c"), listOf(status(11), status(12)))
        // stopForeground took the notification down: read the one the service kept
        val notification = DownloadService::class.java.getDeclaredField("notification").apply { isAccessible = true }
        // Applying the RemoteViews inflates them, so their text and progress bar can be read.
        val shown = (notification.get(service) as Notification).contentView.apply(app, null)
        // the count is read when the post runs: 1, or 0 once the queue's LiveData has dropped the row in download
        val remaining = shown.text(R.id.notif_down_TV)
        assertTrue(remaining, remaining.matches(Regex("[01] Downloads Remaining")))
        // The bar shows the last download finished at 100.
        assertEquals(100, shown.findViewById<ProgressBar>(R.id.notif_down_PB)!!.progress)
    }

    @Test
    fun aFileTheServerLacksFailsAndTheServiceGoesOnToTheNext() {
        val events = download(QueueItem(21, 1, "x.mp4", "videos/none.mp4", "q"), QueueItem(22, 2, "b.mp4", "videos/2.mp4", "q"))
        // The file the server lacks gets no event, and the next row still downloads.
        assertEquals(listOf("22c"), events)
        until { io { queue.getById(21) }.status == "f" }
        // The failed row stays in the queue as f and gets no video status.
        assertNull(status(21))
        assertTrue(ShadowToast.showedToast("Download Error or Canceled"))
        assertArrayEquals(served("videos/2.mp4"), File(app.filesDir, "b.mp4").readBytes())
    }

    @Test
    fun aSecondStartCommandWatchesTheQueueOnce() {
        // Two start commands, ids 1 and 2, reach one service instance while the queue is empty.
        Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1).startCommand(0, 2)
        until { ShadowToast.shownToastCount() > 0 }
        // Idling again lets any second toast show up in the count.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount()) // "Downloads Queue Done", once
    }

    @Test
    fun queueScreenListsTheRowsAndCancelsAll() {
        io { queue.insert(QueueItem(31, 1, "a.mp4", "videos/1.mp4", "q")); queue.insert(QueueItem(32, 2, "b.mp4", "videos/2.mp4", "f")) }
        val activity = Robolectric.buildActivity(DownloadQueueActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.DownloadQueueRV)!!
        // Both the adapter and the laid-out rows must reach two before a row is read.
        until { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        val row = list.getChildAt(1)!!
        assertEquals("b.mp4", row.text(R.id.item_queue_name))
        // The status f is shown as the word Failed.
        assertEquals("Failed", row.text(R.id.item_queue_status))

        activity.findViewById<View>(R.id.DownloadQueueCnclAllBTN)!!.performClick()
        until { list.adapter!!.itemCount == 0 }
        // Cancel all empties the table, not only the list, so row 31 is gone.
        assertNull(io { queue.getById(31) })
    }
}
