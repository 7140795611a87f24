/*
 * Full-screen shop dialog whose four items are filled from the SKU list held by
 * PurchaseManager.INSTANCE. onCreateView binds the views and builds a PurchaseController with this
 * dialog as its MarketView. onStart registers billingCallback; while the items are not yet filled,
 * it either fills them by SKU id or, with no SKUs, asks billing to connect and shows an error
 * whose confirm dismisses this dialog. Purchases come back through billingCallback and reach the
 * presenter on the UI thread, and the presenter's handlers answer through the MarketView methods
 * here. purchaseDone decides the value each close passes to the host.
 */
package app.market;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.SkuDetails;
import com.talnero.talnero.R;
import com.talnero.talnero.data.model.DataPaidForServer;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.view.ShopItem;
import com.talnero.talnero.view.round_button.BtnClose;

import java.util.List;
import java.util.Objects;

import app.ui.DialogUtils;
import app.ui.SoundPlayer;
import tasks.TargetRunnable;

public final class MarketDialog extends DialogFragment implements MarketView {
  public static final int DEFAULT_STATE = 0;

  /**
   * Host hooks: onClose gets true unless markOfferAccepted has run, and onDismiss follows the
   * fragment's own dismiss handling. onDataUnavailable is reached by the controller's handlers
   * through its callback field.
   */
  public interface MarketListener {
    void onClose(boolean isOfferDismissed);

    void onDismiss();

    void onDataUnavailable();
  }

  public PurchaseController presenter;
  public BtnClose closeButton;

  /**
   * Item slots in SKU order: onStart fills slots 1 to 4 from ids 1_start, 2_medium, 3_hard and
   * 4_noads. Slot 4 is hidden for a user whose ad-block value matches "true", or after a no-ads
   * purchase.
   */
  public ShopItem shopItem1;
  public ShopItem shopItem2;
  public ShopItem shopItem3;
  public ShopItem shopItem4;
  public LinearLayout mainLayout;

  /**
   * Set once the SKU list has been walked, so later onStart calls do not refill the items.
   */
  public boolean dataLoaded;

