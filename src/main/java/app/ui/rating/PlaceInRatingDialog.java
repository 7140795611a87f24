/*
 * A full-screen dialog fragment that shows the player's rating message, an icon chosen by the
 * dialog type, a blurred background and a ranked list of top users with the current player merged
 * in. The constructor only stores its arguments. onCreateView binds the views, blurs the
 * background, dismisses on the OK button's click animation and on taps on the root layout, and
 * renumbers the list around the player's best result. setupDialog and onStart adjust the window,
 * and onActivityCreated clears inset handling up the view's parent chain.
 */
package app.ui.rating;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TopUsersAdapter;

import app.blur.BitmapSize;
import app.blur.BlurUtils;

import app.cache.AppPreferences;

import checks.Checks;

import com.talnero.talnero.R;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.data.model.TopUsersItem;
import com.talnero.talnero.view.BasicBtn;

import enums.EnumHelper;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import app.ui.DialogUtils;

import graphics.BitmapUtils;

public final class PlaceInRatingDialog extends DialogFragment {

  public final Spanned msg;
  public final int type;
  public final LoginItem loginItem;
  public final List<TopUsersItem> topUsers;
  public final String positionInRating;
  public LinearLayout mainView;
  public ImageView bgMiddle;
  public TextView titleView;
  public BasicBtn okButton;
  public TextView iconText;
  public RecyclerView recyclerView;
  public AppPreferences preferencesManager;

