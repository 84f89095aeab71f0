package com.calnelia.bataxi.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.security.crypto.MasterKey;

import ar.gob.buenosaires.bataxi.pasajero.R;

import baid.gcba.com.loginbaid.login.LoginActivity;
import baid.gcba.com.loginbaid.Profile;

import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvideSessionStoreFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvideSharedPreferenceMasterKeyFactory;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;
import com.google.gson.JsonParser;

import com.calnelia.bataxi.passenger.screens.home.HomeNavigator;
import com.calnelia.bataxi.passenger.screens.home.MapViewController;
import com.fenmetix.callejero.model.StandardizedAddress;
import com.fenmetix.callejero.ui.search.AddressSearchActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.openid.appauth.AuthorizationManagementActivity;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;
import standin.playservices.MapStandIn;

/**
 * The steps that job tests share: the stand-ins, a guest at the home map, addresses, a trip request, screen texts.
 * As a test rule it starts the stand-ins before each test and stops them after it.
 */
public final class JobSupport implements TestRule {
    public StandIns standIns;
    public HomeActivity home;
    /** Errors that reached RxJava's global handler (a subscription that ended on an error). */
    public final List<Throwable> rxErrors = new ArrayList<>();

    public JobSupport start() throws Exception {
        FakeAndroidKeyStore.install();
        RxJavaPlugins.setErrorHandler(rxErrors::add);
        standIns = StandIns.start();
        return this;
    }

    /** As start(), with remote-config values ("key": value JSON pairs) beside the backend's base URL. */
    public JobSupport startWithRemoteConfig(String... remoteConfig) throws Exception {
        FakeAndroidKeyStore.install();
        RxJavaPlugins.setErrorHandler(rxErrors::add);
        standIns = StandIns.start(remoteConfig);
        return this;
    }

