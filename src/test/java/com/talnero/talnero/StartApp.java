/*
 * Finds the launcher intent, starts a GameServer and passes its URL to the app through a system
 * property, then walks through up to ten screens. Each activity is built and set up, and the main
 * looper turns until the activity starts another one or six seconds pass. The screen's texts are
 * then gathered and a PNG is drawn. The intent the activity started decides the next class, and
 * the server's received requests are printed at the end.
 */
package com.talnero.talnero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the manifest's launcher activity as Android would, lets the
 * main looper run, follows each activity it starts, prints each screen's visible texts and writes a
 * PNG of it under target/screens/. Run only by the start profile, never by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi") // a phone-sized screen
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = launch.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            // asSubclass throws ClassCastException if the class is not an Activity; a missing
            // class ends the run with a message instead of a failure.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("START: " + name + " is not in the build yet (it does not compile); nothing to start.");
            return;
        }
        GameServer server = GameServer.start(0);
        // Set before the first activity is built, so anything read during start-up already sees
        // the server URL.
        System.setProperty("talnero.server", server.url());
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class); // as the system does at app start
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = launch;
        // The loop stops when a screen starts no other activity, or after ten screens, so a cycle
        // of activities cannot run forever.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Requests run on their own threads: the main looper turns until the screen starts the next one or 6 s pass.
            for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end
                    && shadowOf(activity).peekNextStartedActivity() == null; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            draw(root, png);
            System.out.println("SCREEN " + screen + ": " + type.getName() + " -> " + png);
            System.out.println("  texts: " + texts);
            // getNextStartedActivity removes the intent it returns, unlike the peek used in the
            // wait loop above.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            }
        }
        System.out.println("SERVER received: " + server.requests());
        server.stop();
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is not visible is skipped together with all its children, so only on-screen
        // texts are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void draw(View root, File png) throws Exception {
        // A view that was never laid out has size 0, and createBitmap rejects a zero width or
        // height, so each side is at least 1.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
