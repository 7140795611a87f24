/*
 * Turns an AllBoostsResponse into five per-boost counts and pushes them to the main activity with
 * setBoostCounts, then calls d() on the bc.a_2 it was built with. Items are matched by boost name,
 * and the presenter and the container come in through the constructor.
 */
package app.main;

import com.talnero.talnero.data.model.AllBoostsItem;
import com.talnero.talnero.data.model.AllBoostsResponse;

import app.boost.BoostItemUtils;

public final class BoostsCountConsumer implements dc.b_2 {
    public final MainPresenter presenter;
    public final bc.a_2 disposables;

    @Override
    public final void a(Object object) {
        MainPresenter mainPresenter = this.presenter;
        bc.a_2 compositeDisposable = this.disposables;
        AllBoostsResponse allBoostsResponse = (AllBoostsResponse)object;
        t2.c_2.i(mainPresenter, "this$0");
        t2.c_2.i(compositeDisposable, "$cd");
        // Every count starts at 0, so a boost absent from the response is reported as 0; if a name
        // appears twice, the later item's count wins.
        int bombCount = 0;
        int shakeCount = 0;
        int changeCount = 0;
        int jokerCount = 0;
        int rotateCount = 0;
        for (AllBoostsItem allBoostsItem : allBoostsResponse.getResponse()) {
            String key = allBoostsItem.getName_boost();
            // Items without a name are skipped, and any name other than the five cases matches
            // nothing and is ignored.
            if (key == null) continue;
            switch (key) {
                case "bomb": {
                    bombCount = BoostItemUtils.requireCount(allBoostsItem, "i.count");
                    break;
                }
                case "rotate": {
                    rotateCount = BoostItemUtils.requireCount(allBoostsItem, "i.count");
                    break;
                }
                case "joker": {
                    jokerCount = BoostItemUtils.requireCount(allBoostsItem, "i.count");
                    break;
                }
                case "shake": {
                    shakeCount = BoostItemUtils.requireCount(allBoostsItem, "i.count");
                    break;
                }
                case "change": {
                    changeCount = BoostItemUtils.requireCount(allBoostsItem, "i.count");
                }
            }
        }
        // The argument order differs from the order of the locals: bomb, shake, joker, rotate,
        // change. For example, bomb 3 and joker 2 arrive as (3, 0, 2, 0, 0).
        mainPresenter.mainView.setBoostCounts(bombCount, shakeCount, jokerCount, rotateCount, changeCount);
        compositeDisposable.d();
    }

    public BoostsCountConsumer(MainPresenter mainPresenter, bc.a_2 compositeDisposable) {
        this.presenter = mainPresenter;
        this.disposables = compositeDisposable;
    }
}
