/*
 * Holds one process-wide Room database named "AppDatabase", built lazily from the application
 * context, and hands out the product, queue and video-status DAOs through it.
 */
package com.valrolin.learnpharmacyathome.roomDb;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valrolin.cp.MyApp;

import data.ProductDao;
import data.QueueDao;
import data.VideoStatusDao;

public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;
    public abstract ProductDao getProductDao();
    public abstract QueueDao getQueueDao();
    public abstract VideoStatusDao getVideoStatusDao();

    public static AppDatabase getInstance() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check stops two racing threads from each building a database.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(MyApp.getContext(), AppDatabase.class, "AppDatabase").build();
                }
            }
        }
        return instance;
    }
}
