package l6;

import java.util.Random;

import randomsource.RandomSourceBase;

/** Stands in for the obfuscated Kotlin platform random: a random source over a java.util.Random b(). */
public abstract class a_2 extends RandomSourceBase {
    public abstract Random b();

    @Override
    public final Random random() {
        return b();
    }
}
