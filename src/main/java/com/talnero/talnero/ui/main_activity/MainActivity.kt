/*
 * Runs a block-placing game on a 9x9 board: three figure slots feed drags onto a DropTableLayout,
 * and its callbacks add points, refill the slots and trigger game-over checks. Joker, shake, turn
 * and refresh go through boostListener, which checks network and login before acting and reports
 * each use with presenter.loadGameInfo and a state code; the bomb is dragged onto the table
 * instead. One shared dragView carries each drag: a selection listener creates it, touchListener
 * moves and ends it, and dropListener reads it when a piece lands. onPause saves the score, the 81
 * cell tags and the three slot states to preferences, and onCreate restores them unless the intent
 * asks for a new game. The process-wide NetworkMonitor gets this screen's listener in onCreate,
 * which onDestroy clears only if it is still that listener.
 */
package com.talnero.talnero.ui.main_activity

import ads.AdListener
import ads.InterstitialManager

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap

import ui.boost.BoostIsOverDialog

import combo.CustomCombo

import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.talnero.talnero.R
import com.talnero.talnero.data.model.TopUsersItem
import com.talnero.talnero.ui.start_activity.StartActivity
import com.talnero.talnero.view.BottomBoost
import com.talnero.talnero.view.DropTableLayout
import com.talnero.talnero.view.SelectFigureBtn
import com.talnero.talnero.view.TopBarMainPage
import com.talnero.talnero.view.round_button.BoostViewT1
import com.talnero.talnero.view.round_button.BoostViewT2
import com.talnero.talnero.view.side_result_list_in_main.SideResultListView

import app.drag.BombView as DragBomb
import app.drag.DraggedFigureLayout as DragFigure
import app.drag.DragTarget as DragView

import error.ErrorDialog

import app.drag.DragInformation as FigureInformation
import app.board.FigureViewFactory as ViewManager

import app.main.MainPresenter as Presenter
import app.main.MainTopBarListener as TopBarListener

import app.gameover.GameOverDialog

import jp.wasabeef.blurry.Blurry

import ui.dialog.InformationDialogFragment as MessageDialog

import app.cache.AppPreferences as Preferences

import app.market.MarketDialog
import app.market.OfferDialog

import timber.log.Timber

import app.ui.DialogUtils
import app.ui.NetworkMonitor
import app.ui.SoundPlayer
import app.main.BackgroundImageLoader
import app.main.LayoutSetupRunnable
import app.main.MainButtonsUpdater
import app.main.MainListUpdater
import app.gameover.ViewClickHandler
import app.ui.events.RatingToTopBarAdapter
import app.ui.events.RatingToTopBarAltAdapter

