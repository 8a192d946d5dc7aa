/*
 * Drives the register, login, forgot-password, profile-edit, settings and about screens through
 * Robolectric against the backend server that BackendTest starts. Each test checks field errors,
 * the server's replies, stored preferences and the next screen started. Accounts use new addresses
 * from fresh, so a registration does not meet an account left by another test or an earlier run.
 * Some users are made or logged in directly with post, which builds the request with ApiClient2
 * and sends it with NetworkHelper, so a screen can start from an existing account. Replies are
 * awaited with waitUntil, which runs the main looper.
 */
package com.prirerel.btshdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.wallpaper.models.AboutInfo;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.onesignal.OneSignal;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;
import com.prirerel.utils.PrefsStore;

import java.io.File;
import java.io.RandomAccessFile;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, login, forgot password, profile edit, settings and about against the stand-in. */
public class AccountScreensTest extends BackendTest {
    /**
     * Register form field ids in the order name, email, password, phone. fill takes its values in
     * this same order, and the field table in the register test indexes into it.
     */
    private static final int[] REGISTER = {R.id.et_register_name, R.id.et_register_email, R.id.et_register_password,
            R.id.et_register_phone};
    private Context app;
    private PrefsStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reads back what the screens stored, through the same application context.
        prefs = new PrefsStore(app);
        // Each test starts logged out, whatever an earlier test left in AppState.
        AppState.isLogged = false;
    }

    @Test
    public void registerRefusesEachRuleThenOpensLoginAndRefusesUsedEmail() {
        String mail = fresh();
        RegisterActivity a = open(RegisterActivity.class);
        // Each row breaks one rule while the other values stay valid: blank name, blank email,
        // malformed email, five-character password, blank phone. field[i] and error[i] give the
        // field and message expected for row i. A single space counts as empty, as the expected
        // enter_* messages show.
        String[][] bad = {{" ", mail, "secret1", "5"}, {"Ann", " ", "secret1", "5"}, {"Ann", "ann@", "secret1", "5"},
                {"Ann", mail, "12345", "5"}, {"Ann", mail, "secret1", " "}};
        int[] field = {REGISTER[0], REGISTER[1], REGISTER[1], REGISTER[2], REGISTER[3]};
        int[] error = {R.string.enter_name, R.string.enter_email, R.string.invalid_email, R.string.password_short,
                R.string.enter_phone};
        for (int i = 0; i < bad.length; i++) {
            fill(a, REGISTER, bad[i]);
            a.findViewById(R.id.button_register).performClick();
            assertEquals(a.getString(error[i]), error(a, field[i]));
        }
        // No dialog has appeared while only the local checks have failed.
        assertNull(ShadowDialog.getLatestDialog());
        // With valid values the screen finishes and starts LoginActivity once the server accepts
        // them.
        fill(a, REGISTER, "Ann", mail, "secret1", "5550101");
        a.findViewById(R.id.button_register).performClick();
        waitUntil(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(a));
        RegisterActivity b = open(RegisterActivity.class);
        // The same address again is refused by the server. Its message lands on the email field as
        // an error, which is why the test waits on error rather than on a toast.
        fill(b, REGISTER, "Bo", mail, "secret2", "5");
        b.findViewById(R.id.button_register).performClick();
        waitUntil(() -> error(b, REGISTER[1]) != null);
        assertEquals("Email address already used", error(b, REGISTER[1]));
    }

    @Test
    public void loginChecksFieldsShowsServerRefusalAndStoresSession() throws Exception {
        String mail = fresh();
        // The account is created, and its id is read directly, so that the id the screen stores
        // can be compared below.
        post("user_register", "Ann", mail, "secret1", "5", "");
        String id = post("user_login", "", mail, "secret1", "", "").getString("user_id");
        LoginActivity a = open(LoginActivity.class);
        // Blank email, malformed email and empty password each put their error on the matching
        // field.
        login(a, " ", "x");
        assertEquals(a.getString(R.string.enter_email), error(a, R.id.et_login_email));
        login(a, "ann", "x");
        assertEquals(a.getString(R.string.invalid_email), error(a, R.id.et_login_email));
        login(a, mail, "");
        assertEquals(a.getString(R.string.enter_password), error(a, R.id.et_login_password));
        // A wrong password reaches the server, and the server's message comes back as a toast.
        login(a, mail, "wrong1");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Email or password is incorrect", ShadowToast.getTextOfLatestToast());
        // Ticking remember before the good login makes the stored session auto-login, as
        // isAutoLogin shows below.
        a.findViewById(R.id.tv_remember).performClick();
        login(a, mail, "secret1");
        waitUntil(a::isFinishing);
        assertTrue(AppState.isLogged && prefs.isAutoLogin());
        // Email and user id are compared in one assertion by concatenating them.
        assertEquals(mail + id, prefs.getEmail() + prefs.getUserId());
        assertEquals(MainActivity.class.getName(), next(a));
        AppState.isLogged = false;
        // Opened with from=app, the same login finishes without starting another screen. Remember
        // is not ticked on this new screen, so isAutoLogin reads false afterwards.
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("from", "app")).setup().get();
        login(b, mail, "secret1");
        waitUntil(b::isFinishing);
        assertTrue(AppState.isLogged);
        assertFalse(prefs.isAutoLogin());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordRefusesEmptyEmailElseShowsServerMessage() {
        ForgotPasswordActivity a = open(ForgotPasswordActivity.class);
        // A blank email is refused locally with a toast, which makes one toast before any reply.
        text(a, R.id.et_forgot_email).setText(" ");
        a.findViewById(R.id.button_forgot_submit).performClick();
        assertEquals(a.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());
        text(a, R.id.et_forgot_email).setText(fresh());
        a.findViewById(R.id.button_forgot_submit).performClick();
        // Waits for a second toast rather than a non-null one, because the first toast stays the
        // latest until the reply arrives.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Email address not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileEditLoadsSavesAndRefusesAnotherUsersEmail() throws Exception {
        String mail = fresh(), other = fresh();
        post("user_register", "Ann", mail, "secret1", "5550101", "");
        post("user_register", "Bo", other, "secret1", "5", "");
        // Logs Ann in through prefs and AppState directly, so the edit screen loads her profile
        // without LoginActivity.
        prefs.setLogin(post("user_login", "", mail, "secret1", "", "").getString("user_id"), mail, "secret1", true);
        AppState.isLogged = true;
        ProfileEditActivity a = loadedProfile();
        assertEquals(mail + "|5550101", text(a, R.id.et_profile_email).getText() + "|" + text(a, R.id.et_profile_phone).getText());
        text(a, R.id.et_profile_name).setText("Cy");
        a.findViewById(R.id.button_profile_save).performClick();
        waitUntil(a::isFinishing);
        // The saved name is read back from the server through a new login reply.
        assertEquals("Cy", post("user_login", "", mail, "secret1", "", "").getString("name"));
        ProfileEditActivity b = loadedProfile();
        assertEquals("Cy", text(b, R.id.et_profile_name).getText().toString());
        // A five-character password fails the length check on the spot, so its error is asserted
        // without waiting.
        text(b, R.id.et_profile_password).setText("12345");
        b.findViewById(R.id.button_profile_save).performClick();
        assertEquals(b.getString(R.string.password_short), error(b, R.id.et_profile_password));
        // The password is cleared so that only the email change counts. Bo's address is refused by
        // the server, and the screen stays open.
        text(b, R.id.et_profile_password).setText("");
        text(b, R.id.et_profile_email).setText(other);
        b.findViewById(R.id.button_profile_save).performClick();
        waitUntil(() -> error(b, R.id.et_profile_email) != null);
        assertEquals("Email address already used", error(b, R.id.et_profile_email));
        assertFalse(b.isFinishing());
    }

    @Test
    public void settingsStoreSwitchesMeasureAndClearCacheAndOpenAbout() throws Exception {
        // Subscription starts on, so the first click on the notification switch must turn off both
        // the stored preference and the subscription.
        OneSignal.setSubscription(true);
        // 2 MB sits in the cache before the screen opens, and the size label shows it when the
        // screen is created.
        cacheFile("a", 2);
        SettingActivity a = open(SettingActivity.class);
        assertEquals("2 MB", text(a, R.id.tv_cache_size).getText().toString());
        CompoundButton notify = a.findViewById(R.id.switch_notification), ads = a.findViewById(R.id.switch_personalized_ads);
        notify.performClick();
        assertFalse(prefs.isNotification() || OneSignal.isSubscribed());
        // Two clicks on the ads switch move consent to personalized and then back to
        // non-personalized.
        ads.performClick();
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        ads.performClick();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        // A 1 MB file added later shows only after tapping the cache row, which measures again: 2
        // + 1 gives "3 MB".
        cacheFile("b", 1);
        a.findViewById(R.id.ll_setting_cache).performClick();
        assertEquals("3 MB", text(a, R.id.tv_cache_size).getText().toString());
        a.findViewById(R.id.button_clear_cache).performClick();
        waitUntil(() -> "0 MB".equals(text(a, R.id.tv_cache_size).getText().toString()));
        // Clearing empties the cache directory itself, not only the label.
        assertEquals(0, app.getCacheDir().list().length);
        a.findViewById(R.id.tv_setting_about).performClick();
        assertEquals(AboutActivity.class.getName(), next(a));
    }

    @Test
    public void aboutShowsAndStoresServerDetailsThenShowsStoredCopyOffline() {
        // With aboutInfo cleared, the details shown must come from the server's reply.
        AppState.aboutInfo = null;
        AboutActivity a = open(AboutActivity.class);
        waitUntil(() -> "1.0".equals(text(a, R.id.textView_about_appversion).getText().toString()));
        assertEquals("HD Wallpapers|info@example.com|Stand-in", text(a, R.id.textView_about_appname).getText() + "|"
                + text(a, R.id.textView_about_email).getText() + "|" + text(a, R.id.textView_about_company).getText());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_company).getVisibility());
        AppState.aboutInfo = null;
        // Called directly, loadAboutData returns true and refills AppState.aboutInfo from the
        // server.
        assertTrue(new ApiClient(app).loadAboutData());
        assertEquals("5550100", AppState.aboutInfo.getContact());
        // A hand-made AboutInfo is saved locally. Several of its fields are empty or a single
        // space.
        AppState.aboutInfo = new AboutInfo("Kept", "", "d", "2.0", " ", "", "me@example.com", "");
        new ApiClient(app).saveAboutData();
        AppState.aboutInfo = null;
        // With no active network, the next About screen shows the saved copy. The rows for empty
        // or blank fields are hidden, and the email row stays.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AboutActivity b = open(AboutActivity.class);
        assertEquals("Kept|me@example.com", text(b, R.id.textView_about_appname).getText() + "|"
                + text(b, R.id.textView_about_email).getText());
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_email).getVisibility());
        for (int row : new int[] {R.id.ll_company, R.id.ll_contact, R.id.ll_website, R.id.imageView_about_logo})
            assertEquals(View.GONE, b.findViewById(row).getVisibility());
    }

    /**
     * Waits until the profile reply has filled the name field, so that callers see the loaded
     * values.
     */
    private ProfileEditActivity loadedProfile() {
        ProfileEditActivity a = open(ProfileEditActivity.class);
        waitUntil(() -> text(a, R.id.et_profile_name).length() > 0);
        return a;
    }

    /**
     * Sends one API call straight to the server, bypassing the screens, and returns the first
     * object of the reply's HD_WALLPAPER array. Only the name, email, password, phone and user
     * arguments vary; the others stay 0 or empty.
     */
    private JSONObject post(String method, String name, String email, String password, String phone, String user)
            throws Exception {
        return new JSONObject(NetworkHelper.request(AppState.baseUrl, new ApiClient2(app).getApiRequest(method, 0,
                "", "", "", "", "", "", name, email, password, phone, user, ""))).getJSONArray("HD_WALLPAPER").getJSONObject(0);
    }

    private void cacheFile(String name, int megabytes) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(new File(app.getCacheDir(), name), "rw")) {
            // megabytes << 20 multiplies by 1,048,576, so 2 gives a file of 2,097,152 bytes.
            // setLength sizes the file without writing any content.
            file.setLength(megabytes << 20);
        }
    }

    private static void login(LoginActivity a, String email, String password) {
        fill(a, new int[] {R.id.et_login_email, R.id.et_login_password}, email, password);
        a.findViewById(R.id.button_login).performClick();
    }

    /**
     * values are paired with ids by index and need at least ids.length entries. Any extra values
     * are ignored.
     */
    private static void fill(Activity a, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++)
            text(a, ids[i]).setText(values[i]);
    }

    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Returns null when no error is set, so callers can wait for one to appear.
     */
    private static String error(Activity a, int id) {
        CharSequence error = text(a, id).getError();
        return error == null ? null : error.toString();
    }

    private static String next(Activity a) {
        // Takes the next started activity off the shadow's queue. If none was started,
        // getComponent is called on null and throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static String fresh() {
        // nanoTime makes a new address on each call.
        return "u" + System.nanoTime() + "@example.com";
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(type).setup().get();
    }
}
