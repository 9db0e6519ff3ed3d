/*
 * Home screen that lists a fixed set of video ids in a vertical RecyclerView and offers a search
 * box in the action bar. The ids are shuffled on every creation before VideoIdAdapter receives
 * them, so their order changes between visits. A submitted search opens VideoMainActivity with the
 * query in the "q" extra. The window is flagged secure, which keeps its content out of screenshots
 * and off non-secure displays.
 */
package live.cricket.navratrisong;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.punjabi.videostatus.videostatus.R;

import java.util.ArrayList;
import java.util.Collections;

public class FirstMainActivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * Per instance, so a recreated activity starts with an empty list before onCreate adds the
     * ids, and none are duplicated.
     */
    public ArrayList<String> videoIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.first_main_activity);
        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Seventeen ids in all; the adapter receives them in the order the shuffle leaves.
        videoIds.add("XEmC13M5zDk");
        videoIds.add("94nWyOsdKTU");
        videoIds.add("sQitUDotL90");
        videoIds.add("2jMdZCoLs9Q");
        videoIds.add("J_0SB8DQCz0");
        videoIds.add("22FIYsW6yjo");
        videoIds.add("9GIgWblDjNU");
        videoIds.add("ftuBs-bPZoc");
        videoIds.add("tZE6x3rQhFU");
        videoIds.add("vDGeV5s2XSE");
        videoIds.add("p3n22jNX1RM");
        videoIds.add("5HP4tIiLH_c");
        videoIds.add("D1652UCgoXo");
        videoIds.add("EykPrBo51KU");
        videoIds.add("EPCqrysUumw");
        videoIds.add("m74qYcydlA4");
        videoIds.add("fF55X8NA8tc");

        // Shuffles in place, so the adapter built next receives the already shuffled list.
        Collections.shuffle(videoIds);

        VideoIdAdapter videoIdAdapter = new VideoIdAdapter(videoIds, this);
        recyclerView.setAdapter(videoIdAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.homemenu, menu);
        // The search view is wired only on API 11 and above; below that the menu still inflates,
        // but no listener is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
            // Links the view to this activity's searchable configuration from the search service.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning true marks each keystroke as handled, so the SearchView does not
                    // show suggestions for it.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false after starting the activity also lets the SearchView run its
                    // own default submit action.
                    startActivity(new Intent(FirstMainActivity.this, VideoMainActivity.class).putExtra("q", query));
                    return false;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.search:
                // Shows the toast and then falls through to super, the same call every other item
                // reaches.
                Toast.makeText(this, "Search " + getString(R.string.app_name) + " Video.....", Toast.LENGTH_SHORT).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
