/*
 * Tests the shop dialog against a GameServer and the billing client. Each test starts from the
 * menu, reached through the splash screen with a stored login, and opens the shop.
 * BillingClientImpl.setNextPurchasePaid decides whether the next tap is paid. Paid packs are sent
 * to the server and grant boosts, a paid no-ads purchase hides its card, and a refused payment
 * leaves the purchase stored but not consumed. The static paid flag is reset after each test.
 */
package com.talnero.talnero.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClientImpl;
import com.talnero.talnero.R;
import com.talnero.talnero.TestApp;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.ui.main_activity.GameOverTest;
import com.talnero.talnero.ui.main_activity.MainActivity;
import com.talnero.talnero.ui.splash_activity.SplashActivity;
import com.talnero.talnero.ui.start_activity.StartActivity;
import com.talnero.talnero.view.ShopItem;

import app.cache.AppPreferences;
import app.market.MarketDialog;
import app.market.PurchaseManager;
import gameserver.GameServer;
import ui.boost.BoostsReceivedDialog;
import ui.dialog.InformationDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private GameServer server;
    private GameServer.User user;
    private AppPreferences prefs;
    private ActivityController<StartActivity> menuScreen;
    private StartActivity menu;

    @Before
    public void openTheShopFromTheMenu() {
        server = TestApp.startServer();
        user = server.createUser("player", "RU", 0);
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        LoginItem login = new LoginItem();
        login.setLogin(user.login);
        prefs.setLoginInfo(login);
        // Marks the app as already entered once before the splash screen runs.
        prefs.prefs.edit().putBoolean(prefs.firstEntryKey, false).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The menu is built from the intent the splash screen really started, so it gets the same
        // extras as on a normal start.
        menuScreen = Robolectric.buildActivity(StartActivity.class, TestApp.nextStarted(splash)).setup();
        menu = menuScreen.get();
        // Idled so the menu's posted start-up work has run before the shop button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        GameOverTest.press(menu.shop);
    }

    @After
    public void stopServer() {
        BillingClientImpl.setNextPurchasePaid(false);
        server.stop();
    }

    private <T> T shown(Class<T> type) {
        // Dialogs are found by a tag equal to their class's canonical name; the result is null
        // when that dialog is not shown.
        return type.cast(menu.getSupportFragmentManager().findFragmentByTag(type.getCanonicalName()));
    }

    private ShopItem card(int id) {
        return shown(MarketDialog.class).getView().findViewById(id);
    }

    private void buy(int card) {
        // Set just before the tap, so only this one purchase is paid.
        BillingClientImpl.setNextPurchasePaid(true);
        GameOverTest.press(card(card));
    }

    @Test
    public void fourPricedCardsAndAnUnpaidTapLeavesTheShopUsable() {
        for (int id : new int[] {R.id.shopItem1, R.id.shopItem2, R.id.shopItem3, R.id.shopItem4}) {
            assertFalse(card(id).textBtn.getText().toString().isEmpty());
            assertEquals(View.VISIBLE, card(id).getVisibility());
        }
        GameOverTest.press(card(R.id.shopItem1));
        assertTrue(server.payments().isEmpty());
        assertTrue(prefs.getMyPurchases().isEmpty());
        assertNotNull(shown(MarketDialog.class));
        // requestedAt staying 0 shows that the unpaid tap left no request recorded, and the shop
        // is still open for another try.
        assertEquals(0, shown(MarketDialog.class).getPresenter().requestedAt);
    }

    @Test
    public void withoutProductDataTheShopShowsAnErrorThatClosesWithItsScreen() {
        shown(MarketDialog.class).dismiss();
        // Clearing the cached product list makes the reopened shop show the error dialog instead
        // of the cards.
        PurchaseManager.INSTANCE.skuDetailsList = null;
        GameOverTest.press(menu.shop);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.noGetDataPay), ((TextView) error.findViewById(R.id.text)).getText().toString());
        assertTrue(error.isShowing());
        // Destroying the menu must also close the error dialog, so the dialog does not outlive its
        // screen.
        menuScreen.pause().stop().destroy();
        assertFalse(error.isShowing());
    }

    @Test
    public void aPaidPackIsSentAndItsBoostsGranted() {
        // Read before buying, so the grant is checked as an increase of 3 rather than as an
        // absolute count.
        int bombs = user.boost("bomb");
        buy(R.id.shopItem2);
        TestApp.waitFor(() -> shown(BoostsReceivedDialog.class) != null);
        GameServer.Payment payment = server.payments().get(0);
        // The second card's purchase is recorded under this shop item, with both payId and orderId
        // filled in.
        assertEquals("2_medium", payment.shopItem());
        assertNotNull(payment.payId());
        assertNotNull(payment.orderId());
        assertEquals(bombs + 3, user.boost("bomb"));
        assertEquals(3, shown(BoostsReceivedDialog.class).goods.size());
        assertTrue(prefs.getMyPurchases().get(0).consumed);
    }

    @Test
    public void paidNoAdsIsStoredAndHidesItsCard() {
        buy(R.id.shopItem4);
        TestApp.waitFor(() -> shown(InformationDialogFragment.class) != null);
        assertEquals(menu.getString(R.string.purchaseWasSuccessfull), shown(InformationDialogFragment.class).text.toString());
        assertEquals("true", user.adBlock);
        assertEquals("true", prefs.getLoginInfo().getAd_block());
        assertEquals(View.GONE, card(R.id.shopItem4).getVisibility());
    }

    @Test
    public void aPaymentTheServerRefusesShowsTheErrorAndKeepsThePurchaseUnsent() {
        int turns = user.boost("rotate");
        // With the server down the payment is refused, so the purchase stays unconsumed and the
        // boost count is unchanged.
        server.setDown(true);
        buy(R.id.shopItem1);
        TestApp.waitFor(() -> shown(InformationDialogFragment.class) != null);
        assertEquals(menu.getString(R.string.api_default_error), shown(InformationDialogFragment.class).text.toString());
        assertFalse(prefs.getMyPurchases().get(0).consumed);
        assertEquals(turns, user.boost("rotate"));
    }

    @Test
    public void fromTheGameAPaidPackShowsItsBoostsThere() {
        // A new game is opened over the menu, and here the shop is reached from the game's top bar
        // instead.
        MainActivity game = Robolectric.buildActivity(MainActivity.class,
                new Intent(menu, MainActivity.class).putExtra("isNewGame", true)).setup().get();
        int bombs = user.boost("bomb");
        // the start's count loads answered, so none of them can put back the count from before the purchase
        TestApp.waitForAnswers();
        GameOverTest.press(game.getTopBar().getShop());
        MarketDialog shop = (MarketDialog) game.getSupportFragmentManager().findFragmentByTag(MarketDialog.class.getCanonicalName());
        ShopItem card = shop.getView().findViewById(R.id.shopItem2);
        assertFalse(card.textBtn.getText().toString().isEmpty());
        BillingClientImpl.setNextPurchasePaid(true);
        GameOverTest.press(card);
        // Waits on the game's own bomb counter, which must show the granted boosts once the
        // purchase is handled.
        TestApp.waitFor(() -> String.valueOf(bombs + 3).equals(game.getBombBoost().getCount().getText().toString()));
    }
}
