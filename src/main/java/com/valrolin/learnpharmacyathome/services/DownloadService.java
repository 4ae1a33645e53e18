/*
 * Downloads queued items one at a time in a foreground service whose notification shows progress
 * and how many items are left. onCreate builds the pieces: a LiveData of queue rows with status
 * "q", a HandlerThread worker, a main-thread Handler, the notification's RemoteViews and the two
 * download callbacks. onStartCommand starts observing that LiveData. Each new list reaches
 * setQueue, and while nothing is in flight advanceQueue picks an item and posts startDownload to
 * the worker. The callbacks clear isDownloading and write the outcome to the database, so a later
 * list can start the next item, and an empty list stops the service.
 */
package com.valrolin.learnpharmacyathome.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.valrolin.learnpharmacyathome.R;
import com.valrolin.learnpharmacyathome.roomDb.AppDatabase;
import com.valrolin.learnpharmacyathome.ui.DownloadQueueActivity;
import com.valrolin.learnpharmacyathome.utils.AppLogger;

import events.DownloadEvent;

import java.util.List;

import models.QueueItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadService extends IntentService {
    /**
     * Taken from AppLogger.getInstance() in onCreate; startDownload passes its download call the
     * item id and both callbacks.
     */
    private AppLogger downloadManager;
    private DownloadProgressListener progressListener;
    private DownloadListener downloadListener;
    /**
     * Set by advanceQueue when it posts a download and cleared by either outcome callback; while
     * it is true, setQueue only stores new lists.
     */
    private boolean isDownloading = false;
    /**
     * Latest list delivered by queueLiveData, replaced whole on each update; its size is the
     * "remaining" count in the notification.
     */
    private List<QueueItem> queue;
    /**
     * Item being downloaded or last handled; advanceQueue compares it with the head of each new
     * list, and the callbacks copy it before handing it to threads.
     */
    private QueueItem currentItem;
    /**
     * Highest percentage shown for the current item; advanceQueue resets it to 0 so each new item
     * starts from the bottom.
     */
    private int lastProgress = 0;

    private NotificationManager notificationManager;
    /**
     * Null until startQueueForeground has run on the worker; it holds notificationView, so
     * progress and count updates edit that view and re-post this same object under id 555.
     */
    private Notification notification;
    private RemoteViews notificationView;

    //Services vars
    private volatile HandlerThread workerThread;
    /**
     * Worker-thread handler: startQueueForeground and startDownload run on it in the order they
     * are posted.
     */
    private ServiceHandler workerHandler;
    /**
     * Toasts and notification edits go through this so they run on the main thread, whichever
     * thread raised them.
     */
    private Handler mainHandler;
    private LiveData<List<QueueItem>> queueLiveData;
    /**
     * Created on the first onStartCommand and kept so onDestroy can remove the same instance.
     */
    private Observer<List<QueueItem>> queueObserver;

    public DownloadService() {
        super("Download-Service");

    }

    //Functions
    private void createDownloadListener(){
        // The progress callback only forwards to onDownloadProgress; the outcome callback below
        // handles error and completion.
        progressListener=(bytesDownloaded, totalBytes) -> onDownloadProgress(bytesDownloaded,totalBytes);
        downloadListener= new DownloadListener() {
            @Override
            public void onError(ANError error) {
                //show error
                isDownloading = false;
                AppLogger.logError("DownloadService->", error, "/Download Listener");
                mainHandler.post(this::showErrorToast);
                QueueItem item = currentItem;
                // Writes status "f" on its own thread using the item captured above, so a later
                // change to currentItem cannot redirect the write.
                new Thread(() -> markFailed(item)).start();
                // The failed item is "d" by now, so no longer in the queue: with nothing else
                // waiting, a failure ends the service.
                if (queue.isEmpty()) {
                    stopQueueService();
                }
            }

            @Override
            public void onDownloadComplete() {
                // Cleared first so the next list that queueLiveData delivers can start the
                // following item through setQueue.
                isDownloading = false;
                Log.e("---c-->", "Download Complete");
                mainHandler.post(this::showCompleteToast);
                // The item is taken now: the queue may move currentItem on before the threads run.
                QueueItem item = currentItem;
                // Two separate threads, so the queue delete and the status "c" write on the other
                // table finish in no set order.
                new Thread(() -> deleteFromQueue(item)).start();
                new Thread(() -> markCompleted(item)).start();
                // Posted with status "c"; this service's own onDownloadEvent reacts only to "s" or
                // "d", so it ignores this event.
                EventBus.getDefault().post(new DownloadEvent(item.getId(), "c"));
            }

            private void showCompleteToast(){
                Toast.makeText(getApplicationContext(),"download complete", Toast.LENGTH_SHORT).show();
            }
            private void showErrorToast(){
                Toast.makeText(getApplicationContext(),"Download Error or Canceled", Toast.LENGTH_SHORT).show();
            }
            private void deleteFromQueue(QueueItem item) {
                AppDatabase.getInstance().getQueueDao().delete(item);
            }
            private void markCompleted(QueueItem item) {
                AppDatabase.getInstance().getVideoStatusDao().setStatus(item.getId(), "c");
            }
            private void markFailed(QueueItem item) {
                AppDatabase.getInstance().getQueueDao().updateStatus(item.getId(), "f");
            }

        };

    }

    /**
     * Picks the next item from queue and posts its download, or stops the service on an empty
     * list. With currentItem A: [A, B] picks B; [A] returns with nothing posted and the service
     * still running; [C, D] picks C; [] goes straight to stopQueueService.
     */
    private void advanceQueue(){

        if (queue.size() > 0) {
            // If the head of the queue is the item just handled, move on to the next one
            if (currentItem != null && currentItem.getId() == queue.get(0).getId()) {
                if (queue.size() > 1) {
                    currentItem = queue.get(1);
                } else {
                    // Nothing else waits: no download to post.
                    return;
                }
            } else {
                currentItem = queue.get(0);
            }
            lastProgress = 0;
            // Set here, not on the worker, so a queue update that comes before the download
            // starts cannot pick the next item too.
            isDownloading = true;
            workerHandler.post(this::startDownload);
        }
        if (queue.size() == 0) {
            stopQueueService();
        }

    }

    /**
     * Builds the notification that startForeground shows. The request code is the current time cut
     * to an int, so each build gets its own PendingIntent, and FLAG_CANCEL_CURRENT cancels any
     * earlier one with that code. On API 26 and up, channel "dsc" is created at low importance
     * first.
     */
    private void createNotification(){
        Intent nextIntent = new Intent(this, DownloadQueueActivity.class);
        int currentTimeInMillisecond = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), currentTimeInMillisecond, nextIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("dsc", "Download Service Channel", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("Channel for Notification when download files");
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new Notification.Builder(getApplicationContext(), notificationChannel.getId())
                    .setSmallIcon(R.drawable.ic_cloud_download_black_24dp)
                    .setCustomContentView(notificationView)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .build();
        } else {
            // Below API 26 the channel id "default" is ignored, and PRIORITY_HIGH sets how
            // prominently the notification appears.
            notification = new NotificationCompat.Builder(getApplicationContext(), "default")
                    .setCustomContentView(notificationView)
                    .setSound(null)
                    .setSmallIcon(R.drawable.ic_cloud_download_black_24dp)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(false)
                    .build();
        }
    }

    /**
     * Shows the done toast, removes the foreground notification and stops the service, which leads
     * on to onDestroy.
     */
    private void stopQueueService(){
        mainHandler.post(this::showQueueDoneToast);
        stopForeground(true);
        this.stopSelf();
    }

    /**
     * Runs on the main thread through mainHandler. Re-posting under id 555, the id startForeground
     * used, replaces the foreground notification instead of adding a second one.
     */
    private void updateProgressNotification(int progress){
        notificationView.setProgressBar(R.id.notif_down_PB, 100, progress, false);
        notificationManager.notify(555, notification);

    }

    /**
     * Only multiples of 5 above the last shown value get through. For example, 2,000,000 of
     * 4,000,000 bytes gives 50 and is shown if lastProgress is below 50, while 2,100,000 gives 52
     * and is dropped. A jump from 48 to 52 skips 50, so the next step shown is 55.
     */
    private void onDownloadProgress(long bytesDownloaded, long totalBytes) {
        int percentage = (int) ((100 * bytesDownloaded) / totalBytes);
        if ((percentage % 5 == 0) && (percentage > lastProgress)) {
            Log.i("progress-->>", String.valueOf(percentage) + "-->" + String.valueOf(bytesDownloaded) + "/" + String.valueOf(totalBytes));
            lastProgress = percentage;
            mainHandler.post(() -> updateProgressNotification(percentage));
        }
    }

    /**
     * Runs on the worker from startDownload and marks the current item's queue row "d" before its
     * download begins.
     */
    private void updateCurrentStatus(){
        AppDatabase.getInstance().getQueueDao().updateStatus(currentItem.getId(), "d");
    }
    private void showQueueDoneToast(){
        Toast.makeText(this.getApplicationContext(), "Downloads Queue Done", Toast.LENGTH_SHORT).show();
    }

    private void onQueueUpdated(List<QueueItem>  queueUpdated){
        setQueue(queueUpdated);
    }
    /**
     * Runs on the worker; builds the notification and promotes the service to the foreground under
     * id 555.
     */
    private void startQueueForeground(){
        this.createNotification();
        startForeground(555, notification);
    }

    /**
     * Main thread only; the text comes from the current list's size, so 3 items give "3 Downloads
     * Remaining".
     */
    private void updateQueueNotification(){
        notificationView.setTextViewText(R.id.notif_down_TV, String.valueOf(queue.size())+" Downloads Remaining");
        notificationManager.notify(555, notification);
    }

    /**
     * Called from the worker and from the EventBus subscriber; the notification edit itself is
     * posted to the main thread.
     */
    private void refreshQueueCount(){
        Log.i("queu size==>", String.valueOf(queue.size()));
        mainHandler.post(this::updateQueueNotification);
    }

    /**
     * Called on the main thread by the LiveData observer. While a download runs it only stores the
     * list, so a list arriving mid-download never starts a second one.
     */
    private void setQueue(List<QueueItem> queue) {
        Log.d("DownloadService->", "Download Queue refreshed : " + queue.toString());
        this.queue = queue;
        if (!isDownloading) {
            advanceQueue();
        }
    }
    /**
     * Runs on the worker thread. The "d" status is written on it before the download starts, so
     * a quick failure's "f" cannot come first.
     */
    protected void startDownload() {
        Log.i("downloading shit==>", currentItem.toString());
        updateCurrentStatus();
        refreshQueueCount();
        // The result comes back only through the two callbacks built in createDownloadListener.
        downloadManager.download(currentItem.getId(), progressListener, downloadListener);

    }

    //LifeCycle Events
    private final class ServiceHandler extends Handler {
        /**
         * Bound to the worker thread's looper, so everything posted to it runs there one at a
         * time.
         */
        public ServiceHandler(Looper looper) {
            super(looper);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("=====>","Service Created");
        // Only fetched here; observation starts in onStartCommand.
        queueLiveData = AppDatabase.getInstance().getQueueDao().getByStatus("q");
        // The worker's looper backs ServiceHandler and lives until onDestroy quits it.
        workerThread = new HandlerThread("GewDownloadService.HandlerThread");
        workerThread.start();
        workerHandler = new ServiceHandler(workerThread.getLooper());
        mainHandler = new Handler(getApplication().getMainLooper());
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // One RemoteViews shared by every notification build, with its progress bar starting at 0
        // of 100.
        notificationView = new RemoteViews(getPackageName(), R.layout.notifacation_download);
        notificationView.setImageViewResource(R.id.notif_down_IV, R.drawable.ic_cloud_download_black_24dp);
        notificationView.setProgressBar(R.id.notif_down_PB, 100, 0, false);
        downloadManager = AppLogger.getInstance();
        this.createDownloadListener();
        // Registers for DownloadEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);


    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        Log.d("=====>","onDestroy fired");
        // Removes the same observer instance added in onStartCommand, so the database LiveData no
        // longer calls into a destroyed service.
        queueLiveData.removeObserver(queueObserver);
        stopForeground(true);
        notificationManager.cancel(555);
        // quit drops any work still waiting on the worker.
        workerThread.quit();
        super.onDestroy();
    }

    /**
     * With the default thread mode this runs on whichever thread posted the event; statuses "s"
     * and "d" refresh the count, and all others are ignored.
     */
    @Subscribe
    public void onDownloadEvent(DownloadEvent event){
        if (event.status.equals("s") ||
                event.status.equals("d")) {
            refreshQueueCount();
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("--->","onHandleIntent fired");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("--->","onStartCommand fired");
        // The observer is made on the first start command only, and removed in onDestroy.
        if (queueObserver == null) {
            queueObserver = (changedQueue -> this.onQueueUpdated(changedQueue));
            queueLiveData.observeForever( queueObserver );
        }
        // Every start command posts this again, so repeated starts rebuild the notification with a
        // fresh PendingIntent.
        workerHandler.post(this::startQueueForeground);
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

}
