package base;

import androidx.appcompat.app.AppCompatActivity;

/** The screens' base: an AppCompatActivity. */
public class BaseActivity extends AppCompatActivity {
}
