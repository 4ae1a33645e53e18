package h5;

/** Stand-in for AdMob's AdListener: j() when an ad has loaded, f() when it closes. The stand-in loads none. */
public abstract class a_2 {
    public void f() { }

    public void j() { }
}
