package com.talnero.talnero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import gameserver.GameServer;

import java.util.function.BooleanSupplier;

/** Runs the app against the game-server stand-in: the main looper turns while requests run on their threads. */
public final class TestApp {

    private TestApp() {
    }

    public static GameServer startServer() {
        GameServer server = GameServer.start(0);
        // the manifest's providers, as the system starts them with the app (FirebaseInitProvider sets up FirebaseApp)
        org.robolectric.Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class);
        System.setProperty("talnero.server", server.url());
        // each test is a new start of the app: no network poll left from an earlier one
        app.ui.NetworkMonitor.instance = null;
        return server;
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the given one starts, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
