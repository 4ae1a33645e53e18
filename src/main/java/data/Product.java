package data;

import java.util.Date;

/** A row of the products table: the caller gives the id; fetchDate is stored as epoch milliseconds. */
public class Product {
    private final int id;
    private final String name;
    private final String image;
    private final boolean isPublished;
    private final Date fetchDate;

    public Product(int id, String name, String image, boolean isPublished, Date fetchDate) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.isPublished = isPublished;
        this.fetchDate = fetchDate;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getImage() { return image; }
    public boolean isPublished() { return isPublished; }
    public Date getFetchDate() { return fetchDate; }
}
