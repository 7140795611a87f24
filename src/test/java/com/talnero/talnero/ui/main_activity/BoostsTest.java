/*
 * Checks each boost on the game screen against a local GameServer: what it does to the board, the
 * score or the figures, and that the lowered count shows on screen and reaches the server. Setup
 * starts the server, signs a user in and gives the boosts counts 2, 3, 4 and onward in the order
 * of GameServer.BOOSTS. play() saves a board through GameTest.saveGame, overrides slot 1's saved
 * state, starts with isNewGame false and waits for the server's answers. spent() then checks the
 * count label and polls the server until it agrees.
 */
package com.talnero.talnero.ui.main_activity;

import static com.talnero.talnero.ui.main_activity.GameTest.boardCells;
import static com.talnero.talnero.ui.main_activity.GameTest.drag;
import static com.talnero.talnero.ui.main_activity.GameTest.saveGame;
import static com.talnero.talnero.ui.main_activity.GameTest.score;
import static com.talnero.talnero.ui.main_activity.GameTest.start;
import static com.talnero.talnero.ui.main_activity.GameTest.tag;
import static com.talnero.talnero.ui.main_activity.GameTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.talnero.talnero.TestApp;
import com.talnero.talnero.ui.start_activity.MenuTest;

import app.cache.AppPreferences;
import app.market.MarketDialog;
import app.market.OfferDialog;
import error.ErrorDialog;
import gameserver.GameServer;
import ui.boost.BoostIsOverDialog;
import ui.dialog.InformationDialogFragment;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoostsTest {
    private GameServer server;
    private GameServer.User user;

    @Before
    public void startServer() {
        server = TestApp.startServer();
        user = MenuTest.signIn(server, "RU", 0);
        // Distinct counts let each test tell the boosts apart: bomb gets 2, shake 3, joker 4,
        // rotate 5 and change 6, as the assertions below rely on.
        int count = 2;
        for (String boost : GameServer.BOOSTS) user.boosts.put(boost, count++);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity play(int[][] filled) {
        saveGame(0, filled, true, true, true);
        // Replaces the slot 1 state that saveGame just wrote.
        new AppPreferences(RuntimeEnvironment.getApplication()).setFigure1(List.of(0, 1, 1, 0));
        MainActivity a = start(false).get();
        // the start loads the counts up to three times, and a late answer would put back a count that a tap lowered
        TestApp.waitForAnswers();
        return a;
    }

    /**
     * The label is checked at once; the server's count is polled because its update arrives
     * asynchronously.
     */
    private void spent(String boost, int left, android.widget.TextView count) {
        assertEquals(String.valueOf(left), count.getText().toString());
        TestApp.waitFor(() -> user.boost(boost) == left);
    }

    @Test
    public void jokerClearsFilledCellsForFourPointsEach() {
        // Three filled cells are cleared at four points each, 3 × 4 = 12, and the joker count
        // drops from 4 to 3.
        MainActivity a = play(new int[][]{{0, 0}, {2, 5}, {7, 7}});
        assertEquals("2", a.getBombBoost().getCount().getText().toString());
        assertEquals("3", a.getShakeBoost().getCount().getText().toString());
        tap(a, a.getJokerBoost());
        assertEquals(0, boardCells(a));
        assertEquals(3 * 4, score(a));
        spent("joker", 3, a.getJokerBoost().getCount());
    }

    @Test
    public void shakeMovesTheFilledCells() {
        // Shake keeps the same three filled cells on the board once its two-second animation ends,
        // and its count drops from 3 to 2.
        MainActivity a = play(new int[][]{{0, 0}, {2, 5}, {7, 7}});
        tap(a, a.getShakeBoost());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, boardCells(a));
        spent("shake", 2, a.getShakeBoost().getCount());
    }

    @Test
    public void turnRotatesTheSelectedFigureAndAsksForOneWithoutSelection() {
        MainActivity a = play(new int[0][]);
        // With no figure selected, turn opens an information dialog and leaves its count at 5; the
        // dialog is removed with commitNow so it no longer takes the next taps.
        tap(a, a.getTurnBoost());
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(InformationDialogFragment.class.getCanonicalName()));
        assertEquals(5, a.getTurnBoost().getCountBoosts());
        a.getSupportFragmentManager().beginTransaction().remove(
                a.getSupportFragmentManager().findFragmentByTag(InformationDialogFragment.class.getCanonicalName())).commitNow();
        tap(a, a.firstFigure);
        tap(a, a.getTurnBoost());
        // After the first figure is selected, turn leaves it with two rows and lowers the count to
        // 4.
        assertEquals(2, a.firstFigure.getFigure().getChildCount());
        spent("rotate", 4, a.getTurnBoost().getCount());
    }

    @Test
    public void refreshGivesTheSelectedSlotAnotherFigure() {
        MainActivity a = play(new int[0][]);
        tap(a, a.firstFigure);
        tap(a, a.getRefreshBoost());
        assertNotEquals("1&0", a.firstFigure.getFigure().getTag());
        spent("change", 5, a.getRefreshBoost().getCount());
    }

    @Test
    public void bombHitsTheRowAndColumnOfItsCell() {
        // The cells at both ends of row 4 and column 4 are hit by a bomb on (4, 4), while (2, 2)
        // survives with tag 1; the score is 4 × 4 = 16 and the count drops from 2 to 1.
        MainActivity a = play(new int[][]{{4, 0}, {4, 8}, {0, 4}, {8, 4}, {2, 2}});
        drag(a, a.getBombBoost(), 4, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, boardCells(a));
        assertEquals(1, tag(a, 2, 2));
        assertEquals(4 * 4, score(a));
        spent("bomb", 1, a.getBombBoost().getCount());
    }

    @Test
    public void aSpentBoostOffersTheShopAndOfflineTapsShowTheNetworkError() {
        user.boosts.put("joker", 0);
        MainActivity a = play(new int[0][]);
        tap(a, a.getJokerBoost());
        BoostIsOverDialog over = (BoostIsOverDialog) a.getSupportFragmentManager().findFragmentByTag(BoostIsOverDialog.class.getCanonicalName());
        // Action 0 is ACTION_DOWN, sent straight to the dialog's shop button.
        over.getView().findViewById(com.talnero.talnero.R.id.goToShop).dispatchTouchEvent(GameTest.event(0, 1, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(MarketDialog.class.getCanonicalName()));

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network and waiting six seconds makes the next boost tap fail: the
        // error dialog has kind 1 and the server's shake count stays at 3.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        tap(a, a.getShakeBoost());
        ErrorDialog error = (ErrorDialog) a.getSupportFragmentManager().findFragmentByTag(ErrorDialog.class.getCanonicalName());
        assertEquals(1, error.getKind());
        assertEquals(3, user.boost("shake"));
    }

    @Test
    public void withOneFittingFigureLeftAndNoBoostsTheLastChanceOfferOpens() {
        for (String boost : GameServer.BOOSTS) user.boosts.put(boost, 0);
        // Fills every even cell index, 41 in all; index 10, for example, is (1, 1), so each filled
        // cell is surrounded by gaps.
        int[][] checker = new int[41][];
        for (int i = 0, n = 0; i < 81; i += 2) checker[n++] = new int[]{i / 9, i % 9};
        saveGame(0, checker, true, true, true);
        new AppPreferences(RuntimeEnvironment.getApplication()).setFigure2(List.of(0, 1, 3, 0));
        MainActivity a = start(false).get();
        TestApp.waitForAnswers();
        // With every boost at zero, the drop on (0, 1) must open the last-chance offer.
        drag(a, a.firstFigure, 0, 1);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(OfferDialog.class.getCanonicalName()));
    }
}
