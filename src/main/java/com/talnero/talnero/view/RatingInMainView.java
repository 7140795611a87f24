/*
 * Rating badge that shows a country icon and the user's place, backed by a list of TopUsersItem
 * entries scanned from the top. bind stores the points, place, country and list, inserts a
 * synthetic entry for the current user before the first entry with a lower result, and renumbers
 * everyone around it. updateRating later moves that entry when the points rise and may ask the
 * listener to load more for a world rating. Both keep listRatingSlice as a window around the user
 * through updateVisibleSlice. bind must run first, since updateRating does nothing while
 * listRating is null.
 */
package com.talnero.talnero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnero.talnero.R;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.data.model.TopUsersItem;

import app.cache.AppPreferences;
import app.ui.DialogUtils;
import app.ui.events.CountryClickHandler;

import java.util.ArrayList;
import java.util.List;

import collections.ListUtils;

import intrinsics.Checks;

public final class RatingInMainView extends FrameLayout {
    public static final int INITIAL_VALUE;
    /**
     * The user's best score; updateRating acts only when a higher value arrives.
     */
    public int points;

    /**
     * The place as text, shown in the place label. It may be null or "-1", and getRating reports
     * both as "0".
     */
    public String placeInTheRating;

    public List<TopUsersItem> listRating;

    /**
     * A window around the user's entry. It holds the same TopUsersItem objects as listRating, so
     * later renumbering shows through it.
     */
    public List<TopUsersItem> listRatingSlice;

    public RatingListener listener;

    public AppPreferences preferencesManager;

    public TextView icoText;

    public String country;

    public TextView place;

    static {
        INITIAL_VALUE = 0;
    }

    public RatingInMainView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Checks.checkNotNull(context);
        View view = inflate(getContext(), R.layout.custom_view_rating_in_main, this);
        View findViewById = view.findViewById(R.id.icoText);
        Checks.checkNotNullExpressionValue(findViewById, "view!!.findViewById(R.id.icoText)");
        setIcoText((TextView) findViewById);
        View findViewById2 = view.findViewById(R.id.place);
        Checks.checkNotNullExpressionValue(findViewById2, "view!!.findViewById(R.id.place)");
        setPlace((TextView) findViewById2);
        // No method of this class makes the view visible again.
        setVisibility(View.INVISIBLE);

