/*
 * Declares the queue table's reads and writes: the two list queries return LiveData, the rest run
 * directly.
 */
package data;

import androidx.lifecycle.LiveData;

import java.util.List;

import models.QueueItem;

public interface QueueDao {
    LiveData<List<QueueItem>> getAll();
    LiveData<List<QueueItem>> getByStatus(String status);
    QueueItem getById(int id);
    void insert(QueueItem item);
    void updateStatus(int id, String status);
    void delete(QueueItem item);
    void deleteAll();
}
