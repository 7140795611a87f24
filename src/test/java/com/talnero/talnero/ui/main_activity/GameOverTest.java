/*
 * Exercises the end of a game and the screens around it against a local GameServer: the game-over
 * dialog's record handling, its close, share, new-game and shop buttons, the top bar's rating
 * places and side lists, and leaving through back. savedGameAtItsEnd writes a finished game
 * straight into AppPreferences, starts MainActivity with isNewGame false and calls checkGameOver,
 * so the dialog is already open when it returns. The other tests start through GameTest.start. The
 * best score kept in prefs decides whether a result counts as a record.
 */
package com.talnero.talnero.ui.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talnero.talnero.R;
import com.talnero.talnero.TestApp;
import com.talnero.talnero.ui.start_activity.MenuTest;
import com.talnero.talnero.ui.start_activity.StartActivity;

import app.cache.AppPreferences;
import app.gameover.GameOverDialog;
import app.market.MarketDialog;
import app.ui.DialogUtils;
import gameserver.GameServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    private GameServer server;
    private GameServer.User user;
    /**
     * The application's preferences, read by the activity; tests write them before starting it.
     */
    private AppPreferences prefs;

    @Before
    public void signedIn() {
        server = TestApp.startServer();
        user = MenuTest.signIn(server, "RU", 0);
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A saved game with the given score, a full board and three figures that no longer fit (disabled). */
    private MainActivity savedGameAtItsEnd(int score) {
        // 82 entries: index 0 holds the score and 1 to 81 hold the board's cells, all set to 1 so
        // the board is full.
        List<Integer> fields = new ArrayList<>(Collections.nCopies(82, 1));
        fields.set(0, score);
        prefs.setFields(fields);
        prefs.setFigure1(Arrays.asList(0, 0, 0, 0));
        prefs.setFigure2(Arrays.asList(0, 0, 1, 0));
        prefs.setFigure3(Arrays.asList(0, 0, 2, 0));
        MainActivity game = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isNewGame", false)).setup().get();
        // The first idle lets start-up work run before checkGameOver; the second lets the dialog
        // fragment commit.
        shadowOf(Looper.getMainLooper()).idle();
        game.checkGameOver();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /**
     * A down and an up at (1, 1) in the view's own coordinates, followed by 300 ms for the click's
     * handling.
     */
    public static void press(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private GameOverDialog dialog(MainActivity game) {
        return (GameOverDialog) game.getSupportFragmentManager().findFragmentByTag(GameOverDialog.class.getCanonicalName());
    }

    @Test
    public void aNewRecordIsShownStoredAndSentThenCloseSendsTheResultAndGoesToTheMenu() {
        // Record 100 and score 150: the dialog shows 150 with the record-beaten title, prefs now
        // hold 150, the saved board is cleared, and the server's best result becomes 150.
        prefs.setPoints("100");
        MainActivity game = savedGameAtItsEnd(150);
        View view = dialog(game).getView();
        assertEquals("150", ((TextView) view.findViewById(R.id.title3)).getText().toString());
        assertEquals(game.getString(R.string.record_beaten), ((TextView) view.findViewById(R.id.title2)).getText().toString());
        assertEquals("150", prefs.getPoints());
        assertTrue(prefs.getFields().isEmpty());
        // the record sent, and the top bar's places that close sends with the result loaded
        TestApp.waitForAnswers();
        assertEquals(150, user.bestResult);

        press(view.findViewById(R.id.btnClose));
        // Close sends the finished game with score 150, then the menu activity is started.
        TestApp.waitFor(() -> !server.games().isEmpty());
        assertEquals(new GameServer.Game(user.id, 150, "1", "1"), server.games().get(0));
        assertEquals(StartActivity.class.getName(), TestApp.nextStarted(game).getComponent().getClassName());
    }

    @Test
    public void aScoreUnderTheRecordIsNotStoredShareSendsItAndNewGameStartsAnEmptyBoard() {
        // Record 500 and score 120: the record title says it is not broken and prefs keep 500.
        prefs.setPoints("500");
        MainActivity game = savedGameAtItsEnd(120);
        View view = dialog(game).getView();
        assertEquals(game.getString(R.string.the_record_is_not_broken), ((TextView) view.findViewById(R.id.title2)).getText().toString());
        assertEquals("500", prefs.getPoints());
        // Share starts an ACTION_SEND whose text contains the score.
        press(view.findViewById(R.id.imageShare));
        Intent share = TestApp.nextStarted(game);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("120"));

        // New game starts MainActivity with isNewGame true; building that intent gives a score of
        // 0 and no game-over dialog, and the server still receives the 120 game.
        press(view.findViewById(R.id.newGame));
        Intent next = TestApp.nextStarted(game);
        assertTrue(next.getBooleanExtra("isNewGame", false));
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", fresh.points.getText().toString());
        assertEquals(null, dialog(fresh));
        TestApp.waitFor(() -> !server.games().isEmpty());
        assertEquals(120, server.games().get(0).count());
    }

    @Test
    public void theTopBarPlacesFollowTheScoreAndATapOpensTheSideListWithThePlayerOnce() {
        // With the signed-in RU player at 0, the global order is 300, 250, 200, 100, 0, so the
        // player is 5th, and in RU it is 300, 200, 100, 0, so 4th; at 220 the player is 3rd
        // globally and 2nd in RU.
        for (int best : new int[] {100, 200, 300}) server.createUser("other" + best, "RU", best);
        server.createUser("us", "US", 250);
        MainActivity game = GameTest.start(true).get();
        // the start loads the places up to three times, and a late answer would put back the places of the score 0
        TestApp.waitForAnswers();
        assertEquals("5", game.getTopBar().globalRating.place.getText().toString());
        assertEquals("4", game.getTopBar().localRating.place.getText().toString());
        game.setPoints(220, false);
        assertEquals("3", game.getTopBar().globalRating.place.getText().toString());
        assertEquals("2", game.getTopBar().localRating.place.getText().toString());

        game.getTopBar().globalRating.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, game.rightResultList.getVisibility());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < game.rightResultList.box.getChildCount(); i++) {
            rows.add(((TextView) game.rightResultList.box.getChildAt(i)).getText().toString());
        }
        String ru = " " + DialogUtils.flagEmoji("RU") + " ", us = " " + DialogUtils.flagEmoji("US") + " ";
        // The global list holds five rows of place, flag and score, with the player once at 220
        // and not also at 0.
        assertEquals(List.of("1." + ru + "300", "2." + us + "250", "3." + ru + "220", "4." + ru + "200", "5." + ru + "100"), rows);
        assertEquals(View.VISIBLE, game.hideBgView.getVisibility());
        // Tapping the dimmed background hides both it and the list.
        game.hideBgView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, game.hideBgView.getVisibility());
        assertEquals(View.GONE, game.rightResultList.getVisibility());
    }

    @Test
    public void aPlayerAloneInTheCountryRatingStaysFirstThereWithTheNewScore() {
        // The signed-in player is the only RU user, so at 220 it holds 1st place and the country
        // list has a single row.
        MainActivity game = GameTest.start(true).get();
        TestApp.waitForAnswers();
        game.setPoints(220, false);
        assertEquals("1", game.getTopBar().localRating.place.getText().toString());
        game.getTopBar().localRating.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, game.leftResultList.box.getChildCount());
        assertEquals("1. " + DialogUtils.flagEmoji("RU") + " 220", ((TextView) game.leftResultList.box.getChildAt(0)).getText().toString());
    }

    @Test
    public void theBackKeyAndTheTopBarBackIconLeaveAnUnfinishedGameForTheMenu() {
        MainActivity game = GameTest.start(true).get();
        // Both the back key and the top bar's back icon lead to the menu activity.
        game.onBackPressed();
        assertEquals(StartActivity.class.getName(), TestApp.nextStarted(game).getComponent().getClassName());

        MainActivity again = GameTest.start(true).get();
        press(again.getTopBar().getBtnBack());
        assertEquals(StartActivity.class.getName(), TestApp.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void theShopButtonClosesTheDialogAndOpensTheShop() {
        MainActivity game = savedGameAtItsEnd(120);
        View view = dialog(game).getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the shop button's opening pulse ends
        press(view.findViewById(R.id.goToShop));
        // The shop opens asynchronously, so the check polls; by then the game-over dialog is gone.
        TestApp.waitFor(() -> game.getSupportFragmentManager().findFragmentByTag(MarketDialog.class.getCanonicalName()) != null);
        assertEquals(null, dialog(game));
    }
}
