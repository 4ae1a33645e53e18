/*
 * Binds each queued download to the item_queue layout through BaseQuickAdapter, which calls
 * convert for each row it shows.
 */
package com.valrolin.learnpharmacyathome.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrolin.learnpharmacyathome.R;

import java.util.List;

import models.QueueItem;

/** One row per queued download: the file's name and its status (q, d or f) in words. */
public class DownloadQueueAdapter extends BaseQuickAdapter<QueueItem, BaseViewHolder> {
    public DownloadQueueAdapter(List<QueueItem> data) {
        super(R.layout.item_queue, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueueItem item) {
        // Any status other than d or f, null included, shows as queued; calling equals on the
        // literal keeps a null status from throwing.
        int status = "d".equals(item.getStatus()) ? R.string.download_downloading
                : "f".equals(item.getStatus()) ? R.string.download_failed : R.string.download_queued;
        helper.setText(R.id.item_queue_name, item.getFileName()).setText(R.id.item_queue_status,
                helper.itemView.getContext().getString(status));
    }
}