        Context contextThis = getContext();
        Checks.checkNotNullExpressionValue(contextThis, "context");
        // Needed for the world rating, where the user's country comes from the stored login info.
        this.preferencesManager = new AppPreferences(contextThis);
    }

    public final void updateRating(int newPoints) {
        // Equal or smaller points are ignored: with points 500, a call with 500 or 400 leaves
        // everything as it is.
        if (this.points < newPoints) {
            this.points = newPoints;
            List<TopUsersItem> users = listRating;
            if (users != null) {
                // Drop the user's previous entry and move everyone below it up one place
                int removedIndex = -1;
                int index = 0;
                int size = users.size();
                // Only the first current-user entry is removed, and each entry after it moves up
                // one place. For example, places 1,2,3,4 with the user at index 1 become 1,2,3.
                while (true) {
                    if (index >= size) {
                        break;
                    }
                    int nextIndex = index + 1;
                    if (users.get(index).isCurrentUser()) {
                        users.remove(index);
                        removedIndex = index;
                        break;
                    }
                    index = nextIndex;
                }
                if (removedIndex != -1) {
                    int newSize = users.size();
                    for (int j = removedIndex; j < newSize; j++) {
                        TopUsersItem user = users.get(j);
                        user.setPlace(user.getPlace() - 1);
                    }
                }
                if (users != null) {
                    TopUsersItem topUsersItem = new TopUsersItem();
                    String userCountry;
                    // A world rating has no country of its own, so the user's country is taken
                    // from the login info. That info must exist, or Checks throws.
                    if (!Checks.areEqual(this.country, "world")) {
                        userCountry = this.country;
                    } else {
                        AppPreferences appPreferences = this.preferencesManager;
                        LoginItem loginItem = appPreferences == null ? null : appPreferences.getLoginInfo();
                        Checks.checkNotNull(loginItem);
                        userCountry = loginItem.getCountry();
                    }
                    topUsersItem.setCountry(userCountry);
                    topUsersItem.setBest_result(String.valueOf(newPoints));
                    topUsersItem.setCurrentUser(true);
                    int position = 0;
                    int count = users.size();
                    while (true) {
                        if (position >= count) {
                            position = -1;
                            break;
                        }
                        int nextPosition = position + 1;
                        // An entry without a result marks an empty rating. The list is replaced by
                        // the user alone at place 1, the slice holds just that entry, and the
                        // method returns without renumbering or loading more.
                        if (users.get(position).getBest_result() == null) {
                            users.clear();
                            topUsersItem.setPlace(1);
                            users.add(topUsersItem);
                            String valueOf = String.valueOf(topUsersItem.getPlace());
                            setPlaceInTheRating(valueOf);
                            getPlace().setText(valueOf);
                            setListRatingSlice(new ArrayList<>());
                            List<TopUsersItem> slice = getListRatingSlice();
                            if (slice != null) {
                                slice.add(topUsersItem);
                            }
                            return;
                        }
                        String bestResult = users.get(position).getBest_result();
                        Checks.checkNotNullExpressionValue(bestResult, "it[i].best_result");
                        // The comparison is strict, so the user lands below entries with an equal
                        // score. Example: results 900,500,300 at places 1,2,3 with new points 600
                        // put the user at index 1, place 2, before the 500 entry. A non-numeric
                        // result throws from parseInt outside the try blocks.
                        if (Integer.parseInt(bestResult) < getPoints()) {
                            topUsersItem.setPlace(users.get(position).getPlace());
                            users.add(position, topUsersItem);
                            String valueOf = String.valueOf(topUsersItem.getPlace());
                            setPlaceInTheRating(valueOf);
                            getPlace().setText(valueOf);
                            break;
                        }
                        position = nextPosition;
                    }
                    if (position == -1) {
                        try {
                            // The user goes last, one place below the last entry, or at place 1
                            // when the list held only the user's own old entry.
                            topUsersItem.setPlace(users.isEmpty() ? 1 : users.get(users.size() - 1).getPlace() + 1);
                            users.add(topUsersItem);
                            String valueOf2 = String.valueOf(topUsersItem.getPlace());
                            setPlaceInTheRating(valueOf2);
                            getPlace().setText(valueOf2);
                            // The slice and the load check both use the user's new last index.
                            updateVisibleSlice(users.size() - 1);
                            loadMoreIfNeeded(users.size() - 1);
                        } catch (Exception ignored) {
                        }
                    }
                    if (position != -1) {
                        try {
                            // The slice and load check run before renumbering. Because the slice
                            // holds the same objects, it shows the corrected places afterwards.
                            updateVisibleSlice(position);
                            loadMoreIfNeeded(position);
                            int size2 = users.size();
                            // Entries after the user count up from the user's place and entries
                            // before it count down. Continuing the example, 900,600,500,300 end at
                            // places 1,2,3,4.
                            for (int j = position + 1; j < size2; j++) {
                                TopUsersItem user = users.get(j);
                                user.setPlace(users.get(j - 1).getPlace() + 1);
                            }
                            for (int j = position - 1; j >= 0; j--) {
                                TopUsersItem user = users.get(j);
                                user.setPlace(users.get(j + 1).getPlace() - 1);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    public final void bind(int points,
                           String placeInTheRating,
                           String country,
                           List<TopUsersItem> listRating,
                           RatingListener ratingListener) {
        this.points = points;
        this.placeInTheRating = placeInTheRating;
        this.listRating = listRating;
        this.listener = ratingListener;
        this.country = country;
        // "world" and "errCountry" each get a fixed emoji; any other value gets the icon
        // DialogUtils.flagEmoji builds from the country string.
        if (Checks.areEqual(country, "world")) {
            getIcoText().setText("\ud83c\udf0e");
        } else if (Checks.areEqual(country, "errCountry")) {
            getIcoText().setText("\ud83c\udff4\u200d\u2620\ufe0f");
        } else {
            getIcoText().setText(DialogUtils.flagEmoji(country));
        }
        // With no list, the place shows "?" and clicks are turned off.
        if (listRating != null) {
            getPlace().setText(placeInTheRating);
            List<TopUsersItem> users = this.listRating;
            if (users != null) {
                int position = -1;
                boolean emptyRating = false;
                // The list is sorted in place by ListUtils before the insert. It is the caller's
                // own list object, so the caller sees the sorting and the inserted entry.
                ListUtils.sort(users);
                TopUsersItem topUsersItem = new TopUsersItem();
                String userCountry;
                if (!Checks.areEqual(this.country, "world")) {
                    userCountry = this.country;
                } else {
                    AppPreferences appPreferences = this.preferencesManager;
                    LoginItem loginInfo = appPreferences == null ? null : appPreferences.getLoginInfo();
                    Checks.checkNotNull(loginInfo);
                    userCountry = loginInfo.getCountry();
                }
                topUsersItem.setCountry(userCountry);
                topUsersItem.setBest_result(String.valueOf(this.points));
                topUsersItem.setCurrentUser(true);
                String savedPlace = this.placeInTheRating;
                // placeInTheRating must be non-null numeric text here: null throws through Checks
                // and other text throws from parseInt. Its value becomes the user's place, and the
                // neighbours are renumbered relative to it.
                Checks.checkNotNull(savedPlace);
                topUsersItem.setPlace(Integer.parseInt(savedPlace));
                int index = 0;
                int size = users.size();
                while (true) {
                    if (index >= size) {
                        break;
                    }
                    int nextIndex = index + 1;
                    if (users.get(index).getBest_result() == null) {
                        users.clear();
                        topUsersItem.setPlace(1);
                        users.add(topUsersItem);
                        String valueOf = String.valueOf(topUsersItem.getPlace());
                        setPlaceInTheRating(valueOf);
                        getPlace().setText(valueOf);
                        setListRatingSlice(new ArrayList<>());
                        List<TopUsersItem> slice = getListRatingSlice();
                        if (slice != null) {
                            slice.add(topUsersItem);
                        }
                        emptyRating = true;
                        break;
                    }
                    String bestResult = users.get(index).getBest_result();
                    Checks.checkNotNullExpressionValue(bestResult, "it[i].best_result");
                    // Same strict rule as in updateRating. If no entry scores lower, the user is
                    // appended and position becomes the last index.
                    if (Integer.parseInt(bestResult) < this.points) {
                        users.add(index, topUsersItem);
                        position = index;
                        break;
                    }
                    index = nextIndex;
                }
                // A rating without results holds only the current user, so there is nothing to renumber
                if (!emptyRating) {
                    if (position == -1) {
                        users.add(topUsersItem);
                        position = users.size() - 1;
                    }
                    // Example: placeInTheRating "42" with the user inserted at index 3 gives the
                    // three entries above places 39, 40 and 41, and the entries below 43, 44 and
                    // so on. Unlike updateRating, bind removes no existing current-user entry and
                    // never calls loadMoreIfNeeded.
                    updateVisibleSlice(position);
                    int size2 = users.size();
                    for (int j = position + 1; j < size2; j++) {
                        users.get(j).setPlace(users.get(j - 1).getPlace() + 1);
                    }
                    for (int j = position - 1; j >= 0; j--) {
                        users.get(j).setPlace(users.get(j + 1).getPlace() - 1);
                    }
                }
            }
            // Clicks go to a CountryClickHandler built from this view, the listener and the
            // country.
            setOnClickListener(new CountryClickHandler(this, ratingListener, country));
            return;
        }
        getPlace().setText("?");
        setOnClickListener(null);
    }

    public final void loadMoreIfNeeded(int position) {
        // Only a world rating loads more. Near an edge means among the first five or the last five
        // positions: with 20 entries, positions 0 to 4 and 15 to 19 call onLoadMore, while 5 to 14
        // do not. listRating must be non-null once position is 5 or more.
        if (Checks.areEqual(this.country, "world")) {
            boolean nearEdge = false;
            if (position < 5) {
                nearEdge = true;
            } else {
                List<TopUsersItem> list = this.listRating;
                Checks.checkNotNull(list);
                if (position > list.size() - 6) {
                    nearEdge = true;
                }
            }
            if (nearEdge) {
                RatingListener ratingListener = this.listener;
                if (ratingListener != null) {
                    ratingListener.onLoadMore();
                }
            }
        }
    }

    // Keeps up to three entries on each side of the given position
    public final void updateVisibleSlice(int position) {
        // A window that would start before index 0 is shifted right by the same amount, but at the
        // end it is only cut off. Example with 10 entries: position 1 gives indices 0 to 6, and
        // position 9 gives 6 to 9.
        int from = position - 3;
        int to = position + 3;
        if (from < 0) {
            to += from * -1;
            from = 0;
        }
        List<TopUsersItem> listRating2 = this.listRating;
        Checks.checkNotNull(listRating2);
        if (to > listRating2.size() - 1) {
            List<TopUsersItem> listRating3 = this.listRating;
            Checks.checkNotNull(listRating3);
            to = listRating3.size() - 1;
        }
        // Each call replaces the slice with a new list. An empty listRating leaves it empty,
        // because the end index becomes -1 and the loop does not run.
        this.listRatingSlice = new ArrayList();
        if (from <= to) {
            while (true) {
                List<TopUsersItem> listRatingSlice2 = this.listRatingSlice;
                if (listRatingSlice2 != null) {
                    List<TopUsersItem> users = this.listRating;
                    Checks.checkNotNull(users);
                    listRatingSlice2.add(users.get(from));
                }
                if (from == to) {
                    return;
                }
                from++;
            }
        }
    }

    public final String getCountry() {
        return this.country;
    }

    public final TextView getIcoText() {
        TextView textView = this.icoText;
        if (textView != null) {
            return textView;
        }
        Checks.throwUninitializedPropertyAccess("icoText");
        throw null;
    }

    public final List<TopUsersItem> getListRating() {
        return this.listRating;
    }

    public final List<TopUsersItem> getListRatingSlice() {
        return this.listRatingSlice;
    }

    public final RatingListener getListener() {
        return this.listener;
    }

    public final TextView getPlace() {
        TextView textView = this.place;
        if (textView != null) {
            return textView;
        }
        Checks.throwUninitializedPropertyAccess("place");
        throw null;
    }

    public final String getPlaceInTheRating() {
        return this.placeInTheRating;
    }

    public final int getPoints() {
        return this.points;
    }

    public final AppPreferences getPreferencesManager() {
        return this.preferencesManager;
    }

    /**
     * Null and "-1" both read as "0"; any other text, numeric or not, is returned unchanged.
     */
    public final String getRating() {
        String rating = this.placeInTheRating;
        if (rating == null) {
            return "0";
        }
        if (Checks.areEqual(rating, "-1")) {
            return "0";
        }
        String rating2 = this.placeInTheRating;
        Checks.checkNotNull(rating2);
        return rating2;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setIcoText(TextView textView) {
        Checks.checkNotNullParameter(textView, "<set-?>");
        this.icoText = textView;
    }

    public final void setListRating(List<TopUsersItem> list) {
        this.listRating = list;
    }

    public final void setListRatingSlice(List<TopUsersItem> list) {
        this.listRatingSlice = list;
    }

    public final void setListener(RatingListener ratingListener) {
        this.listener = ratingListener;
    }

    public final void setPlace(TextView textView) {
        Checks.checkNotNullParameter(textView, "<set-?>");
        this.place = textView;
    }

    public final void setPlaceInTheRating(String placeInTheRating) {
        this.placeInTheRating = placeInTheRating;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    public final void setPreferencesManager(AppPreferences appPreferences) {
        this.preferencesManager = appPreferences;
    }

    /**
     * onLoadMore is called from loadMoreIfNeeded; onRatingClick takes a country and a rating list.
     */
    public interface RatingListener {
        void onLoadMore();

        void onRatingClick(String country, List<TopUsersItem> ratingList);
    }
}
