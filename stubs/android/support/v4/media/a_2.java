package android.support.v4.media;

/** Stands in for the obfuscated string-building helper the decompiled code calls. */
public class a_2 {
    public static StringBuilder m(String text) {
        return new StringBuilder(text);
    }

    public static String j(String first, String second) {
        return first + second;
    }
}
