/*
 * Lists the download queue from ProductViewModel in a RecyclerView and lets the user cancel all
 * downloads at once. The view model's LiveData is observed with this activity's lifecycle, and
 * each list it delivers replaces the adapter's data whole.
 */
package com.valrolin.learnpharmacyathome.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.valrolin.learnpharmacyathome.R;

import java.util.ArrayList;
import java.util.List;

import models.QueueItem;

import viewmodels.ProductViewModel;

public class DownloadQueueActivity extends BaseActivity {
    /**
     * Starts empty so the adapter has a list before the first LiveData value arrives.
     */
    List<QueueItem> queue = new ArrayList<>();
    private DownloadQueueAdapter adapter;
    private ProductViewModel viewModel;
    @BindView(R.id.DownloadQueueRV)
    RecyclerView DownloadQueueRV;

    /**
     * Each update swaps in the new list whole and redraws every row.
     */
    private void updateQueue(List<QueueItem> queue) {
        this.queue = queue;
        adapter.setNewData(this.queue);
        adapter.notifyDataSetChanged();
        Log.d("DownloadQueueActivity->", this.queue.toString());
    }


    /**
     * DownloadQueueActivity_ViewBinding wires this to the cancel-all button. It clears the queue
     * through the view model, cancels every AndroidNetworking request and then force-cancels any
     * that remain; the rows change when the view model delivers its new list to updateQueue.
     */
    @OnClick
    void DownloadQueueCnclAllBTNClick(){
        viewModel.clearQueue();
        AndroidNetworking.cancelAll();
        adapter.notifyDataSetChanged();
        AndroidNetworking.forceCancelAll();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_queue);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        viewModel = ViewModelProviders.of(this).get(ProductViewModel.class);
        // Fixed size means the RecyclerView's own bounds do not change with the number of rows.
        DownloadQueueRV.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        DownloadQueueRV.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                DownloadQueueRV.getContext(),
                layoutManager.getOrientation()
        );
        DownloadQueueRV.addItemDecoration(dividerItemDecoration);
        adapter = new DownloadQueueAdapter(queue);
        adapter.openLoadAnimation(4);
        DownloadQueueRV.setAdapter(adapter);
        // Bound to this activity's lifecycle: updates arrive only while it is started and stop
        // when it is destroyed.
        viewModel.getQueue().observe(this, newQueue -> updateQueue(newQueue));

    }
}
