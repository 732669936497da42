/*
 * Singleton factory whose default random source is a new app.random.RandomProvider on each call.
 */
package randomsource.provider;

import randomsource.RandomBase;

public final class RandomProvider {
    public static final RandomProvider INSTANCE = new RandomProvider();

    /** The platform's thread-local random. */
    public RandomBase createDefault() {
        return new app.random.RandomProvider();
    }
}
