/*
 * Builds the storage layer for one table, vid_downloaded, which keys a download id and a status by
 * video id. createOpenHelper puts a delegate inside a SchemaOpenHelper and passes it to the
 * configured factory. The delegate creates, drops and validates that table and handles opening. On
 * open it keeps the database handle, starts table tracking and notifies the registered callbacks.
 * The invalidation tracker watches the same single table, and getVideoDownloadedDao lazily builds
 * one DAO that all callers share.
 */
package com.valrolin.cp.db;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import room.BaseDatabase;
import room.SchemaOpenHelper;
import room.TableTracker;

public final class CPDatabase_Impl
    extends CPDatabase
{

    public static final int ZERO;

    static
    {
        ZERO = 0;
    }

    public CPDatabase_Impl()
    {
    }

    @Override
    public final sqlite.OpenHelper createOpenHelper(room.DbConfig config)
    {
        // Schema version 1, with its identity hash and legacy hash
        SchemaOpenHelper openHelper = new SchemaOpenHelper(config, new SchemaOpenHelper.Delegate(1) {

            @Override
            public final void createAllTables(sqlitedb.SqlDatabase db)
            {
                // All three columns are NOT NULL, and vid alone is the primary key, so there is at
                // most one row per video.
                db.execSql("CREATE TABLE IF NOT EXISTS `vid_downloaded` (`vid` INTEGER NOT NULL, `downloadID` INTEGER NOT NULL, `stat` INTEGER NOT NULL, PRIMARY KEY(`vid`))");
                db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 holds a single bookkeeping row. INSERT OR REPLACE overwrites
                // that row on a rerun instead of failing on the duplicate key. The hash must equal
                // the identity hash passed to the SchemaOpenHelper below.
                db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5dc436188bf71841dc1809c0cdbf2319')");
            }

            @Override
            public final void dropAllTables(sqlitedb.SqlDatabase db)
            {
                // Only the app table is dropped; room_master_table and its stored hash remain.
                db.execSql("DROP TABLE IF EXISTS `vid_downloaded`");
                List<BaseDatabase.Callback> callbacks = CPDatabase_Impl.this.callbacks;
                if (callbacks != null)
                {
                    // Callbacks have no work to do when the tables are dropped
                    int l = 0;
                    for (int i = callbacks.size(); l < i; l++)
                    {
                        CPDatabase_Impl.this.callbacks.get(l);
                    }

                }
            }

            @Override
            public final void onCreate()
            {
                List<BaseDatabase.Callback> callbacks = CPDatabase_Impl.this.callbacks;
                if (callbacks != null)
                {
                    // Callbacks have no work to do on creation
                    int l = 0;
                    for (int i = callbacks.size(); l < i; l++)
                    {
                        CPDatabase_Impl.this.callbacks.get(l);
                    }

                }
            }

            @Override
            public final void onOpen(sqlitedb.SqlDatabase db)
            {
                // The handle is stored first, then tracking is set up, then each callback gets
                // onOpen in list order; a null list skips notification.
                CPDatabase_Impl.this.database = db;
                CPDatabase_Impl.this.initTableTracker(db);
                List<BaseDatabase.Callback> callbacks = CPDatabase_Impl.this.callbacks;
                if (callbacks != null)
                {
                    int i = 0;
                    for (int l = callbacks.size(); i < l; i++)
                    {
                        CPDatabase_Impl.this.callbacks.get(i).onOpen(db);
                    }

                }
            }

            @Override
            public final void onPostMigrate()
            {
            }

            @Override
            public final void onPreMigrate(sqlitedb.SqlDatabase db)
            {
                roomutil.DbUtils.beforeMigrate(db);
            }

            @Override
            public final SchemaOpenHelper.ValidationResult validateSchema(sqlitedb.SqlDatabase db)
            {
                // Expected columns for the comparison. vid alone gets 1 as its first argument,
                // mirroring its role as primary key in the CREATE statement.
                HashMap hashmap = new HashMap(3);
                hashmap.put("vid", new roomutil.TableSchema.Column(1, 1, "vid", "INTEGER", null, true));
                hashmap.put("downloadID", new roomutil.TableSchema.Column(0, 1, "downloadID", "INTEGER", null, true));
                hashmap.put("stat", new roomutil.TableSchema.Column(0, 1, "stat", "INTEGER", null, true));
                // Both sets are empty because the CREATE statement declares nothing beyond the
                // columns and the key.
                HashSet hashset = new HashSet(0);
                HashSet hashset1 = new HashSet(0);
                roomutil.TableSchema expected = new roomutil.TableSchema("vid_downloaded", hashmap, hashset, hashset1);
                roomutil.TableSchema found = roomutil.TableSchema.read(db, "vid_downloaded");
                // Equality with the live schema decides the result. On a mismatch, the message
                // names the table, the entity class, and both schema dumps.
                if (!expected.equals(found))
                {
                    return new SchemaOpenHelper.ValidationResult(false, (new StringBuilder("vid_downloaded(com.valrolin.cp.db.doa.VideoDownloaded).\n Expected:\n")).append(expected).append("\n").append(" Found:\n").append(found).toString());
                } else
                {
                    // A valid schema carries no message.
                    return new SchemaOpenHelper.ValidationResult(true, null);
                }
            }

        }, "5dc436188bf71841dc1809c0cdbf2319", "5eb84445e05f5bf6fa858ef047351a80");
        Context context = config.context;
        String s = config.name;
        // The helper is already built here, but a null context throws before the factory is ever
        // called.
        if (context == null)
        {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else
        {
            return config.openHelperFactory.create(new sqlite.OpenHelper.Configuration(context, s, openHelper, false));
        }
    }

    @Override
    public final TableTracker createInvalidationTracker()
    {
        // No extra table mappings are given; the only table name handed to the tracker is
        // vid_downloaded.
        HashMap hashmap = new HashMap(0);
        HashMap hashmap1 = new HashMap(0);
        return new TableTracker(this, hashmap, hashmap1, new String[] {
            "vid_downloaded"
        });
    }

    @Override
    public final dao.VideoDownloadedDao getVideoDownloadedDao()
    {
        // Fast path without locking once the DAO exists. The second null check inside the lock
        // stops two racing threads from each building their own instance.
        if (videoDownloadedDao != null)
        {
            return videoDownloadedDao;
        }
        synchronized (this)
        {
            if (videoDownloadedDao == null)
            {
                videoDownloadedDao = new dao.VideoDownloadedDao_Impl(this);
            }
            return videoDownloadedDao;
        }
    }

    /**
     * Volatile, so the unlocked read in getVideoDownloadedDao sees a fully constructed DAO once
     * another thread has published it.
     */
    public volatile dao.VideoDownloadedDao_Impl videoDownloadedDao;
}
