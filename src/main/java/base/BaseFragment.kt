package base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import appstate.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** A fragment whose coroutines run on the main thread until it is destroyed. */
abstract class BaseFragment : Fragment(), CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    abstract fun getLogTag(): String

    open fun clearViewCache() {}

    /** Shows the action bar's up arrow when AppState allows going back. */
    fun setupUi() {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(AppState.getInstance().enable_back)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
