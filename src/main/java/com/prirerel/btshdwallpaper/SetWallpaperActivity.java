/*
 * Previews the image file named by the "path" extra and applies it as the wallpaper off the main
 * thread. The apply button runs SetWallpaperTask for both screens; the home, lock, all and close
 * controls get listeners holding this activity. The task shows a wait dialog, decodes the file and
 * passes it to WallpaperManager with the screen flags. It then reports the result with a toast.
 */
package com.prirerel.btshdwallpaper;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Shows a saved wallpaper file (extra "path") and sets it on the home screen, the lock screen or
 * both.
 */
public class SetWallpaperActivity extends AppCompatActivity {
    /**
     * Set once in onCreate and read by the background task to decode the bitmap.
     */
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);
        path = getIntent().getStringExtra("path");
        ((SimpleDraweeView) findViewById(R.id.iv_set_wall)).setImageURI(Uri.fromFile(new File(path)));
        findViewById(R.id.button_set_home).setOnClickListener(new SetWallpaperHomeClickListener(this));
        findViewById(R.id.button_set_lock).setOnClickListener(new SetWallpaperLockClickListener(this));
        findViewById(R.id.button_set_all).setOnClickListener(new SetWallpaperAllClickListener(this));
        findViewById(R.id.button_set_apply).setOnClickListener(new SetWallpaperApplyListener(this));
        findViewById(R.id.iv_set_close).setOnClickListener(new SetWallpaperCloseListener(this));
    }

    /** Applies the wallpaper to both screens. */
    void onApplyClick() {
        // The argument chooses the target; any value other than "home" or "lock" means both
        // screens.
        new SetWallpaperTask().execute("all");
    }

    /** Sets the file as the wallpaper of "home", "lock" or "all"; on success a toast, and the screen closes. */
    class SetWallpaperTask extends AsyncTask<String, String, Boolean> {
        /**
         * Created in onPreExecute on each run and dismissed in onPostExecute.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(SetWallpaperActivity.this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... where) {
            // For example, "lock" gives FLAG_LOCK, while "all" or any other string gives
            // FLAG_SYSTEM | FLAG_LOCK.
            int flags = where[0].equals("home") ? WallpaperManager.FLAG_SYSTEM
                    : where[0].equals("lock") ? WallpaperManager.FLAG_LOCK : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
            try {
                // A null crop hint uses the whole bitmap and true allows backup. This form of
                // setBitmap, with flags, needs API 24.
                WallpaperManager.getInstance(SetWallpaperActivity.this).setBitmap(BitmapFactory.decodeFile(path), null, true, flags);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            progressDialog.dismiss();
            Toast.makeText(SetWallpaperActivity.this, getString(done ? R.string.wallpaper_set : R.string.please_try_again), Toast.LENGTH_SHORT).show();
            // On failure the screen stays open, so the user can choose again.
            if (done) {
                finish();
            }
        }
    }
}
