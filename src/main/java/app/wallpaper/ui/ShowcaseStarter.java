package app.wallpaper.ui;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.AppState;

import d.e.a.a.a.c_2;
import d.e.a.a.x.a_2;

/**
 * Builds one showcase on wallTypeToggle for the current orientation. Its message names the next
 * enabled orientation.
 */
class ShowcaseStarter implements Runnable {
    final HomeFragment owner;
    ShowcaseStarter(HomeFragment homeFragment) {
        owner = homeFragment;
    }
    @Override
    public void run() {
        String orientation = owner.prefs.getOrientation();
        // The message stays empty when neither other orientation is enabled.
        String message = "";

        // Matching is exact and case-sensitive. Any other orientation string shows no showcase.
        switch (orientation) {
            case "Portrait":
                // Each orientation suggests the next in the order portrait, landscape, square,
                // wrapping around, and skips to the one after if the next is disabled.
                if(AppState.isLandscapeEnabled)message = owner.getString(R.string.click_chage_landscape);
                else if(AppState.isSquareEnabled)message = owner.getString(R.string.click_chage_square);
                a_2 portraitBuilder = new a_2(owner.f());
                portraitBuilder.c();
                portraitBuilder.a(R.style.CustomShowcaseTheme);
                portraitBuilder.a(new c_2(owner.wallTypeToggle));
                portraitBuilder.b(owner.getString(R.string.toggle_wall_type));
                portraitBuilder.a(message);
                portraitBuilder.b();
                // The three branches differ only in the message and this long value; every other
                // builder call is the same.
                portraitBuilder.a(111L);
                owner.showcaseView = portraitBuilder.a();
                owner.showcaseView.c();
                owner.showcaseView.a(1);
                break;
            case "Landscape":
                if(AppState.isSquareEnabled)message = owner.getString(R.string.click_chage_square);
                else if(AppState.isPortraitEnabled)message = owner.getString(R.string.click_chage_portrait);
                a_2 landscapeBuilder = new a_2(owner.f());
                landscapeBuilder.c();
                landscapeBuilder.a(R.style.CustomShowcaseTheme);
                landscapeBuilder.a(new c_2(owner.wallTypeToggle));
                landscapeBuilder.b(owner.getString(R.string.toggle_wall_type));
                landscapeBuilder.a(message);
                landscapeBuilder.b();
                landscapeBuilder.a(222L);
                owner.showcaseView = landscapeBuilder.a();
                owner.showcaseView.c();
                owner.showcaseView.a(1);
                break;
            case "Square":
                if(AppState.isPortraitEnabled)message = owner.getString(R.string.click_chage_portrait);
                else if(AppState.isLandscapeEnabled)message = owner.getString(R.string.click_chage_landscape);
                a_2 squareBuilder = new a_2(owner.f());
                squareBuilder.c();
                squareBuilder.a(R.style.CustomShowcaseTheme);
                squareBuilder.a(new c_2(owner.wallTypeToggle));
                squareBuilder.b(owner.getString(R.string.toggle_wall_type));
                squareBuilder.a(message);
                squareBuilder.b();
                squareBuilder.a(333L);
                owner.showcaseView = squareBuilder.a();
                owner.showcaseView.c();
                owner.showcaseView.a(1);
                break;
        }
    }
}
