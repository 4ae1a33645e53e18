package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's multi-type adapter: an item's getItemType() picks
 * its row layout (addItemType). expand()/collapse() show or hide an AbstractExpandableItem's
 * sub-items right below it.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) { super(data); }

    protected void addItemType(int type, int layoutResId) { layouts.put(type, layoutResId); }

    @Override
    protected int getLayoutId(int viewType) { return layouts.get(viewType); }

    @Override
    public int getItemViewType(int position) { return mData.get(position).getItemType(); }

    /** Returns the number of rows shown. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        // A row that is not an AbstractExpandableItem throws ClassCastException here and in
        // collapse(), while the library's expand() and collapse() return 0 for it.
        AbstractExpandableItem<? extends T> item = (AbstractExpandableItem<? extends T>) mData.get(position);
        if (item.isExpanded()) return 0;
        item.setExpanded(true);
        mData.addAll(position + 1, item.getSubItems());
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, item.getSubItems().size());
        return item.getSubItems().size();
    }

    /** Returns the number of rows hidden. */
    public int collapse(int position) {
        AbstractExpandableItem<?> item = (AbstractExpandableItem<?>) mData.get(position);
        if (!item.isExpanded()) return 0;
        item.setExpanded(false);
        int count = item.getSubItems().size();
        mData.subList(position + 1, position + 1 + count).clear();
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }
}
