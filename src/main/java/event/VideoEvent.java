package event;

import model.Video;

/** A menu action on a video: "ply" play, "del" delete, "dwn" download, "unk" unlock. */
public class VideoEvent {
    public final Video video;
    public final String action;

    public VideoEvent(Video video, String action) {
        this.video = video;
        this.action = action;
    }
}
