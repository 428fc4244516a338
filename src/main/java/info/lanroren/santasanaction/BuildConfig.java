package info.lanroren.santasanaction;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
