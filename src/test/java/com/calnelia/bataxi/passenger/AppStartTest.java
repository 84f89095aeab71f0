/*
 * Launches HomeActivity through a MAIN/LAUNCHER intent on a 360x640dp xhdpi screen with native
 * graphics, after the class setup has installed the key store provider and started the StandIns
 * servers. The test idles the main looper until some visible text appears, collects the visible
 * texts from the decor view, draws the decor view into a bitmap saved as target/first-screen.png,
 * prints both, and expects the tutorial's skip text among the texts.
 */
package com.calnelia.bataxi.passenger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandIns;

/**
 * The start command (README): the host's part only. It starts the stand-in servers on loopback, points the app's
 * settings at them, lets Robolectric create PassengerApp and launch the manifest's launcher activity, then prints
 * the first screen's visible texts and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    /**
     * Shared by the whole class: started once in startStandIns and stopped once in stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Sends Android log output to standard out, so the app's logs show in the test output.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // Installed before any test creates the app, so a lookup of the AndroidKeyStore provider
        // finds one.
        FakeAndroidKeyStore.install();
        standIns = StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        standIns.stop();
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE is skipped with all its children, and
     * an empty TextView adds nothing.
     */
    private static void visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), out);
        }
    }

    @Test
    public void firstScreenShowsTheTutorialOrTheLoginChoices() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        List<String> texts = new ArrayList<>();
        // Up to 50 passes 100 ms apart, about 5 seconds, stopping at the first pass that finds any
        // text; each idle runs the work posted to the main thread before the walk.
        for (int i = 0; i < 50 && texts.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            visibleTexts(activity.getWindow().getDecorView(), texts);
        }
        View decor = activity.getWindow().getDecorView();
        // At xhdpi (2x) a 360x640dp screen is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory, so the target directory must already exist or the
        // stream fails to open.
        File png = new File("target/first-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen texts: " + texts);
        System.out.println("First screen picture: " + png);
        // a first run: the tutorial with its skip button
        assertTrue("texts: " + texts, texts.contains(activity.getString(ar.gob.buenosaires.bataxi.pasajero.R.string.omit)));
    }
}
