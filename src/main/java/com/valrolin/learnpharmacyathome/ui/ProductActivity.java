/*
 * Shows one product's sections and videos, fetched from /getprod/<pid> with the package name and
 * signing signature as headers. The answer is parsed on a single-thread executor, where each
 * video's stored download state is read from Room. The finished list goes back to the main thread
 * as a new SectionRVAdapter. While the activity is started, video actions arrive as VideoEvents
 * and download progress as DownloadEvents on the EventBus; both change a video's type and redraw
 * the list. Database writes use the same executor, so they run one at a time in the order issued.
 */
package com.valrolin.learnpharmacyathome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.navigation.NavDeepLinkBuilder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valrolin.learnpharmacyathome.R;
import com.valrolin.learnpharmacyathome.roomDb.AppDatabase;
import com.valrolin.learnpharmacyathome.rvutils.SectionRVAdapter;
import com.valrolin.learnpharmacyathome.services.DownloadService;
import com.valrolin.learnpharmacyathome.utils.AppLogger;
import com.valrolin.learnpharmacyathome.utils.AppUtils;

import event.VideoEvent;

import events.DownloadEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import model.Section;
import model.Video;

import models.QueueItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One product ("pid"): its sections, which expand to their videos, each with its status icon and
 * menu (SectionRVAdapter). A failed request finishes with result 444.
 */
public class ProductActivity extends BaseActivity {

    private static final String TAG = "ProductActivity=>";
    /** Room refuses the main thread: reads and writes run here, in call order. */
    private static final Executor database = Executors.newSingleThreadExecutor();

    private RecyclerView sectionsRV;
    /**
     * Null until the first answer is shown; refreshVideos and onDownloadEvent check for that.
     */
    private SectionRVAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        sectionsRV = findViewById(R.id.product_sections_rv);
        sectionsRV.setLayoutManager(new LinearLayoutManager(this));
        // The request starts on every creation, so a recreated activity fetches the product again.
        fetchProduct(getIntent().getStringExtra("pid"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; events posted while the activity is stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void fetchProduct(String pid) {
        AndroidNetworking.get(getString(R.string.API_URL) + "/getprod/" + pid)
                .addHeaders("packageName", getPackageName())
                .addHeaders("packageSig", AppUtils.getSignature(getPackageManager(), getPackageName()))
                .addHeaders("Accept", "application/json")
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        AppLogger.logError(TAG, anError, "/getprod");
                        finishWithNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The parse and its Room reads move to the executor, queued behind any
                        // writes issued earlier.
                        database.execute(() -> readProduct(response));
                    }
                });
    }

    /**
     * {"bought":0|1,"data":[{"name":..,"videos":[{"id","name","unlocked":0|1,"fileName","filePath","key"}]}]}.
     * A video's type is "c" when its status row says so, "q" while it has a queue row that has not
     * failed.
     */
    private void readProduct(String response) {
        try {
            JSONObject product = new JSONObject(response);
            JSONArray data = product.getJSONArray("data");
            AppDatabase db = AppDatabase.getInstance();
            List<MultiItemEntity> list = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject sectionObject = data.getJSONObject(i);
                Section section = new Section(sectionObject.getString("name"));
                JSONArray videos = sectionObject.getJSONArray("videos");
                for (int j = 0; j < videos.length(); j++) {
                    JSONObject v = videos.getJSONObject(j);
                    Video video = new Video(v.getInt("id"), v.getString("name"), v.getInt("unlocked") == 1,
                            v.getString("fileName"), v.getString("filePath"), v.getString("key"));
                    // Both lookups run for each video, so a product with n videos makes 2n queries
                    // on the executor thread.
                    QueueItem queued = db.getQueueDao().getById(video.id);
                    if ("c".equals(db.getVideoStatusDao().getStatus(video.id))) {
                        video.type = "c";
                    } else if (queued != null && !"f".equals(queued.getStatus())) {
                        video.type = "q";
                    }
                    section.addSubItem(video);
                }
                list.add(section);
            }
            // bought is read after the sections, so a missing bought key sends the whole parsed
            // list to the catch.
            boolean bought = product.getInt("bought") == 1;
            // Views may be touched only on the main thread, so the adapter is built there.
            runOnUiThread(() -> showSections(list, bought));
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // Malformed JSON is reported to Crashlytics and then handled like a failed request.
            runOnUiThread(this::finishWithNetworkError);
        }
    }

    private void showSections(List<MultiItemEntity> list, boolean bought) {
        // Each answer gets a new adapter; the bought flag goes to the adapter and is not kept by
        // the activity.
        adapter = new SectionRVAdapter(list, bought);
        sectionsRV.setAdapter(adapter);
    }

    private void finishWithNetworkError() {
        // The caller sees 444 in onActivityResult when it started this screen for a result.
        setResult(444);
        finish();
    }

    private void refreshVideos() {
        // Types are changed on the Video objects the adapter holds, so a full redraw is enough to
        // show them.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        Video video = event.video;
        // An action other than these four cases is ignored.
        switch (event.action) {
            case "ply":
                Bundle args = new Bundle();
                args.putString("fileName", video.fileName);
                args.putString("keyString", video.key);
                // the application's context: the deep link then opens the launcher's nav graph
                new NavDeepLinkBuilder(getApplicationContext())
                        .setGraph(R.xml.nav_graph)
                        .setDestination(R.id.playerFragment)
                        .setArguments(args)
                        .createTaskStackBuilder()
                        .startActivities();
                break;
            case "del":
                // The file is deleted on the main thread and the status row is cleared on the
                // executor. The result of delete is not checked, so a missing file still resets
                // the video.
                new File(getFilesDir(), video.fileName).delete();
                database.execute(() -> AppDatabase.getInstance().getVideoStatusDao().setStatus(video.id, null));
                video.type = null;
                refreshVideos();
                break;
            case "dwn":
                // The queue row uses the video id for both of its first two fields and starts in
                // status q, which readProduct later shows as q.
                database.execute(() -> AppDatabase.getInstance().getQueueDao()
                        .insert(new QueueItem(video.id, video.id, video.fileName, video.filePath, "q")));
                startService(new Intent(this, DownloadService.class));
                // The row is marked q at once, without waiting for the insert.
                video.type = "q";
                refreshVideos();
                break;
            case "unk":
                // no purchase is made in the app: it only tells how to get the course
                Toast.makeText(this, R.string.unlock_how, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /** A queued video's download moved on: "c" done, any other status still queued. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        // A download event that arrives before the product is shown has no list to update.
        if (adapter == null) return;
        for (MultiItemEntity item : adapter.getData()) {
            if (!(item instanceof Section)) continue;
            for (Video video : ((Section) item).getSubItems()) {
                // Every matching video across all sections is updated, not just the first.
                if (video.id == event.id) {
                    video.type = "c".equals(event.status) ? "c" : "q";
                }
            }
        }
        refreshVideos();
    }
}
