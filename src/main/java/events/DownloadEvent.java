package events;

/** Posted on the bus when a queued video changes state: id is the video's, status as in the queue ("c" when done). */
public class DownloadEvent {
    public final int id;
    public final String status;

    public DownloadEvent(int id, String status) {
        this.id = id;
        this.status = status;
    }
}
