package data;

public interface VideoStatusDao {
    /** One row per vid: a new status replaces the old one; null clears it. */
    void setStatus(int vid, String status);
    String getStatus(int vid);
}
