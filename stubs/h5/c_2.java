package h5;

/** Stand-in for AdMob's AdRequest and its builder (a_2). */
public class c_2 {
    public static class a_2 {
        public c_2 d() { return new c_2(); }
    }
}
