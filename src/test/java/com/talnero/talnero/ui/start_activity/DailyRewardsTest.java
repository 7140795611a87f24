/*
 * Exercises the daily rewards calendar opened from the start menu. The setup gives the server a
 * player who has claimed day 1, then moves the clock two days on. Tests may claim more days or
 * advance further before building StartActivity. open taps the menu's reward box and waits for the
 * dialog by its tag. states reads the seven day cells' title texts into one list, so the whole
 * calendar can be compared with the collected, available and not-active strings at once. Effects
 * are checked on the server through claims() and the player's boost counts.
 */
package com.talnero.talnero.ui.start_activity;

import static com.talnero.talnero.ui.start_activity.MenuTest.dialog;
import static com.talnero.talnero.ui.start_activity.MenuTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talnero.talnero.R;
import com.talnero.talnero.TestApp;

import app.reward.RewardDialog;
import app.rewards.DailyRewardsDialog;
import gameserver.GameServer;
import ui.dialog.InformationDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A player on the third day after sign-up who has claimed day 1 opens the daily rewards from the menu. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardsTest {
    private GameServer server;
    private GameServer.User me;

    @Before
    public void signIn() {
        server = TestApp.startServer();
        // MenuTest.signIn both creates the server user and stores its login and points in
        // preferences, so the menu starts already signed in.
        me = MenuTest.signIn(server, "RU", 500);
        me.claimedDays.add(1);
        // Two days on from day 1, day 3 is the latest. Day 1 is claimed, days 2 and 3 are open and
        // days 4 to 7 are locked, which is the first test's expected list.
        server.advanceDays(2);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private DailyRewardsDialog open(StartActivity menu) {
        tap(menu.dayRewards.getMainBox());
        return dialog(menu, DailyRewardsDialog.class, DailyRewardsDialog.class.getCanonicalName());
    }

    private static java.util.List<String> states(DailyRewardsDialog rewards) {
        // Cell index i holds day i + 1, so index 0 is day 1. The fixed size of 7 reads every cell
        // the tests expect.
        String[] states = new String[7];
        for (int i = 0; i < 7; i++) states[i] = rewards.days[i].getTextTitle1().getText().toString();
        return java.util.List.of(states);
    }

    @Test
    public void badgeAndCalendarShowTheServersDaysAndClaimingADayGrantsItsReward() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The badge counts open, unclaimed days: days 2 and 3 give 2.
        TestApp.waitFor(() -> "2".equals(menu.dayRewards.getCount().getText().toString()));
        assertEquals(View.VISIBLE, menu.dayRewards.getCardPoint2().getVisibility());

        DailyRewardsDialog rewards = open(menu);
        // The last cell gaining items is the sign that the calendar has been filled in before the
        // states are read.
        TestApp.waitFor(() -> !rewards.days[6].items.isEmpty());
        String claimed = menu.getString(R.string.collected), open = menu.getString(R.string.AVAILABLE), locked = menu.getString(R.string.NOT_ACTIVE);
        assertEquals(java.util.List.of(claimed, open, open, locked, locked, locked, locked), states(rewards));
        // Day 2's cell shows a count of 1, matching the single shake boost granted when it is
        // claimed below.
        assertEquals("1", rewards.days[1].getCount().getText().toString());

        tap(rewards.days[1]);
        RewardDialog received = dialog(menu, RewardDialog.class, RewardDialog.class.getCanonicalName());
        // Tapping cell index 1 claims day 2, and it is the first claim the server records.
        assertEquals(2, server.claims().get(0).day());
        assertEquals(GameServer.START_BOOSTS + 1, me.boost("shake"));
        assertEquals("1 " + menu.getString(R.string.pieces),
                ((android.widget.TextView) received.requireView().findViewById(R.id.title3)).getText().toString());
        TestApp.waitFor(() -> menu.getString(R.string.collected).equals(rewards.days[1].getTextTitle1().getText().toString()));

        tap(received.requireView().findViewById(R.id.newGame));
        // Closing the reward dialog through its newGame button refreshes the badge, leaving one
        // open day: day 3.
        TestApp.waitFor(() -> "1".equals(menu.dayRewards.getCount().getText().toString()));
    }

    @Test
    public void aClaimedLatestDayReadsCollectedWhileTheEarlierOpenDaysStayOpen() {
        me.claimedDays.add(3);
        server.advanceDays(3); // day 6: days 2, 4, 5 and 6 open
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        DailyRewardsDialog rewards = open(menu);
        TestApp.waitFor(() -> !rewards.days[6].items.isEmpty());
        // Index 5 is day 6, the latest day.
        tap(rewards.days[5]);
        dialog(menu, RewardDialog.class, RewardDialog.class.getCanonicalName());
        assertEquals(6, server.claims().get(0).day());
        String claimed = menu.getString(R.string.collected), open = menu.getString(R.string.AVAILABLE), locked = menu.getString(R.string.NOT_ACTIVE);
        TestApp.waitFor(() -> claimed.equals(rewards.days[5].getTextTitle1().getText().toString()));
        // After the claim, days 1, 3 and 6 read collected, days 2, 4 and 5 stay available, and day
        // 7 is still locked.
        assertEquals(java.util.List.of(claimed, open, claimed, open, open, claimed, locked), states(rewards));
    }

    @Test
    public void aRefusedClaimShowsTheErrorMessageAndGrantsNothing() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        DailyRewardsDialog rewards = open(menu);
        TestApp.waitFor(() -> !rewards.days[6].items.isEmpty());
        // Day 2 is marked claimed on the server only after the dialog has shown it as open. The
        // app therefore still sends the claim, and the server refuses it without recording
        // anything.
        me.claimedDays.add(2);
        tap(rewards.days[1]);
        InformationDialogFragment error = dialog(menu, InformationDialogFragment.class, InformationDialogFragment.class.getCanonicalName());
        assertEquals(menu.getString(R.string.api_default_error), error.text.toString());
        assertEquals(GameServer.START_BOOSTS, me.boost("shake"));
        assertTrue(server.claims().isEmpty());
    }

    @Test
    public void withTheServerFailingTheDialogShowsTheErrorMessage() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The server goes down after the menu is built but before the dialog opens, so the failure
        // hits the dialog's own load.
        server.setDown(true);
        open(menu);
        InformationDialogFragment error = dialog(menu, InformationDialogFragment.class, InformationDialogFragment.class.getCanonicalName());
        assertEquals(menu.getString(R.string.api_default_error), error.text.toString());
        assertTrue(server.claims().isEmpty());
    }
}
