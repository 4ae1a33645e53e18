package model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A product's section (item type 0); its videos are its sub-items, shown when it is expanded. */
public class Section extends AbstractExpandableItem<Video> implements MultiItemEntity {
    public final String name;

    public Section(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
