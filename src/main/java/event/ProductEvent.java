package event;

/** Asks for the product with this id to be opened. */
public class ProductEvent {
    public final int pid;

    public ProductEvent(int pid) {
        this.pid = pid;
    }
}
