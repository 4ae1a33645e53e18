package c9;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/** Facade for the obfuscated fragment navigation: i(fragment) is the fragment's NavController, o() pops back. */
public final class j0_2 {
    private final NavController controller;

    private j0_2(NavController controller) { this.controller = controller; }

    public static j0_2 i(Fragment fragment) { return new j0_2(NavHostFragment.findNavController(fragment)); }

    /** popBackStack() */
    public boolean o() { return controller.popBackStack(); }
}
