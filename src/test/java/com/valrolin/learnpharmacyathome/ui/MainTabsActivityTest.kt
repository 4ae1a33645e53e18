/*
 * Robolectric tests of the main tabbed screen. They cover back handling, products loaded from the
 * server into the left boom menu and the special tab, the permission request before a product
 * opens, device-check results, the about dialog and outside links, and the notification a push
 * message posts. open starts the local API server and waits until the left menu has a third
 * button, which exists only once products have arrived. Tests that need no products call start
 * instead. Every controller built is kept in opened and torn down after each test.
 */
package com.valrolin.learnpharmacyathome.ui

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.androidnetworking.error.ANError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.nightonke.boommenu.BoomMenuButton
import com.valrolin.cp.AppTestRunner
import com.valrolin.cp.startApi
import com.valrolin.learnpharmacyathome.R
import com.valrolin.learnpharmacyathome.await
import com.valrolin.learnpharmacyathome.io
import com.valrolin.learnpharmacyathome.roomDb.AppDatabase
import com.valrolin.learnpharmacyathome.fragments.SpecialFragment
import com.valrolin.learnpharmacyathome.services.MyFirebaseMessagingService
import com.valrolin.learnpharmacyathome.until
import events.ApiEvent
import models.QueueItem
import org.json.JSONException
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast
import viewmodels.ProductViewModel

