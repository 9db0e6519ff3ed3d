package live.cricket.navratrisong;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

/**
 * Base of every screen: an AppCompat activity whose lifecycle the YouTube player follows.
 */
public class BaseActivity extends AppCompatActivity {

    public Lifecycle getActivityLifecycle() {
        return getLifecycle();
    }
}
