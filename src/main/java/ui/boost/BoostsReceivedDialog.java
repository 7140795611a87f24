/*
 * Full-screen dialog that adds one ShopBoostView per entry of goods to itemBox, in list order.
 * goods must be set before the view is created, and if it is null the box stays empty.
 */
package ui.boost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnero.talnero.R;
import com.talnero.talnero.view.round_button.BoostViewT1;

import java.util.List;

import app.roundview.ShopBoostView;
import app.ui.FullScreenDialog;
import kotlin.Pair;

/**
 * "Boosts received": one chip per granted pair (boost id "1".."6" as in ShopItem, count). OK or a
 * tap on the panel closes it.
 */
public class BoostsReceivedDialog extends FullScreenDialog {
    /** Pairs of boost id and count. */
    public List<Pair<String, String>> goods;

    /**
     * The position is the boost id minus one: "1" gives BOMB and "6" gives NO_ADS.
     */
    private static final BoostViewT1.BoostType[] TYPES = {BoostViewT1.BoostType.BOMB, BoostViewT1.BoostType.SHAKE,
            BoostViewT1.BoostType.JOKER, BoostViewT1.BoostType.TURN, BoostViewT1.BoostType.REFRESH, BoostViewT1.BoostType.NO_ADS};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_boosts_received, container, false);
        LinearLayout box = view.findViewById(R.id.itemBox);
        if (goods != null) {
            for (Pair<String, String> item : goods) {
                ShopBoostView boost = new ShopBoostView(requireContext());
                // A non-numeric id throws NumberFormatException and an id outside 1 to 6 throws
                // ArrayIndexOutOfBoundsException; the count string is passed on unchanged.
                boost.showBoost(TYPES[Integer.parseInt(item.getFirst()) - 1], item.getSecond());
                box.addView(boost);
            }
        }
        closeOn(view.findViewById(R.id.btnOk), view.findViewById(R.id.mainView));
        return view;
    }
}
