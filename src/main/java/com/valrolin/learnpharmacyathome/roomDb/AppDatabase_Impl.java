/*
 * Supplies the concrete Room database behind AppDatabase: it defines the SQLite schema for the
 * products, queue and videoStatus tables, checks an existing file against that schema after a
 * migration, and hands out one DAO object of each kind. Room calls createOpenHelper when the
 * database is set up; the RoomOpenHelper delegate then creates or validates the tables. On open,
 * it stores the connection and prepares change tracking for the three tables. The DAO getters and
 * clearAllTables all act on this one instance, so every DAO shares its connection and
 * transactions.
 */
package com.valrolin.learnpharmacyathome.roomDb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import data.ProductDao;
import data.ProductDao_Impl;
import data.QueueDao;
import data.QueueDao_Impl;
import data.VideoStatusDao;
import data.VideoStatusDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile ProductDao productDao;

  private volatile QueueDao queueDao;

  private volatile VideoStatusDao videoStatusDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 3. The first hash string passed after it is the
    // same value createAllTables writes into room_master_table, so a freshly created database
    // matches on later opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `isPublished` INTEGER NOT NULL, `fetchDate` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `fileName` TEXT, `filePath` TEXT, `status` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videoStatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vid` INTEGER NOT NULL, `status` TEXT)");
        // The unique index on vid allows at most one status row per video id, so a second insert
        // with the same vid conflicts.
        _db.execSQL("CREATE UNIQUE INDEX `index_videoStatus_vid` ON `videoStatus` (`vid`)");
        // room_master_table keeps the schema identity hash, which Room compares with the expected
        // one when the database is opened again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a72c7137c24ad50d49d97929f026b01')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping videoStatus also drops its vid index, so createAllTables can recreate the index
        // afterwards without a name clash.
        _db.execSQL("DROP TABLE IF EXISTS `products`");
        _db.execSQL("DROP TABLE IF EXISTS `queue`");
        _db.execSQL("DROP TABLE IF EXISTS `videoStatus`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened connection in mDatabase, then prepares invalidation tracking on it
        // before any registered onOpen callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // After a migration, each table's expected columns, foreign keys and indices are built and
        // compared with what TableInfo.read finds in the file. Any difference throws
        // IllegalStateException with both descriptions, so a faulty migration fails at open time.
        // In Column("id","INTEGER",true,1), true means NOT NULL and 1 means the first primary-key
        // column; 0 means not part of the key.
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(5);
        _columnsProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsProducts.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsProducts.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0));
        _columnsProducts.put("fetchDate", new TableInfo.Column("fetchDate", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(_db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          throw new IllegalStateException("Migration didn't properly handle products(com.valrolin.learnpharmacyathome.roomDb.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // queue must match createAllTables exactly: id is key column 1, fileId is not null, and
        // the three text columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsQueue = new HashMap<String, TableInfo.Column>(5);
        _columnsQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQueue.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0));
        _columnsQueue.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsQueue.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsQueue.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueue = new TableInfo("queue", _columnsQueue, _foreignKeysQueue, _indicesQueue);
        final TableInfo _existingQueue = TableInfo.read(_db, "queue");
        if (!_infoQueue.equals(_existingQueue)) {
          throw new IllegalStateException("Migration didn't properly handle queue(com.valrolin.learnpharmacyathome.roomDb.Queue).\n"
                  + " Expected:\n" + _infoQueue + "\n"
                  + " Found:\n" + _existingQueue);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoStatus = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVideoStatus.put("vid", new TableInfo.Column("vid", "INTEGER", true, 0));
        _columnsVideoStatus.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoStatus = new HashSet<TableInfo.Index>(1);
        // The expected index must have the same name, uniqueness and column list as the CREATE
        // UNIQUE INDEX above, or validation fails for videoStatus.
        _indicesVideoStatus.add(new TableInfo.Index("index_videoStatus_vid", true, Arrays.asList("vid")));
        final TableInfo _infoVideoStatus = new TableInfo("videoStatus", _columnsVideoStatus, _foreignKeysVideoStatus, _indicesVideoStatus);
        final TableInfo _existingVideoStatus = TableInfo.read(_db, "videoStatus");
        if (!_infoVideoStatus.equals(_existingVideoStatus)) {
          throw new IllegalStateException("Migration didn't properly handle videoStatus(com.valrolin.learnpharmacyathome.roomDb.VideoStatus).\n"
                  + " Expected:\n" + _infoVideoStatus + "\n"
                  + " Found:\n" + _existingVideoStatus);
        }
      }
    }, "3a72c7137c24ad50d49d97929f026b01", "988766e848558eb9bc29cab02f59fada");
    // Wraps the delegate in the platform open helper made by the builder's factory, under the
    // database name chosen in the builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the three
    // entity tables are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "products","queue","videoStatus");
  }

  @Override
  public void clearAllTables() {
    // RoomDatabase (2.x) declares it abstract: empties the three entity tables in one transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `queue`");
      _db.execSQL("DELETE FROM `videoStatus`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public ProductDao getProductDao() {
    // Lazy creation with a lock-free fast path on the volatile field. The recheck inside
    // synchronized(this) keeps it to one ProductDao_Impl per database instance even when threads
    // race.
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDao_Impl(this);
        }
        return productDao;
      }
    }
  }

  @Override
  public QueueDao getQueueDao() {
    // Same lazy single-instance pattern as getProductDao, for the queue DAO.
    if (queueDao != null) {
      return queueDao;
    } else {
      synchronized(this) {
        if(queueDao == null) {
          queueDao = new QueueDao_Impl(this);
        }
        return queueDao;
      }
    }
  }

  @Override
  public VideoStatusDao getVideoStatusDao() {
    // Same lazy single-instance pattern as getProductDao, for the video-status DAO.
    if (videoStatusDao != null) {
      return videoStatusDao;
    } else {
      synchronized(this) {
        if(videoStatusDao == null) {
          videoStatusDao = new VideoStatusDao_Impl(this);
        }
        return videoStatusDao;
      }
    }
  }
}