@RunWith(AppTestRunner::class)
class MainTabsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Collected so that close can pause, stop and destroy every activity a test built, including
     * those built through open.
     */
    private val opened = mutableListOf<ActivityController<MainTabsActivity>>()

    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    private fun start() = Robolectric.buildActivity(MainTabsActivity::class.java).also { opened += it }.setup().get()

    /**
     * The boom menus sit in the action bar's custom view, not in the activity's content.
     */
    private fun MainTabsActivity.bmb(id: Int) = supportActionBar!!.customView.findViewById<BoomMenuButton>(id)!!

    /** MainTabsActivity once the API stand-in's two products fill the left menu. */
    private fun open() = startApi().let { start() }.also { a -> until { runCatching { a.bmb(R.id.action_bar_left_bmb).getBuilder(2) }.isSuccess } }

    /** The buttons of the menu shown last. */
    private fun shown() = (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
        .let { g -> (0 until g.childCount).map { g.getChildAt(it) as TextView } }

    /**
     * boom() opens the menu, and its buttons are then read from the latest dialog.
     */
    private fun MainTabsActivity.menu(id: Int) = bmb(id).boom().let { shown() }

    private fun MainTabsActivity.started() = shadowOf(this).nextStartedActivity

    private fun MainTabsActivity.products() = ViewModelProviders.of(this).get(ProductViewModel::class.java).getProducts()

    /**
     * Replays the last permission request with one result: 0 is PERMISSION_GRANTED and -1 is
     * PERMISSION_DENIED.
     */
    private fun MainTabsActivity.answer(granted: Boolean) = shadowOf(this).lastRequestedPermission.let {
        onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(if (granted) 0 else -1))
    }

    /**
     * Clicks a button of the rationale dialog and then calls until { true }, as after the floating
     * button below, to let pending main-thread work run.
     */
    private fun rationale(button: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick().also { until { true } }

    @Test
    fun resumeClearsTheQueueWhenNoDownloadRuns() {
        // Inserted before the activity starts, so its first resume finds the row.
        val queue = AppDatabase.getInstance().queueDao
        io { queue.insert(QueueItem(1, 1, "a.mp4", "videos/1.mp4", "q")) }
        start()
        // With no download running, the row is removed after the screen starts.
        until { io { queue.getById(1) } == null }
    }

    @Test
    fun opensOnTheVideoTabAndBackStepsLeftThenLeavesWith77() {
        val a = start()
        val pager = a.findViewById<ViewPager>(R.id.container)!!
        // The pager opens on page 1, the video tab.
        assertEquals(1, pager.currentItem)
        // Back from page 1 only moves to page 0. A second back, from page 0, finishes the activity
        // with result code 77.
        a.onBackPressed()
        assertEquals(0 to false, pager.currentItem to a.isFinishing)
        a.onBackPressed()
        assertEquals(true to 77, a.isFinishing to shadowOf(a).resultCode)
    }

    @Test
    fun productsAreStoredAndBuildTheLeftMenuThatTheFabOpens() {
        val a = open()
        // The first product is published and the second is not, which decides how each one reacts
        // to a click.
        assertEquals(listOf("Pharmacology" to true, "Pharmaceutics" to false), a.products().await { true }.map { it.name to it.isPublished })
        a.findViewById<View>(R.id.mainFAB)!!.performClick()
        until { true } // ButterKnife's click debounce is global: let it re-enable clicks
        val buttons = shown()
        assertEquals(listOf("Check Device", "Pharmacology", "Pharmaceutics"), buttons.map { it.text })
        // The unpublished product only shows the Coming Soon toast.
        buttons[2].performClick()
        assertEquals("Coming Soon", toast())
        // Granted first so the product opens directly, with no permission request.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // Index 0 of the left menu is Check Device, so index 1 is the first product, with pid 1.
        a.menu(R.id.action_bar_left_bmb)[1].performClick()
        val product = a.started()
        assertEquals(ProductActivity::class.java.name to "1", product.component!!.className to product.getStringExtra("pid"))
    }

    @Test
    fun aFailureToastsAndABadProductEndsTheParse() {
        val a = open()
        // A failed products answer posted on the bus shows the network error toast.
        EventBus.getDefault().post(ApiEvent("/getprods", false, null, ANError("connectionError", 0, null, null)))
        assertEquals("Network Error ! :  couldn't load the products", toast())
        // Product 7 is complete, while product 8 has only an id. Product 7 is stored next to
        // products 1 and 2, and the parse stops at product 8 with a JSONException that is passed
        // to Crashlytics.
        EventBus.getDefault().post(ApiEvent("/getprods", true, """{"data":[{"id":7,"name":"N","image":"","isPublished":1},{"id":8}]}""", null))
        assertEquals(listOf(1, 2, 7), a.products().await { it.size == 3 }.map { it.id })
        assertTrue(FirebaseCrashlytics.getInstance().exceptions.last() is JSONException)
    }

    @Test
    fun rightMenuShowsAboutWithTheVersionAndOpensFacebookRateAndMoreApps() {
        val a = start()
        val buttons = a.menu(R.id.action_bar_right_bmb)
        assertEquals(listOf("About The App", "Visit us on Facebook", "Rate The App", "More Apps"), buttons.map { it.text })
        buttons[0].performClick()
        assertTrue(a.findViewById<TextView>(R.id.textView3)!!.text.endsWith("\n Version 1.0"))
        a.findViewById<View>(R.id.dialogOkBTN)!!.performClick()
        // The dialog closes asynchronously, so the test waits until its text view is gone before
        // it opens the menu again.
        until { a.findViewById<View>(R.id.textView3) == null }
        // Buttons 1 to 3, after About, each open one of these pages with a VIEW intent. The store
        // page uses the app's own package name.
        val pages = listOf("https://www.facebook.com/examplepage", "market://details?id=${a.packageName}",
            "https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
        for ((i, page) in pages.withIndex()) {
            a.menu(R.id.action_bar_right_bmb)[i + 1].performClick()
            assertEquals("android.intent.action.VIEW" to page, a.started().let { it.action to it.dataString })
        }
    }

    @Test
    fun checkDeviceAsksForStorageOpensTheCheckAndShowsItsFailures() {
        val a = open()
        // Check Device first asks for storage permission. The check screen starts for a result
        // only once that permission is granted.
        a.menu(R.id.action_bar_left_bmb)[0].performClick()
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE), shadowOf(a).lastRequestedPermission.requestedPermissions.toList())
        a.answer(granted = true)
        val check = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(CheckActivity::class.java.name, check.component!!.className)
        // Code 222 gives the unsupported-device toast with the code in it, while 444 gives the
        // network error string.
        shadowOf(a).receiveResult(check, 222, null)
        assertEquals("Sorry, we don't support your device. Error:222", toast())
        shadowOf(a).receiveResult(check, 444, null)
        assertEquals(a.getString(R.string.network_error), toast())
    }

    @Test
    fun permissionRationaleDenialAndNeverAskAgain() {
        val a = open()
        val denied = a.getString(R.string.permission_generic_denied)
        // Sets whether the shadow package manager reports that a rationale should be shown for
        // storage permission.
        val showRationale = { show: Boolean -> shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, show) }
        showRationale(true)
        // With a rationale due, opening a product shows the rationale dialog first. Its negative
        // button shows the denial toast and sends no request.
        ActivityHelper.openProductActivity(a, "1")
        rationale(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(denied, toast())
        ActivityHelper.openProductActivity(a, "1")
        // The positive button sends the request, and denying it shows the same denial toast, so
        // two toasts have been shown by now.
        rationale(AlertDialog.BUTTON_POSITIVE)
        a.answer(granted = false)
        assertEquals(2 to denied, ShadowToast.shownToastCount() to toast())
        // A denial while no rationale is due counts as never-ask-again and gets its own message.
        showRationale(false)
        a.answer(granted = false)
        assertEquals(a.getString(R.string.permission_generic_never_ask_again), toast())
        // Reads every started intent and checks that none of them opened ProductActivity.
        assertTrue(generateSequence { a.started() }.none { it.component?.className == ProductActivity::class.java.name })
    }

    @Test
    fun specialTabListsTheProductsAndOpensAPublishedOne() {
        val a = open()
        // Page 2 holds the special fragment.
        a.findViewById<ViewPager>(R.id.container)!!.currentItem = 2
        val list = a.supportFragmentManager.fragments.first { it is SpecialFragment }.requireView() as RecyclerView
        until { list.adapter?.itemCount == 2 }
        // Lays the list out by hand so its rows exist as children before they are read and
        // clicked.
        list.layout(0, 0, 1080, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Pharmacology", "Pharmaceutics"), rows.map { it.findViewById<TextView>(R.id.ProdcutItemTV)!!.text })
        rows[1].performClick()
        assertEquals("Coming Soon", toast())
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // Once permission is granted, the published product opens with its pid.
        rows[0].performClick()
        assertEquals("1", a.started().getStringExtra("pid"))
    }

    @Test
    fun aMessagePostsANotificationThatOpensMainTabs() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // A data-only message posts nothing, so single() below sees only the second message's
        // notification.
        service.onMessageReceived(RemoteMessage("/topics/acad1", mapOf("vid" to "v1"), null)) // data only: nothing to show
        service.onMessageReceived(RemoteMessage("/topics/acad1", emptyMap(), RemoteMessage.Notification("New lesson", "Watch it")))
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New lesson" to "Watch it", shadowOf(posted).contentTitle to shadowOf(posted).contentText)
        // The notification's content intent opens MainTabsActivity.
        assertEquals(MainTabsActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }
}
