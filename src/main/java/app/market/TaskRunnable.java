/*
 * Runnable that does one of three jobs picked by kind, with target cast to that job's class. Kind
 * 0 calls hide on an OfferDialog's presenter, kind 1 advances a LearningToPlayActivity's stage,
 * and any other kind schedules a BoostPopAnimation for a BoostViewT1.
 */
package app.market;

import android.os.Handler;
import android.os.Looper;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;
import com.talnero.talnero.view.round_button.BoostViewT1;

import app.roundview.BoostPopAnimation;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public TaskRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch(kind) {

      default:
        BoostViewT1 boostViewT1 = (BoostViewT1) target;
        t2.c_2.i(boostViewT1, "this$0");
        // start the pop animation after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new BoostPopAnimation(boostViewT1), 150L);
        return;

      case 0:
        OfferDialog offerDialog = (OfferDialog) target;
        t2.c_2.i(offerDialog, "this$0");
        offerDialog.getPresenter().hide();
        return;

      case 1:
        LearningToPlayActivity learningToPlayActivity = (LearningToPlayActivity) target;
        t2.c_2.i(learningToPlayActivity, "this$0");
        LearningToPlayActivity.advanceStage(learningToPlayActivity);
        return;
    }
  }
}
