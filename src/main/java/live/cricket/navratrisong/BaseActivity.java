package live.cricket.navratrisong;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: an AppCompat activity, whose lifecycle the YouTube player follows.
 */
public class BaseActivity extends AppCompatActivity {
}