/**
 * Views and helpers are nullable or lateinit fields filled in onCreate, and the listeners below
 * reach them through !!, so a callback that ran before onCreate finished would throw.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Picking a slot builds a new drag layout with a copy of the slot's figure on root, with
     * dropTable as the target and dropListener for placements. The source view's tag is a placed
     * flag: false here, set to true by dropListener, and read by touchListener on ACTION_UP to
     * show the source again when nothing was placed.
     */
    @JvmField
    val figureListener = object : SelectFigureBtn.Listener {
        override fun onFigureSelected(info: FigureInformation, view: SelectFigureBtn) {
            dragView = DragFigure(this@MainActivity)
            dragView!!.attach(
                root!!,
                info,
                myViewManager.copyFigureView((info.figureView as SelectFigureBtn).figure!!),
                dropTable!!,
                dropListener
            )
            dragView!!.dragInformation!!.figureView.tag = false
        }

        // Clears the selection on every slot other than the one passed, so the given view's own
        // state is left as it is.
        override fun onFigureDeselected(view: SelectFigureBtn) {
            if (firstFigure != view) {
                firstFigure?.resetSelection()
            }
            if (secondFigure != view) {
                secondFigure?.resetSelection()
            }
            if (thirdFigure != view) {
                thirdFigure?.resetSelection()
            }
        }

        // A drag may only select cells whose layout belongs to dropTable.
        override fun canSelect(targetView: TableLayout): Boolean {
            return dropTable!!.containsLayout(targetView)
        }
    }

    /**
     * Called when a dragged piece is placed. The score lives only in the points TextView, so it is
     * parsed back to an Int and raised, e.g. text "120" with points 8 gives setPoints(128, false),
     * with no animation delay.
     */
    val dropListener = object : DragFigure.OnHighlightListener {
        override fun onHighlight(points: Int, count: Int) {
            // Marks the source as placed, so touchListener does not make it visible again on
            // ACTION_UP.
            dragView!!.dragInformation!!.figureView.tag = true
            setPoints(this@MainActivity.points!!.text.toString().toInt() + points, false)

            // Only slots that still show a figure have their enabled state refreshed against the
            // changed board.
            if (firstFigure!!.getFigureVisibility() == View.VISIBLE) {
                firstFigure!!.refreshEnabled()
            }
            if (secondFigure!!.getFigureVisibility() == View.VISIBLE) {
                secondFigure!!.refreshEnabled()
            }
            if (thirdFigure!!.getFigureVisibility() == View.VISIBLE) {
                thirdFigure!!.refreshEnabled()
            }

            firstFigure!!.clearBackground()
            secondFigure!!.clearBackground()
            thirdFigure!!.clearBackground()

            // Once all three slots are hidden, that is all three figures were placed, a fresh set
            // is dealt. Each new figure reads the score after setPoints above, so it is generated
            // for the updated score.
            if (firstFigure!!.getFigureVisibility() != View.VISIBLE
                && secondFigure!!.getFigureVisibility() != View.VISIBLE
                && thirdFigure!!.getFigureVisibility() != View.VISIBLE) {
                firstFigure!!.setFigure(
                    myViewManager.createRandomFigureView(
                        this@MainActivity.points!!.text.toString().toInt(),
                        -1
                    )
                )
                firstFigure!!.refreshEnabled()

                secondFigure!!.setFigure(
                    myViewManager.createRandomFigureView(
                        this@MainActivity.points!!.text.toString().toInt(),
                        -1
                    )
                )
                secondFigure!!.refreshEnabled()

                thirdFigure!!.setFigure(
                    myViewManager.createRandomFigureView(
                        this@MainActivity.points!!.text.toString().toInt(),
                        -1
                    )
                )
                thirdFigure!!.refreshEnabled()
            }
            // Runs after the refill, so the new figures count as moves when deciding whether the
            // game is over.
            checkGameOver()

            (SoundPlayer.instance
                ?: SoundPlayer().also { SoundPlayer.instance = it }).playSound(10)
        }
    }

    /**
     * The bomb uses the same drag path as slot figures, but with a bomb drag layout and a copy of
     * the boost view's figure.
     */
    val boostListener = object : BoostViewT2.FigureListener {
        override fun onFigureSelected(info: FigureInformation) {
            dragView = DragBomb(this@MainActivity)
            dragView!!.attach(
                root!!,
                info,
                myViewManager.copyFigureView((info.figureView as BoostViewT2).figure),
                dropTable!!,
                dropListener
            )
            // Same placed flag as for slot figures: touchListener shows the bomb image again if
            // the drop did not happen.
            dragView!!.dragInformation!!.figureView.tag = false
        }

        // Each typed branch first needs a network connection, login info in presenter.storage and
        // a token in preferencesManager; if any is missing it shows ErrorDialog(2) and returns
        // without a game-over check. A count is decremented and a state code set only when the
        // boost actually took effect.
        override fun onBoostUsed(type: BoostViewT1.BoostType) {
            // Stays null when nothing was used, so no report is sent to the presenter.
            var boostState: String? = null
            when (type) {

                BoostViewT1.BoostType.JOKER -> {
                    if (DialogUtils.isNetworkConnected(this@MainActivity)
                        && presenter.storage.getLoginInfo() != null
                        && preferencesManager.getLoginInfo()?.token != null
                    ) {
                        // Joker acts only while at least one slot isFree; otherwise nothing is
                        // spent and only checkGameOver runs.
                        if (firstFigure!!.isFree()
                            || secondFigure!!.isFree()
                            || thirdFigure!!.isFree()
                        ) {
                            (SoundPlayer.instance
                                ?: SoundPlayer().also { SoundPlayer.instance = it }).playSound(4)
                            dropTable?.explodeJokers()
                            jokerBoost!!.decrementCount()
                            boostState = "3"
                        }
                    } else {
                        ErrorDialog(2)
                            .show(supportFragmentManager, ErrorDialog::class.java.canonicalName)
                        return
                    }
                }

                BoostViewT1.BoostType.SHAKE -> {
                    if (DialogUtils.isNetworkConnected(this@MainActivity)
                        && presenter.storage.getLoginInfo() != null
                        && preferencesManager.getLoginInfo()?.token != null
                    ) {
                        if (firstFigure!!.isFree()
                            || secondFigure!!.isFree()
                            || thirdFigure!!.isFree()
                        ) {
                            // Shake is not counted here. Its count drops and state "2" is sent in
                            // onMixStarted, once the mix has begun.
                            dropTable?.startMix()
                        }
                    } else {
                        ErrorDialog(2)
                            .show(supportFragmentManager, ErrorDialog::class.java.canonicalName)
                        return
                    }
                }

                BoostViewT1.BoostType.TURN -> {
                    if (DialogUtils.isNetworkConnected(this@MainActivity)
                        && presenter.storage.getLoginInfo() != null
                        && preferencesManager.getLoginInfo()?.token != null
                    ) {
                        // Turn acts on the first selected slot, checked in the order first,
                        // second, third, so only one slot is rebuilt per use.
                        if (firstFigure!!.isFigureSelected()) {
                            (SoundPlayer.instance
                                ?: SoundPlayer().also { SoundPlayer.instance = it }).playSound(7)
                            firstFigure!!.rebuildFigure()
                            firstFigure?.refreshEnabled()
                        } else if (secondFigure!!.isFigureSelected()) {
                            (SoundPlayer.instance
                                ?: SoundPlayer().also { SoundPlayer.instance = it }).playSound(7)
                            secondFigure!!.rebuildFigure()
                            secondFigure?.refreshEnabled()
                        } else if (thirdFigure!!.isFigureSelected()) {
                            (SoundPlayer.instance
                                ?: SoundPlayer().also { SoundPlayer.instance = it }).playSound(7)
                            thirdFigure!!.rebuildFigure()
                            thirdFigure?.refreshEnabled()
                        } else {
                            // With no slot selected the user is asked to choose one and no boost
                            // is spent.
                            val string = getString(R.string.choose_the_right_shape)
                            MessageDialog(SpannableString.valueOf(string))
                                .show(supportFragmentManager, MessageDialog::class.java.canonicalName)
                            checkGameOver()
                            return
                        }
                        turnBoost!!.decrementCount()
                        boostState = "4"
                    } else {
                        ErrorDialog(2)
                            .show(supportFragmentManager, ErrorDialog::class.java.canonicalName)
                        return
                    }
                }

                // Refresh follows the same slot order as turn, but loads a new figure for the
                // current score instead of rebuilding the existing one.
                BoostViewT1.BoostType.REFRESH -> {
                    if (DialogUtils.isNetworkConnected(this@MainActivity)
                        && presenter.storage.getLoginInfo() != null
                        && preferencesManager.getLoginInfo()?.token != null
                    ) {
                        if (firstFigure!!.isFigureSelected()) {
                            (SoundPlayer.instance
                                ?: SoundPlayer().also { SoundPlayer.instance = it }).playSound(6)
                            firstFigure!!.loadFigure(points!!.text.toString().toInt())
                            firstFigure?.refreshEnabled()
                        } else if (secondFigure!!.isFigureSelected()) {
                            (SoundPlayer.instance
                                ?: SoundPlayer().also { SoundPlayer.instance = it }).playSound(6)
                            secondFigure!!.loadFigure(points!!.text.toString().toInt())
                            secondFigure?.refreshEnabled()
                        } else if (thirdFigure!!.isFigureSelected()) {
                            (SoundPlayer.instance
                                ?: SoundPlayer().also { SoundPlayer.instance = it }).playSound(6)
                            thirdFigure!!.loadFigure(points!!.text.toString().toInt())
                            thirdFigure?.refreshEnabled()
                        } else {
                            val string = getString(R.string.choose_the_right_shape)
                            MessageDialog(SpannableString.valueOf(string))
                                .show(supportFragmentManager, MessageDialog::class.java.canonicalName)
                            checkGameOver()
                            return
                        }
                        refreshBoost!!.decrementCount()
                        boostState = "5"
                    } else {
                        ErrorDialog(2)
                            .show(supportFragmentManager, ErrorDialog::class.java.canonicalName)
                        return
                    }
                }

                // the bomb is used by dragging it onto the table
                else -> return

            }
            // State codes sent in this file: "1" bomb (onCellsCleared), "2" shake (onMixStarted),
            // "3" joker, "4" turn, "5" refresh.
            if (boostState != null) {
                presenter.loadGameInfo(boostState)
            }
            // A boost may free the board or change a slot, so the game-over and offer checks run
            // again.
            checkGameOver()
        }

        override fun onNoInternet() {
            ErrorDialog(1)
                .show(supportFragmentManager, ErrorDialog::class.java.canonicalName)
        }

        // Once the activity state is saved a fragment transaction is not allowed, so the dialog is
        // skipped rather than shown.
        override fun onNoBoosts(type: BoostViewT1.BoostType) {
            if (supportFragmentManager.isStateSaved) {
                return
            }
            // The dialog's shop button opens the same market dialog as the game-over screen.
            BoostIsOverDialog(type, object : BoostIsOverDialog.ShopListener {
                override fun onShopClicked() {
                    showInfoDialog()
                }
            }).show(supportFragmentManager, BoostIsOverDialog::class.java.canonicalName)
        }
    }

    /**
     * Sends move and up events to the current drag; other actions are ignored, and the listener
     * returns true so the view consumes every event. Nothing happens while no drag has
     * information.
     */
    @JvmField
    val touchListener = View.OnTouchListener { _, event ->
        if (dragView?.dragInformation != null) {
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    dragView?.onDragMove(event)
                }
                MotionEvent.ACTION_UP -> {
                    dragView?.apply {
                        // The floating drag view is taken off the root layer and any highlighted
                        // cells are cleared before the outcome is handled.
                        this@MainActivity.root!!.removeView(mainView)
                        clearHighlights()
                    }
                    // A false tag means the piece was not placed: a slot figure is shown again,
                    // while a bomb only gets its image made visible.
                    if (dragView!!.dragInformation!!.figureView.tag == false) {
                        if (dragView!!.dragInformation!!.figureView is SelectFigureBtn) {
                            (dragView!!.dragInformation!!.figureView as SelectFigureBtn).showFigure()
                        } else {
                            (dragView!!.dragInformation!!.figureView as BoostViewT2).image?.visibility =
                                View.VISIBLE
                        }
                    }
                    // Ends the drag; the next selection creates a new drag view.
                    dragView = null
                }
                else -> {}
            }
        }
        true
    }

    /**
     * Callbacks from the board itself. Points earned from board clearing pass true to setPoints so
     * that hiding the record card waits for the animation.
     */
    val dropTableListener = object : DropTableLayout.Listener {
        override fun onPointsEarned(points: Int) {
            setPoints(this@MainActivity.points!!.text.toString().toInt() + points, true)
        }

        override fun onPointsBonus(countInRow: Int) {
            dropTable?.showPointsCombo(countInRow, root!!)
        }

        // Any board change may enable or disable figures, so all three slots are refreshed before
        // the game-over check.
        override fun onBoardChanged() {
            firstFigure!!.refreshEnabled()
            secondFigure!!.refreshEnabled()
            thirdFigure!!.refreshEnabled()
            checkGameOver()
        }

        override fun onSimpleBonus(points: Int) {
            setPoints(this@MainActivity.points!!.text.toString().toInt() + points, true)
        }

        // Shake is paid for here, once the mix begins, not in onBoostUsed.
        override fun onMixStarted() {
            (SoundPlayer.instance
                ?: SoundPlayer().also { SoundPlayer.instance = it }).playSound(5)
            shakeBoost!!.decrementCount()
            presenter.loadGameInfo("2")
        }

        override fun onComboBonus(points: Int) {
            dropTable?.apply {
                // The combo animation is built with the board's context and drawn over root.
                CustomCombo(context).enterPoints(points, this, this@MainActivity.root!!)
            }
        }

        // The bomb is paid for and reported here once cells are cleared; the game-over check runs
        // only when idRow is 0.
        override fun onCellsCleared(idRow: Int) {
            bombBoost!!.decrementCount()
            presenter.loadGameInfo("1")
            if (idRow == 0) {
                checkGameOver()
            }
        }

        override fun onLineCleared(countInRow: Int, countInCol: Int, idRow: Int) {
            dropTable?.showPointsCombo(countInRow, root!!)
        }
    }

    /**
     * Layer that floating drag views and combo popups are added to.
     */
    @JvmField
    var root: ConstraintLayout? = null
    /**
     * Holds the current score as text and is the only place it is kept; every reader parses it
     * with toInt.
     */
    @JvmField
    var points: TextView? = null
    /**
     * Shows the saved best score as read from preferences in onCreate.
     */
    var maxPoints: TextView? = null
    @JvmField
    var dropTable: DropTableLayout? = null
    var jokerBoost: BoostViewT1? = null
    var shakeBoost: BoostViewT1? = null
    var bombBoost: BoostViewT2? = null
    var turnBoost: BottomBoost? = null
    var refreshBoost: BottomBoost? = null
    @JvmField
    var firstFigure: SelectFigureBtn? = null
    @JvmField
    var secondFigure: SelectFigureBtn? = null
    @JvmField
    var thirdFigure: SelectFigureBtn? = null
    @JvmField
    var leftResultList: SideResultListView? = null
    @JvmField
    var rightResultList: SideResultListView? = null

    @JvmField
    var hideBgView: View? = null
    var topBar: TopBarMainPage? = null
    var maxPointCard: ConstraintLayout? = null
    var pointsCard: ConstraintLayout? = null
    /**
     * Created first in onCreate, because board setup, slot filling and boost binding all use it.
     */
    lateinit var myViewManager: ViewManager

    fun getViewManager() = myViewManager

    /**
     * The single drag in progress, or null when none; the selection listeners set it and
     * touchListener clears it on ACTION_UP.
     */
    var dragView: DragView? = null

    lateinit var preferencesManager: Preferences
    lateinit var presenter: Presenter
    lateinit var analytics: FirebaseAnalytics

    /**
     * Once true, setPoints no longer shows the record popup for the rest of this activity's life.
     */
    var maxPointsReached = false

    // This screen's listener on the shared NetworkMonitor, dropped again at onDestroy
    private var connectionListener: NetworkMonitor.ConnectionListener? = null

    /**
     * -1 while the game runs. checkGameOver sets it to the final score once, after which onPause
     * stops saving the board and leaving the screen calls presenter.resetLists.
     */
    @JvmField
    var pausedPoints = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of the saved bundle stops fragments and dialogs from a previous
        // instance being restored; game state comes from preferences instead.
        super.onCreate(null)

        setContentView(R.layout.activity_main)

        hideSystemBars()

        myViewManager = ViewManager(this)

        root = findViewById(R.id.root)
        points = findViewById(R.id.points)
        maxPoints = findViewById(R.id.maxPoints)
        dropTable = findViewById(R.id.tableLayout)
        firstFigure = findViewById(R.id.figure1)
        secondFigure = findViewById(R.id.figure2)
        thirdFigure = findViewById(R.id.figure3)
        jokerBoost = findViewById(R.id.boostJoker)
        shakeBoost = findViewById(R.id.boostShake)
        bombBoost = findViewById(R.id.boostBomb)
        turnBoost = findViewById(R.id.boostTurn)
        refreshBoost = findViewById(R.id.boostRefresh)
        maxPointCard = findViewById(R.id.cardMaxPoint)
        pointsCard = findViewById(R.id.cardPoints)
        topBar = findViewById(R.id.topBarMainPage)
        leftResultList = findViewById(R.id.leftResultList)
        rightResultList = findViewById(R.id.rightResultList)
        hideBgView = findViewById(R.id.hideBgForRating)

        preferencesManager = Preferences(this)
        presenter = Presenter(this)

        analytics = Firebase.analytics

        maxPoints!!.text = preferencesManager.getPoints()

        // The board gets its listener, root and view manager before it is filled or built below.
        dropTable!!.initLayoutAndListeners(dropTableListener, root!!, myViewManager)

        val myImageViewLeft = findViewById<ImageView>(R.id.testImg3)
        val myImageViewRight = findViewById<ImageView>(R.id.testImg4)
        val dropBg = findViewById<ImageView>(R.id.dropBg)

        val resource1 = resources.getDrawable(R.drawable.bg_for_points)
        val resource2 = resources.getDrawable(R.drawable.bg_for_drop_view2)

        // blurring is optional, a failure leaves the images unset
        try {
            // Both side images blur the same drawable.
            Blurry.with(this).from(resource1.toBitmap()).into(myImageViewLeft)
            Blurry.with(this).from(resource1.toBitmap()).into(myImageViewRight)
        } catch (ex: Exception) {
        }

        // Posted so the loader runs on the UI thread after this method returns and the view is
        // attached.
        dropBg!!.post(BackgroundImageLoader(dropBg, this, resource2))

        // Resuming needs the extra to be present and false and a saved board to exist. A missing
        // extra (null) or true, as sent by a new game from finishGame, starts fresh.
        val isNewGame = intent.extras?.getBoolean("isNewGame")
        if (isNewGame != null && isNewGame != true && preferencesManager.getFields().isNotEmpty()) {
            val figuresMapFromPreferences = preferencesManager.getFields()
            // Entry 0 of the saved list is the score, as onPause writes it; fillBoard receives the
            // whole list.
            setPoints(figuresMapFromPreferences[0], false)
            dropTable!!.fillBoard(figuresMapFromPreferences)
            // Figures are created in posted tasks, after this method returns and after the board
            // has been filled. MainListUpdater restores the saved slots.
            dropTable!!.post(MainListUpdater(this))
            // Runs after MainListUpdater, since both are queued on the same view. An empty saved
            // figure string means that slot had no saved state, so it gets a random figure for the
            // restored score, which is saved at once.
            dropTable!!.post {
                if (preferencesManager.getFigure1().isEmpty()) {
                    firstFigure!!.attach(
                        myViewManager.createRandomFigureView(
                            points!!.text.toString().toInt(),
                            -1
                        ), figureListener, myViewManager
                    )
                    preferencesManager.setFigure1(firstFigure!!.state)
                }

                if (preferencesManager.getFigure2().isEmpty()) {
                    secondFigure!!.attach(
                        myViewManager.createRandomFigureView(
                            points!!.text.toString().toInt(),
                            -1
                        ), figureListener, myViewManager
                    )
                    preferencesManager.setFigure2(secondFigure!!.state)
                }

                if (preferencesManager.getFigure3().isEmpty()) {
                    thirdFigure!!.attach(
                        myViewManager.createRandomFigureView(
                            points!!.text.toString().toInt(),
                            -1
                        ), figureListener, myViewManager
                    )
                    preferencesManager.setFigure3(thirdFigure!!.state)
                }
            }
        } else {
            // A new game starts at 0 points on a fresh board.
            setPoints(0, false)
            dropTable!!.createDarkBoard()
            // MainButtonsUpdater deals the three figures; they are saved at once.
            dropTable!!.post(MainButtonsUpdater(this))
            // Queued after MainButtonsUpdater, so the slots already hold their figures when their
            // states are saved.
            dropTable!!.post {
                preferencesManager.setFigure1(firstFigure!!.state)
                preferencesManager.setFigure2(secondFigure!!.state)
                preferencesManager.setFigure3(thirdFigure!!.state)
            }
        }

        hideBgView?.setOnClickListener(ViewClickHandler(this, 1))

        topBar?.listener = TopBarListener(this)

        loadRatings()
        presenter.loadBoosts()
        presenter.verifyUser()

        (NetworkMonitor.instance
            ?: NetworkMonitor().also { NetworkMonitor.instance = it })
            .apply {
                // The application context is stored because the monitor is process-wide and
                // outlives this activity.
                this.context = this@MainActivity.applicationContext
                // The monitor holds one listener, so this replaces any earlier screen's listener.
                // On reconnect a logged-in user with a token gets boosts and ratings reloaded;
                // otherwise the user is verified again.
                this.listener = object : NetworkMonitor.ConnectionListener {
                    override fun onDisconnected() {
                        setInternetState(false)
                        topBar?.imageBgShop?.alpha = 0.2f
                        topBar?.shop?.alpha = 0.2f
                        loadRatings()
                    }

                    override fun onConnected() {
                        setInternetState(true)
                        topBar?.imageBgShop?.alpha = 1f
                        topBar?.shop?.alpha = 1f
                        if (presenter.storage.getLoginInfo() != null
                            && presenter.storage.getLoginInfo()?.token != null
                        ) {
                            presenter.loadBoosts()
                            loadRatings()
                            return
                        }
                        presenter.verifyUser()
                    }
                }
                // Kept so onDestroy can tell whether the monitor still holds this screen's
                // listener.
                connectionListener = this.listener
                // checkConnection is called only while the monitor has no handler, so later
                // creations of this screen do not call it again once the handler is set.
                if (handler == null) checkConnection()
            }

        // The interstitial manager is static, so each new game screen rebinds it to itself; the
        // empty AdListener keeps the interface defaults.
        InterstitialManager.activityProvider = ads.ActivityProvider(this)
        InterstitialManager.adListener = object : AdListener {}
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL)
        IntegrationHelper.validateIntegration(this)
    }

    /**
     * The board is saved only while the game runs; after game over pausedPoints is no longer -1
     * and nothing is written.
     */
    override fun onPause() {
        if (pausedPoints == -1) {
            val table = dropTable!!
            val currentPoints = points!!.text.toString().toInt()
            // the first entry is the score, then the 9x9 cells row by row
            val gameState = ArrayList<Int>()
            gameState.add(currentPoints)
            for (row in 0 until 9) {
                for (column in 0 until 9) {
                    // Every cell must be a TableRow child holding an Int tag, otherwise the cast
                    // throws. The list ends up 1 + 81 = 82 entries long.
                    gameState.add((table.getChildAt(row) as TableRow).getChildAt(column).tag as Int)
                }
            }
            preferencesManager.setFields(gameState)
            preferencesManager.setFigure1(firstFigure!!.state)
            preferencesManager.setFigure2(secondFigure!!.state)
            preferencesManager.setFigure3(thirdFigure!!.state)
        }
        super.onPause()
        IronSource.onPause(this)
        Timber.i("закрыл страницу с Игрой")
    }

    /**
     * The identity check (===) leaves a listener registered by a newer game screen in place.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A newer game screen may already have set its own listener, which stays.
        if (NetworkMonitor.instance?.listener === connectionListener) NetworkMonitor.instance?.listener = null
    }

    /**
     * On every start the boosts and shop icon are synced with the monitor's stored connected flag,
     * creating the monitor if it does not exist yet.
     */
    override fun onStart() {
        super.onStart()
        val availability = (NetworkMonitor.instance
            ?: NetworkMonitor().also { NetworkMonitor.instance = it }).connected
        setInternetState(availability)
        if (availability) {
            topBar?.imageBgShop?.alpha = 1f
            topBar?.shop?.alpha = 1f
        } else {
            topBar?.imageBgShop?.alpha = 0.2f
            topBar?.shop?.alpha = 0.2f
        }
        Timber.i("открыл страницу с Игрой")
    }

    /**
     * True only when all five boost counts are zero.
     */
    fun allBoostsUsed(): Boolean =
        jokerBoost!!.countBoosts == 0
                && shakeBoost!!.countBoosts == 0
                && bombBoost!!.countBoosts == 0
                && turnBoost!!.countBoosts == 0
                && refreshBoost!!.countBoosts == 0

    /**
     * Animates in joker, bomb and shake; turn and refresh are not touched here.
     */
    fun resetBoosts() {
        jokerBoost?.animateIn()
        bombBoost?.animateIn()
        shakeBoost?.animateIn()
    }

    /**
     * True when any of the three slots reports isInactive.
     */
    fun hasAnyFigureSet(): Boolean =
        firstFigure!!.isInactive() || secondFigure!!.isInactive() || thirdFigure!!.isInactive()

    fun setInternetState(hasInternet: Boolean) {
        jokerBoost?.setStateInternetExist(hasInternet)
        shakeBoost?.setStateInternetExist(hasInternet)
        bombBoost?.setStateInternetExist(hasInternet)
        turnBoost?.setStateInternetExist(hasInternet)
        refreshBoost?.setStateInternetExist(hasInternet)
    }

    /**
     * Bomb, turn and refresh are bound with bindBoost and shake and joker with setBoost, all with
     * boostListener; only the bomb also gets the view manager, which it needs to build its drag
     * copy. Boost taps are handled only after this has run.
     */
    fun initBoosts(
        countBomb: Int,
        countShake: Int,
        countJoker: Int,
        countTurn: Int,
        countRefresh: Int
    ) {
        bombBoost!!.bindBoost(BoostViewT1.BoostType.BOMB, countBomb, boostListener, myViewManager)
        shakeBoost!!.setBoost(BoostViewT1.BoostType.SHAKE, countShake, boostListener)
        jokerBoost!!.setBoost(BoostViewT1.BoostType.JOKER, countJoker, boostListener)
        turnBoost!!.bindBoost(BoostViewT1.BoostType.TURN, countTurn, boostListener)
        refreshBoost!!.bindBoost(BoostViewT1.BoostType.REFRESH, countRefresh, boostListener)
    }

    /**
     * Changes the counts only; types and listeners set by initBoosts stay as they are.
     */
    fun setBoostCounts(bomb: Int, shake: Int, joker: Int, turn: Int, refresh: Int) {
        bombBoost!!.setCountFouUseQuery(bomb)
        shakeBoost!!.setCountFouUseQuery(shake)
        jokerBoost!!.setCountFouUseQuery(joker)
        turnBoost!!.setCountFouUseQuery(turn)
        refreshBoost!!.setCountFouUseQuery(refresh)
    }

    /**
     * Writes the score and passes it to both rating widgets. The record popup fires only when a
     * positive best exists, the new score is above it and no record was shown yet: best "250" with
     * 240 returns, 260 shows it, and a best of 0 never does.
     */
    fun setPoints(pointsNumber: Int, waitAnimationTime: Boolean) {
        points?.text = pointsNumber.toString()

        topBar?.globalRating?.updateRating(pointsNumber)
        topBar?.localRating?.updateRating(pointsNumber)

        if (preferencesManager.getPoints().toInt() <= 0 || pointsNumber <= preferencesManager.getPoints()
                .toInt() || maxPointsReached
        ) {
            return
        }
        maxPointsReached = true
        // The "record beaten" popup and the card pulses.
        root!!.post(LayoutSetupRunnable(this))
        // True from board-clearing callbacks, where the max card is hidden 500 ms later;
        // placements hide it on the next frame.
        if (waitAnimationTime) {
            Handler(Looper.getMainLooper()).postDelayed({ maxPointCard?.visibility = View.GONE }, 500L)
        } else {
            maxPointCard!!.post { maxPointCard?.visibility = View.GONE }
        }
    }

    /**
     * The game ends when no slot isActive; the final score is captured once into pausedPoints
     * before the game-over dialog.
     */
    fun checkGameOver() {
        if (!firstFigure!!.isActive()
            && !secondFigure!!.isActive()
            && !thirdFigure!!.isActive()
        ) {
            if (pausedPoints == -1) {
                pausedPoints = points!!.text.toString().toInt()
            }
            finishGame()
        } else {
            // Otherwise boosts animate in when any slot is inactive.
            if (hasAnyFigureSet()) {
                resetBoosts()
            }
            // Counts active slots, e.g. active, inactive, inactive gives 1.
            val countAvailableFigures = (if (firstFigure!!.isActive()) 1 else 0) +
                    (if (secondFigure!!.isActive()) 1 else 0) +
                    (if (thirdFigure!!.isActive()) 1 else 0)
            // The offer dialog appears only with exactly one active slot, at least one inactive
            // slot, every boost at zero and an online, logged-in user.
            if (countAvailableFigures == 1
                && hasAnyFigureSet()
                && allBoostsUsed()
                && DialogUtils.isNetworkConnected(this@MainActivity)
                && presenter.storage.getLoginInfo() != null
                && presenter.storage.getLoginInfo()?.token != null
            ) {
                (SoundPlayer.instance
                    ?: SoundPlayer().also { SoundPlayer.instance = it }).playSound(8)
                Timber.i("Магазин")
                OfferDialog().show(
                    supportFragmentManager,
                    OfferDialog::class.java.canonicalName
                )
            }
        }
    }

    /**
     * Asks for a store review when the throttle allows, then shows the game-over dialog with the
     * score and whether all boosts are used.
     */
    fun finishGame() {
        val now = System.currentTimeMillis()
        val reviewPreferences = presenter.storage
        // ask for a review at most once every five days
        if (reviewPreferences.prefs.getLong(reviewPreferences.reviewsLastRequestKey, 0L) + 432000000 <= now) {
            val savePreferences = presenter.storage
            // The time is stored before the request, so a failed request still waits the full
            // interval.
            savePreferences.prefs.edit().putLong(savePreferences.reviewsLastRequestKey, now).apply()
            val manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->                   // указываем что сделать после загрузки
                if (task.isSuccessful) {
                    val reviewInfo = task.result                     // достаём что загрузилось
                    manager.launchReviewFlow(
                        this,
                        reviewInfo
                    )              // запускаем запрос отзыва
                }
            }
        }

        val currentPoints = points!!.text.toString().toInt()
        val allBoostsUsed = allBoostsUsed()
        GameOverDialog(currentPoints, allBoostsUsed,
            object : GameOverDialog.GameOverListener {
                // The score is submitted only when positive, the lists are reset, and the back
                // flow then decides whether an interstitial is shown.
                override fun onClose(currentPoints: Int) {
                    if (currentPoints > 0) {
                        presenter.loadGamesCount(
                            currentPoints,
                            topBar!!.ratingGlobal,
                            topBar!!.ratingLocal
                        )
                    }
                    presenter.resetLists()
                    onBackPressed()
                }

                override fun onShop() {
                    showInfoDialog()
                }

                override fun onBoost() {
                    resetBoosts()
                }

                override fun onNewGame(resultPoints: Int) {
                    // The score is submitted and the new game started only after the interstitial
                    // closes; the new screen gets isNewGame true so it skips the saved board.
                    InterstitialManager.showInterstitial(object : InterstitialManager.Callback {
                        override fun onAdClosed() {
                            if (resultPoints > 0) {
                                presenter.loadGamesCount(
                                    resultPoints,
                                    topBar!!.ratingGlobal,
                                    topBar!!.ratingLocal
                                )
                            }
                            Timber.i("Новая игра")
                            startActivity(
                                Intent(
                                    this@MainActivity,
                                    MainActivity::class.java
                                ).putExtra(
                                    "isNewGame",
                                    true
                                )
                            )
                            finish()
                        }
                    })
                }
            }
        ).show(supportFragmentManager, GameOverDialog::class.java.canonicalName)
    }

    /**
     * Opens the market. If its data is unavailable boosts are reloaded, and on close the game-over
     * and offer checks run again with the current boost counts.
     */
    fun showInfoDialog() {
        MarketDialog().apply {
            listener = object : MarketDialog.MarketListener {
                override fun onDataUnavailable() {
                    this@MainActivity.presenter.loadBoosts()
                }

                override fun onClose(isBuy: Boolean) {
                    checkGameOver()
                }

                override fun onDismiss() {}
            }
        }.show(supportFragmentManager, MarketDialog::class.java.canonicalName)
    }

    /**
     * Requests ratings for the higher of the current score and the saved best, e.g. current 40
     * with best 300 asks for 300, current 350 asks for 350.
     */
    fun loadRatings() {
        var currentPoints = points!!.text.toString().toInt()
        val savedMaxPoints = presenter.storage.getPoints().toInt()
        if (currentPoints <= savedMaxPoints) {
            currentPoints = savedMaxPoints
        }
        presenter.loadRatings(currentPoints)
    }

    /**
     * Scope "world" fills the global widget with the alt adapter; any other scope fills the local
     * one. Nothing happens without a top bar, and the widget is made visible only when it exists.
     */
    fun showRatings(
        max: Int,
        scope: String,
        points: String,
        ratings: List<TopUsersItem>?
    ) {
        val page = topBar ?: return
        if (scope == "world") {
            page.globalRating?.bind(
                max,
                points,
                scope,
                ratings,
                RatingToTopBarAltAdapter(page)
            )
            (page.globalRating ?: return).visibility = View.VISIBLE
        } else {
            page.localRating?.bind(
                max,
                points,
                scope,
                ratings,
                RatingToTopBarAdapter(page)
            )
            (page.localRating ?: return).visibility = View.VISIBLE
        }
    }

    /**
     * Under 100 points the user goes straight to the start screen; at 100 or more, e.g. 100
     * exactly, an interstitial is shown first. Lists are reset only when the game has already
     * ended.
     */
    override fun onBackPressed() {
        if (points!!.text.toString().toInt() < 100) {
            if (pausedPoints != -1) {
                presenter.resetLists()
            }
            startActivity(Intent(this, StartActivity::class.java));
            finish()
        } else {
            InterstitialManager.showInterstitial(
                object : InterstitialManager.Callback {
                    override fun onAdClosed() {
                        if (pausedPoints != -1) {
                            presenter.resetLists()
                        }
                        startActivity(
                            Intent(
                                this@MainActivity,
                                StartActivity::class.java
                            )
                        )
                        finish()
                    }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    /**
     * The bars are hidden again whenever the window regains focus, such as after a dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemBars()
        }
    }

    /**
     * From Android R the insets controller hides both bars and lets a swipe show them briefly;
     * older versions use sticky immersive flags on the decor view.
     */
    fun hideSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            if (window.insetsController != null) {
                window.insetsController!!.hide(
                    WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                )
                window.insetsController!!.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * Swaps the reference only; the click listener set in onCreate stays on whichever view it was
     * set on.
     */
    fun setHideBgForRating(hideBgForRating: View?) {
        hideBgView = hideBgForRating
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