  /**
   * positionInRating must hold a decimal integer, because onCreateView parses it with
   * Integer.valueOf. topUsers must be mutable, because the player's own item is added to it.
   */
  public PlaceInRatingDialog(Spanned msg, int type, LoginItem loginItem, List topUsers, String positionInRating) {
    super();
    Checks.checkParameterNotNull(msg, "msg");
    EnumHelper.checkNotNull(type, "type");
    Checks.checkParameterNotNull(loginItem, "loginItem");
    Checks.checkParameterNotNull(topUsers, "listItem");
    Checks.checkParameterNotNull(positionInRating, "positionInRating");

    this.msg = msg;
    this.type = type;
    this.loginItem = loginItem;
    this.topUsers = topUsers;
    this.positionInRating = positionInRating;
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void setupDialog(Dialog dialog, int style) {
    Checks.checkParameterNotNull(dialog, "dialog");
    super.setupDialog(dialog, style);

    Window window = dialog.getWindow();
    if (window != null) {
      // setFlags(8, 8) sets bit 8 under mask 8 and leaves every other window flag as it was.
      window.setFlags(8, 8);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Walk up the view hierarchy so no parent applies window insets to the dialog content.
    for (View i = this.getView(); i != null; i = (View) i.getParent()) {
      i.setFitsSystemWindows(false);
      i.setOnApplyWindowInsetsListener(InsetsPassThroughListener.INSTANCE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Checks.checkParameterNotNull(inflater, "inflater");
    View view = inflater.inflate(R.layout.df_place_in_the_rating, container, false);
    View mainLayoutFound = view.findViewById(R.id.mainView);
    Checks.checkExpressionNotNull(mainLayoutFound, "view.findViewById(R.id.mainView)");
    mainView = (LinearLayout) mainLayoutFound;

    View bgMiddleFound = view.findViewById(R.id.bg_middle);
    Checks.checkExpressionNotNull(bgMiddleFound, "view.findViewById(R.id.bg_middle)");
    bgMiddle = (ImageView) bgMiddleFound;

    View titleFound = view.findViewById(R.id.title1);
    Checks.checkExpressionNotNull(titleFound, "view.findViewById(R.id.title1)");
    titleView = (TextView) titleFound;

    View btnOkFound = view.findViewById(R.id.btnOk);
    Checks.checkExpressionNotNull(btnOkFound, "view.findViewById(R.id.btnOk)");
    okButton = (BasicBtn) btnOkFound;

    View textIco = view.findViewById(R.id.textIco);
    Checks.checkExpressionNotNull(textIco, "view.findViewById(R.id.textIco)");
    iconText = (TextView) textIco;

    View recyFound = view.findViewById(R.id.recy);
    Checks.checkExpressionNotNull(recyFound, "view.findViewById(R.id.recy)");
    recyclerView = (RecyclerView) recyFound;

    Context context = requireContext();
    preferencesManager = new AppPreferences(context);

    //Background
    Drawable drawable = getResources().getDrawable(R.drawable.bg_learning_text_middle);
    Context blurContext = getContext();
    BitmapSize bitmapSize = new BitmapSize();
    // The drawable is rendered to a bitmap whose measured size is passed on to the blur, and the
    // blurred copy replaces the middle background image.
    Bitmap bitmap = BitmapUtils.toBitmap(drawable, 0, 0, null, 7);
    bitmapSize.width = bitmap.getWidth();
    bitmapSize.height = bitmap.getHeight();
    Resources resources = blurContext.getResources();
    Bitmap blurred = BlurUtils.blurBitmap(bgMiddle.getContext(), bitmap, bitmapSize);
    bgMiddle.setImageDrawable(new BitmapDrawable(resources, blurred));

    DialogUtils.setClickAnimation(okButton, new DialogUtils.AnimationEndListener() {
      @Override
      public void onAnimationEnd() {
        dismiss();
      }
    });

    mainView.setOnClickListener(new DialogClickListener(this));

    // The type's ordinal selects the icon text. Ordinal 0 shows a fixed symbol. Ordinal 1 shows
    // the flag for the country stored with the saved login, or for null when no login is saved.
    // Any other ordinal leaves the layout's own text.
    switch (EnumHelper.ordinal(this.type)) {
      case 0:
        iconText.setText("\uD83C\uDF0E");
        break;
      case 1:
        AppPreferences preferencesManager = this.preferencesManager;
        if (preferencesManager != null) {
          LoginItem prefLoginItem = preferencesManager.getLoginInfo();
          iconText.setText(DialogUtils.flagEmoji(prefLoginItem == null ? null : prefLoginItem.getCountry()));
        } else {
          Checks.throwUninitialized("preferencesManager");
          throw null;
        }
        break;

      default:
        break;
    }

    titleView.setText(this.msg);

    TopUsersItem item = new TopUsersItem();
    item.setBest_result(this.loginItem.getBest_result());
    item.setCountry(this.loginItem.getCountry());
    // Integer.valueOf throws NumberFormatException if positionInRating is not a decimal integer.
    Integer valueOf = Integer.valueOf(this.positionInRating);
    Checks.checkExpressionNotNull(valueOf, "valueOf(positionInRating)");
    item.setPosition(valueOf.intValue());

    List tmpListItem;
    // A list holding one item with a null country is treated as having no real top users, so only
    // the player's own item is shown. Otherwise the player is added and the list is sorted by
    // TopUsersItem's natural order.
    if (topUsers.size() != 1 || (((TopUsersItem) topUsers.get(0)).getCountry()) != null) {

      topUsers.add(item);
      CollectionsKt.sort(topUsers);

      String currentMax = this.loginItem.getBest_result();

      for (int position0 = 0, listSize = topUsers.size(); position0 < listSize; position0++) {
        // The first item whose best result equals the player's becomes the anchor: its position is
        // kept, and every other item is renumbered by its distance from it. For example, an anchor
        // at index 2 with position 15 makes index 0 become 13, index 1 become 14, index 3 become
        // 16 and index 4 become 17. If no item matches, the positions stay as they were.
        if (Checks.areEqual(topUsers.get(position0).getBest_result(), currentMax)) {
          int position = position0;
          position0++;
          for (int listSize2 = topUsers.size(); position0 < listSize2; position0++) {
            topUsers.get(position0).setPosition(topUsers.get(position).getPosition() + position0 - position);
          }
          for (int i5 = position - 1; i5 >= 0; i5--) {
            topUsers.get(i5).setPosition((topUsers.get(position).getPosition() - position) + i5);
          }
          break;
        } else {
          continue;
        }
      }
      tmpListItem = topUsers;
    } else {
      tmpListItem = CollectionsKt.listOf(item);
    }

    String currentMax = this.loginItem.getBest_result();
    TopUsersAdapter topUserAdapter = new TopUsersAdapter(requireContext(), tmpListItem, currentMax);
    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(topUserAdapter);

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = this.getDialog();
    if (dialog != null) {
      Object object = dialog.getWindow();
      // requireNonNull throws if the dialog has no window.
      Objects.requireNonNull(object);
      Window window = (Window) object;
      // A value of -1 for width and height is MATCH_PARENT, so the dialog window fills its parent.
      // The transparent background set below lets the layout's own background show through.
      window.setLayout(-1, -1);
      Window window2 = dialog.getWindow();
      Checks.checkNotNull(window2);
      window2.setBackgroundDrawableResource(R.color.transparent);
    }
  }
}
