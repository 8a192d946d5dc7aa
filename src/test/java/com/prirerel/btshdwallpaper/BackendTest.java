package com.prirerel.btshdwallpaper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirerel.utils.AdConfig;
import com.prirerel.utils.AppState;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * Base of the tests that run the app against the backend stand-in (stubs/server), started once per
 * JVM from its seed data. Conscrypt is off so that the stand-in's own TLS (the GIF server) works in
 * the same JVM.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class BackendTest {

    @BeforeClass
    public static void startBackend() {
        System.setProperty("backend.fresh", "true");
        BackendServer.start();
    }

    /** The app's server_url setting names port 8080; a run on another port points the app there. */
    @Before
    public void pointAtBackend() {
        AppState.baseUrl = "http://localhost:" + Integer.getInteger("backend.port", 8080) + "/";
        AdConfig.configUrl = AppState.baseUrl + "ad_config";
    }

    /** Touches a list's item as a finger does: lists with a RecyclerTouchHelper take gestures, not clicks. */
    protected static void touch(RecyclerView list, int index) {
        waitUntil(() -> list.getChildCount() > index);
        View item = list.getChildAt(index);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.getX() + 1, item.getY() + 1, 0));
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }
}
