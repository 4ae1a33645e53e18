package data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

/** Written by hand in the style of AppDatabase_Impl (no annotation processing). */
public final class VideoStatusDao_Impl implements VideoStatusDao {
  private final RoomDatabase __db;

  public VideoStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public void setStatus(int vid, String status) {
    // The unique index on vid makes REPLACE swap the vid's old row for the new one.
    __db.runInTransaction(() -> __db.getOpenHelper().getWritableDatabase().execSQL(
            "INSERT OR REPLACE INTO videoStatus (vid,status) VALUES (?,?)", new Object[]{vid, status}));
  }

  @Override
  public String getStatus(int vid) {
    try (Cursor _c = __db.query("SELECT status FROM videoStatus WHERE vid = ?", new Object[]{vid})) {
      return _c.moveToFirst() ? _c.getString(0) : null;
    }
  }
}
