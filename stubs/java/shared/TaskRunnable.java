// Stand-in for Firebase Messaging's token-fetch runnable (kind 1): runs on the messaging executor and
// completes the task with the install's token.
package shared;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class TaskRunnable implements Runnable {
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource<String> source;
    public final int kind;

    public TaskRunnable(FirebaseMessaging messaging, TaskCompletionSource<String> source, int kind) {
        this.messaging = messaging;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            source.setResult(messaging.blockingGetToken());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
