package appstate;

/** The app's shared UI state. */
public class AppState {
    private static final AppState INSTANCE = new AppState();
    /** Fragments show the action bar's up arrow while this is set. */
    public boolean enable_back;

    public static AppState getInstance() { return INSTANCE; }
}
