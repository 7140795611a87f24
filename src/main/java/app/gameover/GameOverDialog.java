/*
 * Shows the end-of-game screen as a full-screen, transparent dialog with the score, a blurred
 * background and a title saying whether the record was beaten. A new best score is saved locally,
 * and it is also sent to the server through the presenter's storage and api when the saved login
 * has a token. Each button plays a sound, logs share and shop clicks to analytics, and reports the
 * result to GameOverListener. onCreateView must run before onViewCreated, because the click
 * handlers use the views and the presenter that it assigns.
 */
package app.gameover;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talnero.talnero.R;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.view.BasicBtn;
import com.talnero.talnero.view.round_button.BtnClose;
import com.talnero.talnero.view.round_button.RoundBtnWithCaptionAtBottom;

import app.ui.DialogUtils;
import app.ui.SoundPlayer;
import graphics.BitmapUtils;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

/**
 * Текст диалога о завершении игры и набранных очках
 *
 * @see GameOverPresenter
 */
public final class GameOverDialog extends DialogFragment {
    /**
     * Score of the finished game; it is compared with the stored record and passed to the listener
     * on close and on new game.
     */
    public final int points;
    /**
     * When true, onCreateView hides the boost button with GONE.
     */
    public final boolean boostAvailable;
    /**
     * May be null; the close, boost and new-game handlers check it before calling.
     */
    public final GameOverListener listener;
    public BtnClose closeButton;
    public ImageView backgroundImage;
    public TextView recordTitle;
    public TextView scoreText;
    public BasicBtn boostButton;
    public BasicBtn newGameButton;
    public ImageView shareButton;
    public LinearLayout mainLayout;
    public RoundBtnWithCaptionAtBottom shopButton;
    public GameOverPresenter presenter;
    public FirebaseAnalytics firebaseAnalytics;

    public GameOverDialog(int points, boolean boostAvailable,
                          GameOverListener listener) {
        this.points = points;
        this.boostAvailable = boostAvailable;
        this.listener = listener;
    }

