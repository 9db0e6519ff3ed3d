/*
 * Shows the privacy policy page in a WebView titled "Privacy Policy", loading it from a fixed
 * address as soon as the activity is created.
 */
package live.cricket.navratrisong;

import android.os.Bundle;
import android.webkit.WebView;

import com.punjabi.videostatus.videostatus.R;

public class PrivacyActvity extends BaseActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog);
        setTitle("Privacy Policy");
        webView= findViewById(R.id.web);
        webView.loadUrl("https://sites.example/privacy-policy");

    }
}
