package playback

import android.os.Bundle
import androidx.navigation.NavArgs

/** nav_graph's arguments of playerFragment: the file in filesDir and the key that decrypts it. */
data class PlayerFragmentArgs(val fileName: String, val keyString: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerFragmentArgs {
            return PlayerFragmentArgs(
                requireNotNull(bundle.getString("fileName")) { "Required argument \"fileName\" is missing" },
                requireNotNull(bundle.getString("keyString")) { "Required argument \"keyString\" is missing" })
        }
    }
}