    /**
     * Runs when the dialog is built, so the window flag is set before it is shown; a dialog
     * without a window is left unchanged.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * наполняем вьюху данными
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_game_over, container, false);

        closeButton = view.findViewById(R.id.btnClose);
        backgroundImage = view.findViewById(R.id.bg_middle);
        recordTitle = view.findViewById(R.id.title2);
        scoreText = view.findViewById(R.id.title3);
        boostButton = view.findViewById(R.id.goToWithBoost);
        newGameButton = view.findViewById(R.id.newGame);
        shareButton = view.findViewById(R.id.imageShare);
        mainLayout = view.findViewById(R.id.mainView);
        shopButton = view.findViewById(R.id.goToShop);

        // GameOverPresenter calls requireContext() in its constructor, so this throws unless the
        // fragment is attached.
        presenter = new GameOverPresenter(this);
        // shared analytics instance, created once under a lock
        if (d8.a_2.a == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (d8.a_2.b) {
                if (d8.a_2.a == null) {
                    FirebaseApp app = FirebaseApp.getInstance();
                    d8.a_2.a = FirebaseAnalytics.getInstance(app.getApplicationContext());
                }
            }
        }
        firebaseAnalytics = d8.a_2.a;

        @SuppressLint("ResourceType")
        Drawable drawable = getResources().getDrawable(R.drawable.bg_reward_received_middle);

        Context context = getContext();

        // size holds the source bitmap's own dimensions, e.g. width 300 and height 120.
        app.blur.BitmapSize size = new app.blur.BitmapSize();

        Bitmap bitmap1 = BitmapUtils.toBitmap(drawable, 0, 0, null, 7);
        size.width = bitmap1.getWidth();
        size.height = bitmap1.getHeight();

        // The blurred copy replaces the background image; size carries the source's own width and
        // height into the blur call.
        Bitmap bitmapnew = app.blur.BlurUtils.blurBitmap(backgroundImage.getContext(), bitmap1, size);
        backgroundImage.setImageDrawable(new BitmapDrawable(context.getResources(), bitmapnew));

        // The stored record is a string; parseInt throws NumberFormatException if it is not a
        // number. For example, with a stored "120", a score of 150 shows record_beaten, but a
        // score of 120 does not, because an equal score does not beat it.
        int lastRecord = Integer.parseInt(getPresenter().storage.getPoints());
        if (points > lastRecord) {
            recordTitle.setText(getString(R.string.record_beaten));
        } else {
            recordTitle.setText(getString(R.string.the_record_is_not_broken));
        }

        scoreText.setText(String.valueOf(points));

        if (points > lastRecord) {
            // The new record is saved locally whether or not a user is logged in.
            getPresenter().storage.setPoints(String.valueOf(points));
            GameOverPresenter gameOverPresenter = getPresenter();
            String record = String.valueOf(points);
            LoginItem login = gameOverPresenter.storage.getLoginInfo();
            // only a logged-in user's best result is sent to the server
            if (login != null && login.getToken() != null) {
                // The best result is written into the login item and saved before the request, so
                // the local copy holds it even if the request fails.
                login.setBest_result(record);
                gameOverPresenter.storage.setLoginInfo(login);
                bc.a_2 disposables = new bc.a_2();
                // The request runs on the io scheduler and delivers its answer on the main thread.
                io.reactivex.Observable request = gameOverPresenter.api.updateLogin(login).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(mainthread.AndroidSchedulers.getMainThreadScheduler());
                SuccessConsumer onSuccess = new SuccessConsumer(disposables);
                ErrorConsumer onError = new ErrorConsumer(gameOverPresenter, disposables);
                io.reactivex.functions.Action completeAction = rx.functions.Functions.EMPTY_ACTION;
                io.reactivex.functions.Consumer subscribeConsumer = rx.functions.Functions.EMPTY_CONSUMER;
                // The completion action and the subscribe consumer are the library's empty ones,
                // so only success and error do any work; each of them calls d() on the same
                // container.
                io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, completeAction, subscribeConsumer);
                request.subscribe(observer);
                // The observer is added to the container that both consumers call d() on once the
                // server answers.
                disposables.c(observer);
            }
        }

        // Creates the shared SoundPlayer on first use; each click handler below repeats the same
        // lazy creation before playing its sound.
        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer();
        }
        SoundPlayer player = SoundPlayer.instance;
        if (player != null) {
            player.playSound(12);
        }

        // Queued with post, so the pulse starts from the button's message queue after onCreateView
        // returns.
        getShopButton().post(new ButtonPulseRunnable(this, 0));
        // The boost button is hidden only when boostAvailable is true.
        if (boostAvailable) {
            boostButton.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Stretches the window to fill the screen with a transparent background; requireNonNull throws
     * if the dialog has no window.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = this.getDialog();

        if (dialog != null) {
            Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Close dismisses first and then reports onClose(points), while the boost and new-game
        // handlers call the listener before dismissing.
        DialogUtils.setClickAnimation(closeButton, () -> {
            if (SoundPlayer.instance == null) {
                SoundPlayer.instance = new SoundPlayer();
            }
            SoundPlayer player = SoundPlayer.instance;
            if (player != null) {
                player.playSound(1);
            }
            dismiss();
            if (listener != null) {
                listener.onClose(points);
            }
        });

        // Tapping the main layout outside the buttons closes the dialog like the close button, but
        // without a sound.
        mainLayout.setOnClickListener(new ViewClickHandler(this, 0));

        DialogUtils.setClickAnimation(boostButton, () -> {
            if (SoundPlayer.instance == null) {
                SoundPlayer.instance = new SoundPlayer();
            }
            SoundPlayer player = SoundPlayer.instance;
            if (player != null) {
                player.playSound(1);
            }
            if (listener != null) {
                listener.onBoost();
            }
            dismiss();
        });

        DialogUtils.setClickAnimation(newGameButton, () -> {
            if (SoundPlayer.instance == null) {
                SoundPlayer.instance = new SoundPlayer();
            }
            SoundPlayer player = SoundPlayer.instance;
            if (player != null) {
                player.playSound(1);
            }
            if (listener != null) {
                listener.onNewGame(points);
            }
            Timber.d("Конец игры");
            dismiss();
        });

        // Logs the share click to analytics, then sends the score as plain text through an
        // ACTION_SEND intent.
        DialogUtils.setClickAnimation(shareButton, () -> {

            Bundle b = new Bundle();
            b.putString("location", "GameOverDF");
            firebaseAnalytics.logEvent("clickBtn_ShareAchievements", b);
            if (SoundPlayer.instance == null) {
                SoundPlayer.instance = new SoundPlayer();
            }
            SoundPlayer player = SoundPlayer.instance;
            if (player != null) {
                player.playSound(1);
            }

            LoginItem login = getPresenter().storage.getLoginInfo();
            Timber.d("Поделился рекордом " + (login == null ? null : login.getIdUser()));
            // textShare is formatted with the score and the app link string.
            String textMessageShare = getResources().getString(R.string.textShare,
                    String.valueOf(points), getResources().getString(R.string.link_to_app));

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, textMessageShare);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        });

        // Logs the shop click, then opens the shop through the listener and dismisses.
        DialogUtils.setClickAnimation(getShopButton(), () -> {
            Bundle b = new Bundle();
            b.putString("location", "GameOverDF");
            firebaseAnalytics.logEvent("clickBtn_Shop", b);
            if (SoundPlayer.instance == null) {
                SoundPlayer.instance = new SoundPlayer();
            }
            SoundPlayer player = SoundPlayer.instance;
            if (player != null) {
                player.playSound(1);
            }
            listener.onShop();
            dismiss();
        });

        // Every time the view is created, the four saved-game lists (board and three figure slots)
        // are replaced with empty lists, so a finished game is not offered to continue.
        getPresenter().storage.setFields(new ArrayList<>());
        getPresenter().storage.setFigure1(new ArrayList<>());
        getPresenter().storage.setFigure2(new ArrayList<>());
        getPresenter().storage.setFigure3(new ArrayList<>());
    }

    public final RoundBtnWithCaptionAtBottom getShopButton() {
        return shopButton;
    }

    public final GameOverPresenter getPresenter() {
        return presenter;
    }

    /**
     * Walks from the fragment's root view up through its parents, turning off fitsSystemWindows
     * and setting a listener that returns the insets unchanged, so none of these views pads itself
     * for the system bars.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View view = this.getView();
        while (view != null) {
            view.setFitsSystemWindows(false);
            view.setOnApplyWindowInsetsListener(InsetsListener.dialogInstance);
            view = (View) view.getParent();
        }
    }

    /**
     * Слушатель событий диалога
     */
    public interface GameOverListener {
        /**
         * Событие закрытия диалога
         */
        void onClose(int gamePoints);

        /**
         * Событие нажатия клавиши начала новой игры
         */
        void onNewGame(int gamePoints);

        /**
         * Событие нажатия на кнопку продолжения с помощью буста
         */
        void onBoost();

        /**
         * Событие нажатия на кнопку перехода в магазин
         */
        void onShop();
    }
}
