/*
 * Success handler for MainPresenter.loadBoosts: reads the same five boost counts from an
 * AllBoostsResponse, gives them to initBoosts on the main activity, calls hide() and then d() on
 * the container that holds this request's observer. It differs from BoostsCountConsumer only in
 * using initBoosts and in calling hide().
 */
package app.main;

import com.talnero.talnero.data.model.AllBoostsItem;
import com.talnero.talnero.data.model.AllBoostsResponse;

import app.boost.BoostItemUtils;

public final class BoostsResponseConsumer implements dc.b_2 {
    public final MainPresenter presenter;
    public final bc.a_2 disposables;

    @Override
    public final void a(Object object) {
        MainPresenter mainPresenter = this.presenter;
        bc.a_2 compositeDisposable = this.disposables;
        AllBoostsResponse allBoostsResponse = (AllBoostsResponse)object;
        t2.c_2.i(mainPresenter, "this$0");
        t2.c_2.i(compositeDisposable, "$cd");
        // A boost that is not listed stays 0; a repeated name keeps the last item's count.
        int bombCount = 0;
        int shakeCount = 0;
        int changeCount = 0;
        int jokerCount = 0;
        int rotateCount = 0;
        for (AllBoostsItem allBoostsItem : allBoostsResponse.getResponse()) {
            String key = allBoostsItem.getName_boost();
            // Items with a null name are skipped rather than switched on.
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
        // The order is bomb, shake, joker, rotate, change, matching the all-zero call that
        // loadBoosts makes when offline.
        mainPresenter.mainView.initBoosts(bombCount, shakeCount, jokerCount, rotateCount, changeCount);
        // Pairs with the show() that loadBoosts makes before subscribing.
        mainPresenter.hide();
        compositeDisposable.d();
    }

    public BoostsResponseConsumer(MainPresenter mainPresenter, bc.a_2 compositeDisposable) {
        this.presenter = mainPresenter;
        this.disposables = compositeDisposable;
    }
}