    public void stop() throws Exception {
        standIns.stop();
    }

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                start();
                try {
                    test.evaluate();
                } finally {
                    stop();
                }
            }
        };
    }

    /** Idles the main looper until probe answers non-null (or true), for about 30 seconds; null when it never does. */
    public static <T> T await(Supplier<T> probe) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(100);
        }
        return null;
    }

    /** Launches the app as the launcher does, skips the tutorial and logs in as a guest through the form. */
    public HomeActivity guestHome(String name) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        JobSupport.<View>await(() -> home.findViewById(R.id.btnOmitTutorial)).performClick();
        JobSupport.<View>await(() -> home.findViewById(R.id.btnlogin_invitado)).performClick();
        ((EditText) home.findViewById(R.id.editName)).setText(name);
        ((EditText) home.findViewById(R.id.editLastName)).setText("Paz");
        ((EditText) home.findViewById(R.id.editPhoneNumber)).setText("1145678901");
        ((EditText) home.findViewById(R.id.editEmail)).setText("ana@example.com");
        ((Spinner) home.findViewById(R.id.spinner_gender)).setSelection(1);
        await(() -> home.getGender());
        home.findViewById(R.id.continue_button).performClick();
        if (await(this::mapViewController) == null) throw new AssertionError("no home map: " + texts(home.getWindow().getDecorView()) + " " + rxErrors);
        await(() -> mapViewController().mapView.googleMap);
        return home;
    }

    /** A browser package that opens http and https links, for AppAuth's custom-tab or browser step. */
    public static void installBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo browser = new PackageInfo();
        browser.packageName = "com.example.browser";
        browser.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        shadowOf(app.getPackageManager()).installPackage(browser);
        ComponentName main = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, web);
    }

    /** The first TextView under the view that shows exactly the given text, or null. */
    public static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Launches the app as the launcher does, skips the tutorial and signs in with the city ID ("Ingresar con miBA"):
     * a browser is installed for AppAuth, which opens the stand-in's sign-in page; its redirect goes back to AppAuth's
     * management activity (its redirect receiver is not declared) and the outcomes to the activities that asked.
     */
    public HomeActivity cityIdHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installBrowser();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        JobSupport.<View>await(() -> home.findViewById(R.id.btnOmitTutorial)).performClick();
        JobSupport.<View>await(() -> home.findViewById(R.id.btnlogin_miba)).performClick();
        LoginActivity login = startedForResult(home, LoginActivity.class);
        Intent management = await(() -> shadowOf(login).getNextStartedActivityForResult()).intent;
        ActivityController<AuthorizationManagementActivity> appAuth =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, management).create().resume();
        Uri signInPage = shadowOf(appAuth.get()).getNextStartedActivity().getData();
        String page;
        try (InputStream in = new URL(signInPage.toString()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher redirect = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        if (!redirect.find()) throw new AssertionError("no redirect on the sign-in page: " + page);
        appAuth.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(redirect.group(1)))).resume();
        shadowOf(login).receiveResult(management, shadowOf(appAuth.get()).getResultCode(), shadowOf(appAuth.get()).getResultIntent());
        await(login::isFinishing);
        returnResult(home, login);
        if (await(this::mapViewController) == null) throw new AssertionError("no home map: " + texts(home.getWindow().getDecorView()) + " " + rxErrors);
        await(() -> mapViewController().mapView.googleMap);
        return home;
    }

    /** A guest session stored as the login stores it, with a token from the backend stand-in; returns the token. */
    public String guestSession() throws Exception {
        RemoteConfigService.getInstance().baseUrl = standIns.backend.baseUrl();
        String body = new OkHttpClient().newCall(new Request.Builder().url(standIns.backend.baseUrl() + "/oauth/token")
                .post(new FormBody.Builder().add("scope", "passenger").add("grant_type", "assertion")
                        .add("is_guest", "true").add("first_name", "Ana").add("last_name", "Paz").build())
                .build()).execute().body().string();
        String token = JsonParser.parseString(body).getAsJsonObject().get("access_token").getAsString();
        StoresModule module = new StoresModule();
        MasterKey key = new StoresModule_ProvideSharedPreferenceMasterKeyFactory(module, RuntimeEnvironment::getApplication).get();
        ((SessionStore) new StoresModule_ProvideSessionStoreFactory(module, RuntimeEnvironment::getApplication, () -> key).get())
                .saveSession(new Profile("Ana", "Paz", "1", Profile.Gender.FEMALE, null), token);
        return token;
    }

    /** A guest session, then MenuActivity opened on the entry. */
    public MenuActivity menuScreen(MenuItemEnum item) throws Exception {
        guestSession();
        return openMenu(item);
    }

    /** MenuActivity opened on the entry, with the intent the side menu builds. */
    public static MenuActivity openMenu(MenuItemEnum item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("Menu Item", item);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /** The home screen's navigator (null before the home map). */
    public HomeNavigator navigator() {
        try {
            java.lang.reflect.Field field = HomeActivity.class.getDeclaredField("navigator");
            field.setAccessible(true);
            return (HomeNavigator) field.get(home);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public MapViewController mapViewController() {
        HomeNavigator navigator = navigator();
        return navigator == null ? null : navigator.mapViewController;
    }

    /** The activity the given one started for a result last, built and set up as Android would. */
    public static <A extends Activity> A startedForResult(Activity from, Class<A> type) throws InterruptedException {
        ShadowActivity.IntentForResult started = await(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(type.getName())) return next;
            }
            return null;
        });
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** The activity of the given type that the given one started (not for a result), built and set up as Android would. */
    public static <A extends Activity> ActivityController<A> started(Activity from, Class<A> type) throws InterruptedException {
        Intent started = await(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
            }
            return null;
        });
        if (started == null) throw new AssertionError("no " + type.getSimpleName() + " started");
        return Robolectric.buildActivity(type, started).setup();
    }

    /** The link the given activity opened in the browser (an ACTION_VIEW intent), or null. */
    public static Uri browsed(Activity from) throws InterruptedException {
        return await(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) return next.getData();
            }
            return null;
        });
    }

    /** Hands a finished activity's result back to the one that started it. */
    public static void returnResult(Activity from, Activity finished) {
        Intent started = finished.getIntent();
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the origin or destination field, types the query in the address search and takes its first answer. */
    public void chooseAddress(int fieldId, String query) throws Exception {
        home.findViewById(fieldId).performClick();
        AddressSearchActivity search = startedForResult(home, AddressSearchActivity.class);
        search.searchView.setQuery(query, false);
        // The recent searches show first: wait for the list that answers the typed words.
        if (await(() -> answers(search.resultsList.getAdapter(), query)) == null) {
            throw new AssertionError("no answer to " + query + ": " + texts(search.getWindow().getDecorView()));
        }
        search.resultsList.performItemClick(null, 0, 0);
        returnResult(home, search);
        String chosen = await(() -> text(home.findViewById(fieldId)));
        if (chosen == null) throw new AssertionError("no address for " + query);
    }

    /** Whether the list's first row is an address that holds every word of the query. */
    private static boolean answers(ListAdapter list, String query) {
        if (list == null || list.isEmpty() || !(list.getItem(0) instanceof StandardizedAddress)) return false;
        String name = ((StandardizedAddress) list.getItem(0)).getDisplayName().toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) if (!name.contains(word)) return false;
        return true;
    }

    /** Opens the trip confirmation from the address selector, picks the payment view and confirms. */
    public TripConfirmationActivity requestTrip(int paymentViewId) throws Exception {
        await(() -> home.findViewById(R.id.request_taxi_button).isEnabled());
        home.findViewById(R.id.request_taxi_button).performClick();
        TripConfirmationActivity confirmation = startedForResult(home, TripConfirmationActivity.class);
        await(() -> confirmation.findViewById(R.id.confirm_request_button).isEnabled());
        confirmation.findViewById(paymentViewId).performClick();
        confirmation.findViewById(R.id.confirm_request_button).performClick();
        await(confirmation::isFinishing);
        returnResult(home, confirmation);
        return confirmation;
    }

    /**
     * A guest at the home map requests a trip paid as the payment view chooses, from "florida 500" to "callao 1000", and
     * waits until the searching view has the booking (its cancel button shows); the booking as the backend keeps it.
     */
    public JsonObject searchingTaxi(int paymentViewId) throws Exception {
        guestHome("Ana");
        chooseAddress(R.id.origin_tv, "florida 500");
        chooseAddress(R.id.destination_tv, "callao 1000");
        requestTrip(paymentViewId);
        if (await(() -> home.findViewById(R.id.cancel_task) != null && home.findViewById(R.id.cancel_task).isShown()) == null) {
            throw new AssertionError("no booked search: " + texts(home.getWindow().getDecorView()) + " " + rxErrors);
        }
        return standIns.backend.latestBooking();
    }

    public static String text(View view) {
        if (!(view instanceof TextView)) return null;
        String text = ((TextView) view).getText().toString();
        return text.isEmpty() ? null : text;
    }

    /** The visible texts under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && text(view) != null) out.add(text(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Whether the map shows the "Tu taxi" marker at the given point. */
    public static boolean taxiMarkerAt(MapStandIn map, double latitude, double longitude) {
        return map.markers().stream().anyMatch(m -> "Tu taxi".equals(m.get("Title"))
                && Math.abs(((LatLng) m.get("Position")).latitude - latitude) < 1e-5
                && Math.abs(((LatLng) m.get("Position")).longitude - longitude) < 1e-5);
    }

    /** The showing dialog with a visible text that contains the given one, or null. */
    public static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            for (String shown : texts(dialog.getWindow().getDecorView())) if (shown.contains(text)) return dialog;
        }
        return null;
    }
}
