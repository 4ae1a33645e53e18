package model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section's video (item type 1). type is "c" when downloaded, "q" when queued, else null.
 * fileName is its file in the app's files folder, filePath its path on the API server, key the
 * key that decrypts it.
 */
public class Video implements MultiItemEntity {
    public final int id;
    public final String name;
    public final boolean unlocked;
    public final String fileName;
    public final String filePath;
    public final String key;
    public String type;

    public Video(int id, String name, boolean unlocked, String fileName, String filePath, String key) {
        this.id = id;
        this.name = name;
        this.unlocked = unlocked;
        this.fileName = fileName;
        this.filePath = filePath;
        this.key = key;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
