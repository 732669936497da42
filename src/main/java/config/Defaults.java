package config;

public class Defaults {
    /** Bundled backgrounds for the note list and notes; [0] is the default. */
    public static final String[] NOTE_BACKGROUNDS = Constants.backgrounds;

    /**
     * The same array as Constants.backgrounds and NOTE_BACKGROUNDS, not a copy.
     */
    public static final String[] backgrounds = Constants.backgrounds;
}
