package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.n_2;

/** The screens' base: an AppCompatActivity whose B() gives the action bar and s() the fragment manager. */
public class BaseActivity extends AppCompatActivity {
    public e.a_2 B() { return new e.a_2(getSupportActionBar()); }

    public n_2 s() { return new n_2(getSupportFragmentManager()); }
}
