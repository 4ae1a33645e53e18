package playback

import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player

/** The player's events: logs each state change; on an error tells the user and goes back. */
class PlayerEventListener(private val fragment: Fragment) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        Log.d("PlayerEventListener", "state $state")
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        Log.e("PlayerEventListener", "player error", error)
        Toast.makeText(fragment.requireContext(), "Cannot play this video", Toast.LENGTH_LONG).show()
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
