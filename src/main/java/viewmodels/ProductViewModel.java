package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.valrolin.learnpharmacyathome.roomDb.AppDatabase;

import data.Product;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import models.QueueItem;

/** Products and the download queue from AppDatabase; writes run in call order on one thread off the main thread. */
public class ProductViewModel extends AndroidViewModel {
    private static final Executor writer = Executors.newSingleThreadExecutor();
    private final AppDatabase db = AppDatabase.getInstance();

    public ProductViewModel(Application application) {
        super(application);
    }

    public LiveData<List<Product>> getProducts() {
        return db.getProductDao().getAll();
    }

    public LiveData<List<QueueItem>> getQueue() {
        return db.getQueueDao().getAll();
    }

    public void insert(Product product) {
        writer.execute(() -> db.getProductDao().insert(product));
    }

    public void clearQueue() {
        writer.execute(() -> db.getQueueDao().deleteAll());
    }

    /** Drops the stored products; the next fetch stores them again. */
    public void clearCache() {
        writer.execute(() -> db.getProductDao().deleteAll());
    }
}