  /**
   * The close button (after its click animation and a sound) and a tap on the main layout both
   * report onClose and then dismiss the dialog.
   */
  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    DialogUtils.setClickAnimation(closeButton, new DialogUtils.AnimationEndListener() {
      @Override
      public void onAnimationEnd() {
        if (SoundPlayer.instance == null) {
          SoundPlayer.instance = new SoundPlayer();
        }
        SoundPlayer soundPlayer = SoundPlayer.instance;
        if (soundPlayer != null) {
          soundPlayer.playSound(1);
        }
        if (listener != null) {
          // For example, closing before any purchase passes true; after markOfferAccepted it
          // passes false.
          listener.onClose(!purchaseDone);
        }
        dismiss();
      }
    });
    mainLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onClose(!purchaseDone);
        }
        dismiss();
      }
    });
  }

  /**
   * May stay null; every call on it checks for null first.
   */
  public MarketListener listener;
  /**
   * Billing callbacks move onto the activity's UI thread and are dropped without an activity.
   */
  public PurchaseManager.PurchaseListener billingCallback = new PurchaseManager.PurchaseListener() {
    @Override
    public void onComplete() {
      Activity activity = getActivity();
      if (activity == null) {
        return;
      }
      activity.runOnUiThread(new TargetRunnable(MarketDialog.this, 1));
    }

    @Override
    public void onPurchase(final DataPaidForServer dataPaidForServer) {
      Activity activity = getActivity();
      if (activity == null) {
        return;
      }
      // The purchase record goes to the presenter's sendPayment on the UI thread through
      // MarketPaymentRunnable.
      activity.runOnUiThread(new MarketPaymentRunnable(MarketDialog.this, dataPaidForServer));
    }
  };

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // stop the view and all of its parents from fitting system windows
    for (View view = getView(); view != null; view = (View) view.getParent()) {
      view.setFitsSystemWindows(false);
      view.setOnApplyWindowInsetsListener(WindowInsetsListener.INSTANCE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    t2.c_2.i(inflater, "inflater");
    View view = inflater.inflate(R.layout.dialog_market, container, false);
    View findViewById = view.findViewById(R.id.main);
    t2.c_2.h(findViewById, "view.findViewById(R.id.main)");
    mainLayout = (LinearLayout) findViewById;
    View findViewById2 = view.findViewById(R.id.btnClose);
    t2.c_2.h(findViewById2, "view.findViewById(R.id.btnClose)");
    closeButton = (BtnClose) findViewById2;
    View findViewById3 = view.findViewById(R.id.shopItem1);
    t2.c_2.h(findViewById3, "view.findViewById(R.id.shopItem1)");
    shopItem1 = (ShopItem) findViewById3;
    View findViewById4 = view.findViewById(R.id.shopItem2);
    t2.c_2.h(findViewById4, "view.findViewById(R.id.shopItem2)");
    shopItem2 = (ShopItem) findViewById4;
    View findViewById5 = view.findViewById(R.id.shopItem3);
    t2.c_2.h(findViewById5, "view.findViewById(R.id.shopItem3)");
    shopItem3 = (ShopItem) findViewById5;
    View findViewById6 = view.findViewById(R.id.shopItem4);
    t2.c_2.h(findViewById6, "view.findViewById(R.id.shopItem4)");
    shopItem4 = (ShopItem) findViewById6;
    // The presenter takes the listener as it is at this moment, so listener must be assigned
    // before onCreateView runs.
    presenter = new PurchaseController(requireContext(), this, listener);
    LoginItem loginItem = getPresenter().storage.getLoginInfo();
    t2.c_2.g(loginItem);
    // When the login's ad-block value matches "true", the no-ads slot is hidden here, so it stays
    // gone even once onStart fills it.
    if (t2.c_2.f(loginItem.getAd_block(), "true")) {
      shopItem4.setVisibility(View.GONE);
    }
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    final Dialog dialog = this.getDialog();
    // getDialog is null when the fragment is not shown as a dialog; then the window setup is
    // skipped, but the billing setup below still runs.
    if (dialog != null) {
      Window window = dialog.getWindow();
      Objects.requireNonNull(window);
      // The window fills the screen.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      Window window1 = dialog.getWindow();
      t2.c_2.g(window1);
      // A transparent window background leaves all drawing to the inflated layout.
      window1.setBackgroundDrawableResource(R.color.transparent);
    }
    // Registered here and cleared in onStop, so billing callbacks reach this dialog only between those
    // two calls.
    PurchaseManager.INSTANCE.listener = billingCallback;
    if (!dataLoaded) {
      List<SkuDetails> skuDetailsList = PurchaseManager.INSTANCE.skuDetailsList;
      if (skuDetailsList != null && skuDetailsList.size() != 0) {
        for (SkuDetails i : skuDetailsList) {
          // Each known id fills its matching slot with its id, a presenter goods group, the value
          // from a() and a click handler bound to that SKU. Other ids leave the slots untouched.
          switch (i.c()) {
            case "1_start":
              shopItem1.update(i.c(), getPresenter().goodsGroupA, i.a(), new BuyStartItem(MarketDialog.this, i));
              break;
            case "2_medium":
              shopItem2.update(i.c(), getPresenter().goodsGroupB, i.a(), new BuyMediumItem(MarketDialog.this, i));
              break;
            case "3_hard":
              shopItem3.update(i.c(), getPresenter().goodsGroupC, i.a(), new BuyHardItem(MarketDialog.this, i));
              break;
            case "4_noads":
              shopItem4.update(i.c(), getPresenter().goodsGroupD, i.a(), new BuyNoAdsItem(MarketDialog.this, i));
              break;
          }
          // Set for every SKU walked, known or not, so a non-empty list holding only unknown ids
          // still stops later refills.
          dataLoaded = true;
        }
      } else {
        // no data from billing
        PurchaseManager.INSTANCE.connect();
        DialogUtils.showConfirmDialog(
            /*context = */getActivity(),
            /*title = */getResources().getString(R.string.error),
            /*message = */getString(R.string.noGetDataPay),
            /*listener = */new MarketDismissCallback(MarketDialog.this),
            /*showProgress = */false
        );
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    PurchaseManager.INSTANCE.listener = null;
  }

  public boolean purchaseDone;
  @Override
  public void markOfferAccepted() {
    // The controller's handlers call this on success and on several errors; it only flips the flag
    // that a close passes on.
    purchaseDone = true;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    t2.c_2.i(dialog, "dialog");
    // The host hears onDismiss only after the fragment's own dismiss handling.
    super.onDismiss(dialog);
    if (listener != null) {
      listener.onDismiss();
    }
  }

  @Override
  @SuppressLint("RestrictedApi")
  public void setupDialog(Dialog dialog, int style) {
    t2.c_2.i(dialog, "dialog");
    super.setupDialog(dialog, style);
    Window window = dialog.getWindow();
    if (window != null) {
      // FLAG_NOT_FOCUSABLE keeps this window from taking input focus, so key input goes to the
      // window behind it.
      window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
  }

  @Override
  public void onLoaded() {
  }

  @Override
  public void hideNoAdsItem() {
    // PurchaseSuccessHandler calls this after the user update that follows a no-ads purchase
    // succeeds.
    shopItem4.setVisibility(View.GONE);
  }

  /**
   * presenter is only assigned in onCreateView. Before that, t2.c_2.o is called with the field name.
   */
  public final PurchaseController getPresenter() {
    PurchaseController purchaseController = presenter;
    if (purchaseController == null) {
      t2.c_2.o("presenter");
    }
    return purchaseController;
  }
}
