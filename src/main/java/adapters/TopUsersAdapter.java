/*
 * Binds rating rows for a RecyclerView: each TopUsersItem fills one inflated item_top_user row
 * with its position, a flag emoji built from its country, and its best result. The row count is
 * always the size of the list given at construction. Rows whose best result matches currentMax get
 * the highlight colour and bold points, and every other row is set back to the normal colour and
 * weight.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.talnero.R;
import com.talnero.talnero.data.model.TopUsersItem;

import java.util.List;

import app.ui.DialogUtils;

/**
 * Rows of the place-in-rating list: position, country flag and best result. The row whose best
 * result equals the player's (currentMax) is shown bold and pink.
 */
public final class TopUsersAdapter extends RecyclerView.Adapter<TopUsersAdapter.Holder> {

    public final Context context;
    public final List<TopUsersItem> items;
    public final String currentMax;

    public TopUsersAdapter(Context context, List<TopUsersItem> items, String currentMax) {
        this.context = context;
        this.items = items;
        this.currentMax = currentMax;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_top_user, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TopUsersItem item = items.get(position);
        // The match is plain string equality, so "100" and "0100" differ. A null currentMax
        // highlights no row, and several rows with the same best result are all highlighted.
        boolean own = currentMax != null && currentMax.equals(item.getBest_result());
        holder.position.setText(String.valueOf(item.getPosition()));
        holder.flag.setText(DialogUtils.flagEmoji(item.getCountry()));
        holder.points.setText(item.getBest_result());
        // Both branches set colour and weight because holders are recycled: a holder reused from a
        // highlighted row would otherwise keep its pink text and bold points.
        int color = context.getResources().getColor(own ? R.color.pink : R.color.rating_row_text);
        holder.position.setTextColor(color);
        holder.points.setTextColor(color);
        holder.points.setTypeface(null, own ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView position;
        public final TextView flag;
        public final TextView points;

        public Holder(View view) {
            super(view);
            position = view.findViewById(R.id.position);
            flag = view.findViewById(R.id.flag);
            points = view.findViewById(R.id.points);
        }
    }
}
