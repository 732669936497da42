package imagecompress;

/**
 * Compression defaults for note images.
 */
public final class LubanDefaults {
    /**
     * Images up to this many KB are kept as they are.
     */
    public static final int IGNORE_BY = 100;
}
