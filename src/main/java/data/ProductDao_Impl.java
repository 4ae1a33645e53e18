/*
 * Implements ProductDao over a RoomDatabase with raw SQL on the products table. Writes run in a
 * transaction, and getAll returns LiveData that runs the query again when that table changes.
 */
package data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Written by hand in the style of AppDatabase_Impl (no annotation processing). */
public final class ProductDao_Impl implements ProductDao {
  private final RoomDatabase __db;

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<Product>> getAll() {
    // false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, () -> {
      // SELECT * is read by column index, so the table's columns must stay in the order id, name,
      // image, isPublished, fetchDate.
      try (Cursor _c = __db.query("SELECT * FROM products ORDER BY id", null)) {
        final List<Product> _result = new ArrayList<>(_c.getCount());
        while (_c.moveToNext()) {
          _result.add(new Product(_c.getInt(0), _c.getString(1), _c.getString(2), _c.getInt(3) != 0,
                  _c.isNull(4) ? null : new Date(_c.getLong(4))));
        }
        return _result;
      }
    });
  }

  @Override
  public void insert(Product product) {
    final Date _date = product.getFetchDate();
    // isPublished is stored as 1 or 0 and a null fetchDate as NULL, matching how getAll reads them
    // back.
    __db.runInTransaction(() -> __db.getOpenHelper().getWritableDatabase().execSQL(
            "INSERT OR REPLACE INTO products (id,name,image,isPublished,fetchDate) VALUES (?,?,?,?,?)",
            new Object[]{product.getId(), product.getName(), product.getImage(), product.isPublished() ? 1 : 0,
                    _date == null ? null : _date.getTime()}));
  }

  @Override
  public void deleteAll() {
    __db.runInTransaction(() -> __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM products"));
  }
}
