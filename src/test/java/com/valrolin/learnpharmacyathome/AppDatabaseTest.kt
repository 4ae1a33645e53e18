/*
 * Exercises AppDatabase through ProductViewModel and through the DAOs directly. The view model's
 * writes are checked by awaiting its LiveData. DAO calls run inside io, and single reads come back
 * from io as values.
 */
package com.valrolin.learnpharmacyathome

import com.valrolin.cp.AppTestRunner
import com.valrolin.learnpharmacyathome.roomDb.AppDatabase
import data.Product
import models.QueueItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import viewmodels.ProductViewModel
import java.util.Date

@RunWith(AppTestRunner::class)
class AppDatabaseTest {
    @Test
    fun storesProductsQueueAndVideoStatuses() {
        val vm = ProductViewModel(RuntimeEnvironment.getApplication())
        vm.insert(Product(2, "Two", "p/2.png", true, Date(5)))
        vm.insert(Product(2, "Two again", "p/2.png", false, null))
        vm.insert(Product(3, "Three", "p/3.png", true, Date(5)))
        // Inserting id 2 twice leaves one row that holds the second insert's values, so two
        // products remain.
        val p = vm.products.await { it.size == 2 }
        assertEquals(listOf("Two again", "Three"), p.map { it.name })
        assertEquals(listOf(false, true), p.map { it.isPublished })
        assertEquals(listOf(null, Date(5)), p.map { it.fetchDate })

        val db = AppDatabase.getInstance()
        io {
            db.queueDao.insert(QueueItem(7, 70, "a.mp4", "files/a.mp4", "q"))
            db.queueDao.insert(QueueItem(8, 80, "b.mp4", "files/b.mp4", "q"))
            db.queueDao.updateStatus(7, "d")
            db.videoStatusDao.setStatus(7, "q")
            db.videoStatusDao.setStatus(7, "c")
        }
        // Row 7 was moved to d, so only row 8 is still q.
        assertEquals(listOf(8), db.queueDao.getByStatus("q").await { true }.map { it.id })
        assertEquals("files/a.mp4", io { db.queueDao.getById(7) }.filePath)
        // The second setStatus replaced the first, which leaves c.
        assertEquals("c", io { db.videoStatusDao.getStatus(7) })

        // clearQueue runs later on the view model's writer thread, so the test waits for the queue
        // LiveData to come back empty.
        vm.clearQueue()
        vm.queue.await { it.isEmpty() }
    }
}
