package com.prirerel.btshdwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirerel.utils.AppState;

import app.wallpaper.ui.DashboardFragment;
import app.wallpaper.ui.FavouriteFragment;
import app.wallpaper.ui.GifFragment;

/**
 * The main screen: a toolbar over frame_layout, which holds the dashboard and the screens opened
 * on top of it. The options menu leads to the GIFs, favourites, settings and login or profile.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle(getString(R.string.home));
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, new DashboardFragment()).commit();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(new MainBackStackListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state may have changed on another screen.
        invalidateOptionsMenu();
    }

    /**
     * The items are added here, after the fragments have made their menus, because the list
     * fragments clear the menu before adding their search item.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.menu_settings) == null) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }
        menu.findItem(R.id.menu_gifs).setVisible(AppState.isGifEnabled);
        menu.findItem(R.id.menu_login).setVisible(!AppState.isLogged);
        menu.findItem(R.id.menu_profile).setVisible(AppState.isLogged);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_gifs) {
            openFragment(new GifFragment(), getString(R.string.gifs));
        } else if (id == R.id.menu_favourites) {
            openFragment(new FavouriteFragment(), getString(R.string.favourite));
        } else if (id == R.id.menu_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.menu_login) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("from", "app"));
        } else if (id == R.id.menu_profile) {
            startActivity(new Intent(this, ProfileEditActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Opens the fragment over the one shown, with the title as its tag and back-stack name.
     */
    private void openFragment(Fragment fragment, String title) {
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().hide(manager.findFragmentById(R.id.frame_layout))
                .add(R.id.frame_layout, fragment, title).addToBackStack(title).commit();
        getSupportActionBar().setTitle(title);
    }
}
