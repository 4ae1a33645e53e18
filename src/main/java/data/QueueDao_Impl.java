/*
 * Implements QueueDao with raw SQL on the queue table over a RoomDatabase. Every read goes through
 * query, which turns each cursor row into a QueueItem. Every write goes through write, which runs
 * one statement inside a Room transaction. getAll and getByStatus wrap query in LiveData from the
 * invalidation tracker, so their lists are computed again after writes to the queue table.
 * getById, insert, updateStatus, delete and deleteAll run on the caller's thread.
 */
package data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import models.QueueItem;

/** Written by hand in the style of AppDatabase_Impl (no annotation processing). */
public final class QueueDao_Impl implements QueueDao {
  private final RoomDatabase __db;

  public QueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Reads columns by position, so it relies on SELECT * giving id, fileId, fileName, filePath and
   * status in that order. The try-with-resources closes the cursor even when a getter throws.
   */
  private List<QueueItem> query(String _sql, Object... _args) {
    try (Cursor _c = __db.query(_sql, _args)) {
      final List<QueueItem> _result = new ArrayList<>(_c.getCount());
      while (_c.moveToNext()) {
        _result.add(new QueueItem(_c.getInt(0), _c.getInt(1), _c.getString(2), _c.getString(3), _c.getString(4)));
      }
      return _result;
    }
  }

  private void write(String _sql, Object... _args) {
    // Running the statement through runInTransaction lets Room's invalidation tracker see the
    // change when the transaction ends, and that change makes the LiveData lists emit again.
    __db.runInTransaction(() -> __db.getOpenHelper().getWritableDatabase().execSQL(_sql, _args));
  }

  @Override
  public LiveData<List<QueueItem>> getAll() {
    return __db.getInvalidationTracker().createLiveData(new String[]{"queue"}, false,
            () -> query("SELECT * FROM queue ORDER BY id"));
  }

  @Override
  public LiveData<List<QueueItem>> getByStatus(String status) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"queue"}, false,
            () -> query("SELECT * FROM queue WHERE status = ? ORDER BY id", status));
  }

  @Override
  public QueueItem getById(int id) {
    final List<QueueItem> _result = query("SELECT * FROM queue WHERE id = ?", id);
    // Gives null rather than throwing when no row has this id, for example after the row has been
    // deleted.
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * OR REPLACE makes inserting an existing nonzero id overwrite that row instead of failing, so
   * QueueItem(7, …) inserted twice leaves one row 7.
   */
  @Override
  public void insert(QueueItem item) {
    // id 0 lets SQLite assign one, as Room does for an autoGenerate key.
    write("INSERT OR REPLACE INTO queue (id,fileId,fileName,filePath,status) VALUES (nullif(?, 0),?,?,?,?)",
            item.getId(), item.getFileId(), item.getFileName(), item.getFilePath(), item.getStatus());
  }

  @Override
  public void updateStatus(int id, String status) {
    // An id with no row changes nothing and raises no error.
    write("UPDATE queue SET status = ? WHERE id = ?", status, id);
  }

  @Override
  public void delete(QueueItem item) {
    // Only the item's id selects the row, so the other fields need not match what is stored.
    write("DELETE FROM queue WHERE id = ?", item.getId());
  }

  @Override
  public void deleteAll() {
    write("DELETE FROM queue");
  }
}
