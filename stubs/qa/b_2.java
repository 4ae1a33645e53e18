package qa;

/** Stand-in: PermissionsDispatcher's PermissionRequest under its obfuscated name (b = proceed). */
public interface b_2 {
    void b();

    void cancel();
}
