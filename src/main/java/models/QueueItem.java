package models;

/**
 * A row of the queue table. id is the video's id (the videoStatus row it completes); filePath is
 * the file's path on the API server, fileName its name in the app's files folder; status is
 * q (queued), d (downloading) or f (failed).
 */
public class QueueItem {
    private final int id;
    private final int fileId;
    private final String fileName;
    private final String filePath;
    private final String status;

    public QueueItem(int id, int fileId, String fileName, String filePath, String status) {
        this.id = id;
        this.fileId = fileId;
        this.fileName = fileName;
        this.filePath = filePath;
        this.status = status;
    }

    public int getId() { return id; }
    public int getFileId() { return fileId; }
    public String getFileName() { return fileName; }
    public String getFilePath() { return filePath; }
    public String getStatus() { return status; }
}
