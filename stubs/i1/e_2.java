package i1;

/** Stand-in for Fast Android Networking's download progress listener. */
public interface e_2 {
    void a(long bytesDownloaded, long totalBytes);
}
