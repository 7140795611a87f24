package ui.boost;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.talnero.talnero.R;
import com.talnero.talnero.view.round_button.BoostViewT1;

import java.util.List;

import app.roundview.ShopBoostView;
import app.ui.DialogUtils;
import app.ui.SoundPlayer;
import kotlin.Pair;

/**
 * "Boosts received": one chip per granted pair (boost id "1".."6" as in ShopItem, count). OK or a
 * tap on the panel closes it.
 */
public class RalteZa extends DialogFragment {
    /** Pairs of boost id and count. */
    public List<Pair<String, String>> goods;

    private static final BoostViewT1.BoostType[] TYPES = {BoostViewT1.BoostType.BOMB, BoostViewT1.BoostType.SHAKE,
            BoostViewT1.BoostType.JOKER, BoostViewT1.BoostType.TURN, BoostViewT1.BoostType.REFRESH, BoostViewT1.BoostType.NO_ADS};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_boosts_received, container, false);
        LinearLayout box = view.findViewById(R.id.itemBox);
        if (goods != null) {
            for (Pair<String, String> item : goods) {
                ShopBoostView boost = new ShopBoostView(requireContext());
                boost.showBoost(TYPES[Integer.parseInt(item.getFirst()) - 1], item.getSecond());
                box.addView(boost);
            }
        }
        DialogUtils.setClickAnimation(view.findViewById(R.id.btnOk), new DialogUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                if (SoundPlayer.instance == null) {
                    SoundPlayer.instance = new SoundPlayer();
                }
                SoundPlayer.instance.playSound(1);
                dismiss();
            }
        });
        view.findViewById(R.id.mainView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(-1, -1);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
