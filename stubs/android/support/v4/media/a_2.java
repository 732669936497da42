// Stands in for an R8-outlined helper under an obfuscated name: m(s) starts a StringBuilder with s.
package android.support.v4.media;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder m(String start) {
        return new StringBuilder(start);
    }
}
