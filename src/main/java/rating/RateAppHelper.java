/*
 * A ProgressHelper subclass created by RateAppDialog. It inherits the context and the stored login
 * data, keeps the dialog so the rate button can dismiss it, and holds a GameApi whose client the
 * rating request uses.
 */
package rating;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.GameApi;
import progress.ProgressHelper;
import util.Checks;

/**
 * Помощник оценки и использование хранилище приложения GameApi
 * и общих настроек приложения
 */
public final class RateAppHelper extends ProgressHelper {
    public final RateAppDialog dialog;
    public GameApi store;

    public RateAppHelper(Context context, RateAppDialog dialog) {
        super(context);
        this.dialog = dialog;
        SharedPreferences preferences = context.getSharedPreferences("PREF_APP_NAME", Context.MODE_PRIVATE);
        Checks.checkNotNullExpressionValue(preferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        this.store = new GameApi();
    }
}
