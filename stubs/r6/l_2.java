package r6;

import kotlin.jvm.internal.Intrinsics;

/** Stands in for the obfuscated Kotlin null checks; hands on to kotlin.jvm.internal.Intrinsics. */
public class l_2 {
    public static void l(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void m(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
