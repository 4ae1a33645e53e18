/*
 * Reads, replaces and clears the products table; getAll observes it.
 */
package data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ProductDao {
    LiveData<List<Product>> getAll();
    void insert(Product product);
    void deleteAll();
}
