/*
 * Builds a one-time ShowcaseView hint that points at HomeFragment's wallTypeToggle and names the
 * wallpaper orientation that tapping it switches to. The stored orientation picks the case. Within
 * each case the message names the first of the other two orientations that is enabled, and it
 * stays empty if neither is. The built view is stored in owner.showcaseView, with its button
 * hidden and its text forced above the target.
 */
package app.wallpaper.ui;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.AppState;

import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.github.amlcurran.showcaseview.ShowcaseView;

class ShowcaseStarter implements Runnable {
    final HomeFragment owner;
    ShowcaseStarter(HomeFragment homeFragment) {
        owner = homeFragment;
    }
    @Override
    public void run() {
        String orientation = owner.prefs.getOrientation();
        String message = "";

        // The cases must match the stored value exactly. Any other string matches no case, builds
        // nothing and leaves owner.showcaseView as it was.
        switch (orientation) {
            case "Portrait":
                if(AppState.isLandscapeEnabled)message = owner.getString(R.string.click_chage_landscape);
                else if(AppState.isSquareEnabled)message = owner.getString(R.string.click_chage_square);
                ShowcaseView.Builder portraitBuilder = new ShowcaseView.Builder(owner.getActivity());
                portraitBuilder.withMaterialShowcase();
                portraitBuilder.setStyle(R.style.CustomShowcaseTheme);
                portraitBuilder.setTarget(new ViewTarget(owner.wallTypeToggle));
                portraitBuilder.setContentTitle(owner.getString(R.string.toggle_wall_type));
                portraitBuilder.setContentText(message);
                // The hint is closed by touching outside it, because hideButton below removes its
                // button.
                portraitBuilder.hideOnTouchOutside();
                // Each orientation uses its own single-shot id (111, 222, 333), so ShowcaseView
                // shows each orientation's hint once, independently of the others.
                portraitBuilder.singleShot(111L);
                owner.showcaseView = portraitBuilder.build();
                owner.showcaseView.hideButton();
                owner.showcaseView.forceTextPosition(ShowcaseView.ABOVE_SHOWCASE);
                break;
            case "Landscape":
                if(AppState.isSquareEnabled)message = owner.getString(R.string.click_chage_square);
                else if(AppState.isPortraitEnabled)message = owner.getString(R.string.click_chage_portrait);
                ShowcaseView.Builder landscapeBuilder = new ShowcaseView.Builder(owner.getActivity());
                landscapeBuilder.withMaterialShowcase();
                landscapeBuilder.setStyle(R.style.CustomShowcaseTheme);
                landscapeBuilder.setTarget(new ViewTarget(owner.wallTypeToggle));
                landscapeBuilder.setContentTitle(owner.getString(R.string.toggle_wall_type));
                landscapeBuilder.setContentText(message);
                landscapeBuilder.hideOnTouchOutside();
                landscapeBuilder.singleShot(222L);
                owner.showcaseView = landscapeBuilder.build();
                owner.showcaseView.hideButton();
                owner.showcaseView.forceTextPosition(ShowcaseView.ABOVE_SHOWCASE);
                break;
            case "Square":
                if(AppState.isPortraitEnabled)message = owner.getString(R.string.click_chage_portrait);
                else if(AppState.isLandscapeEnabled)message = owner.getString(R.string.click_chage_landscape);
                ShowcaseView.Builder squareBuilder = new ShowcaseView.Builder(owner.getActivity());
                squareBuilder.withMaterialShowcase();
                squareBuilder.setStyle(R.style.CustomShowcaseTheme);
                squareBuilder.setTarget(new ViewTarget(owner.wallTypeToggle));
                squareBuilder.setContentTitle(owner.getString(R.string.toggle_wall_type));
                squareBuilder.setContentText(message);
                squareBuilder.hideOnTouchOutside();
                squareBuilder.singleShot(333L);
                owner.showcaseView = squareBuilder.build();
                owner.showcaseView.hideButton();
                owner.showcaseView.forceTextPosition(ShowcaseView.ABOVE_SHOWCASE);
                break;
        }
    }
}
