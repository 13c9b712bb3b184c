// Stand-in for the support library's JobIntentService, built on a framework Service with a worker thread.
package android.support.v4.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

/**
 * Each enqueued intent starts the service; onHandleWork runs for it on one worker thread, in
 * order, and the service stops itself once the latest piece of work is done.
 */
public abstract class JobIntentService extends Service {

    private HandlerThread worker;
    private Handler workHandler;
    private Handler mainHandler;

    /** The job id is accepted for the caller's sake; work for one class always goes to one service. */
    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        // This stub always calls startService, unlike the support library, which on Android 8.0
        // and later queues a JobScheduler job under that id and so still works while the app is in
        // the background.
        context.startService(new Intent(work).setComponent(new ComponentName(context, cls)));
    }

    protected abstract void onHandleWork(Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        worker = new HandlerThread(getClass().getSimpleName());
        worker.start();
        workHandler = new Handler(worker.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (intent != null) {
                    onHandleWork(intent);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stops only when no later start is still waiting.
                        stopSelf(startId);
                    }
                });
            }
        });
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // Work already queued still runs before the thread ends.
        worker.quitSafely();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
