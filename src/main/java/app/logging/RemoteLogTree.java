/*
 * Timber tree that turns each log call into a LogData record, adds its JSON to the stored log set
 * and then tries an upload. Uploads go one at a time: sendPendingLogs picks the record with the
 * smallest aTime, records it in lastAttempt and clears sendingEnabled. Both the set update and the
 * pick lock this object, so a log call cannot run in the middle of a pick.
 */
package app.logging;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.talnero.talnero.data.model.LogData;
import com.talnero.talnero.data.model.LoginItem;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import app.api.GameApi;
import app.cache.AppPreferences;
import app.main.DisposingConsumer;
import event.store.StoreAdapter;
import io.reactivex.schedulers.Schedulers;
import mainthread.AndroidSchedulers;
import timber.log.Timber;

/**
 * Keeps every log line as LogData JSON in the preferences' log list and uploads the pending lines
 * to the game server one at a time, oldest first. A sent line leaves the list (StoreAdapter); after
 * a failed send the line stays and is tried again when the next line is logged.
 */
public final class RemoteLogTree extends Timber.Tree {
    public final AppPreferences logCache;
    public final GameApi api = new GameApi();
    /** True while no upload is in flight. */
    public boolean sendingEnabled = true;
    /**
     * JSON of the last line passed to sendLog; each new log line clears it, so a failed line can
     * be picked again.
     */
    private String lastAttempt;

    public RemoteLogTree(Context context) {
        this.logCache = new AppPreferences(context);
    }

    /**
     * Joins msg and the throwable's printed stack trace with a single space, e.g. "load " followed
     * by the trace text.
     */
    public static String formatLog(Throwable throwable, String msg) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        return msg + " " + trace;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        LogData item = new LogData();
        // Timber has already appended t's stack trace to message
        item.setLog(message);
        item.setType(priority == Log.ERROR ? "error" : "info");
        item.setVersion(version());
        LoginItem login = logCache.getLoginInfo();
        item.setIdUser(login == null ? null : login.getIdUser());
        item.setaTime(String.valueOf(nextTime()));
        synchronized (this) {
            TreeSet<String> list = logCache.getLogList();
            // Copies into a new set before writing, since a set read from SharedPreferences must
            // not be changed in place; identical JSON would merge, but nextTime makes each line
            // distinct.
            Set<String> copy = list == null ? new HashSet<>() : new HashSet<>(list);
            copy.add(new Gson().toJson(item));
            logCache.prefs.edit().putStringSet(logCache.logListKey, copy).apply();
            lastAttempt = null;
        }
        sendPendingLogs();
    }

    private static long lastTime;

    /** The clock in milliseconds, made strictly increasing so that lines keep their order. */
    private static synchronized long nextTime() {
        // Example: two calls in the same millisecond 1000 return 1000 and 1001.
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /** Sends the oldest pending line, unless one is in flight or it is the line that just failed. */
    public synchronized void sendPendingLogs() {
        LoginItem login = logCache.getLoginInfo();
        TreeSet<String> list = logCache.getLogList();
        // Returns early when there is no login, no token or nothing pending; the lines stay stored
        // for a later call.
        if (!sendingEnabled || login == null || login.getToken() == null || list == null || list.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        LogData oldest = null;
        String oldestJson = null;
        for (String json : list) {
            LogData item = gson.fromJson(json, LogData.class);
            // Picks by the parsed aTime, not by the TreeSet's string order; on equal times the
            // first one iterated wins.
            if (oldest == null || Long.parseLong(item.getaTime()) < Long.parseLong(oldest.getaTime())) {
                oldest = item;
                oldestJson = json;
            }
        }
        if (oldestJson.equals(lastAttempt)) {
            return;
        }
        lastAttempt = oldestJson;
        // Nothing in this class sets it back to true, so the next send waits for code outside this
        // class to do so.
        sendingEnabled = false;
        bc.a_2 cd = new bc.a_2();
        // The request runs on the io scheduler and its results arrive on the main thread.
        cd.c(api.sendLog(login, oldestJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.getMainThreadScheduler())
                .subscribe(new StoreAdapter(this, oldest, cd), new DisposingConsumer(this, cd, 1)));
    }

    /**
     * Null when the package info cannot be read, so the record is then stored without a version.
     */
    private String version() {
        try {
            return logCache.context.getPackageManager().getPackageInfo(logCache.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
