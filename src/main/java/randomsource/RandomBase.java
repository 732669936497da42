/*
 * Base for int sources; DEFAULT comes from RandomProvider, and SerializedRandom forwards each call
 * to it.
 */
package randomsource;

import java.io.Serializable;

import randomsource.provider.RandomProvider;

public abstract class RandomBase {
    public static final SerializedRandom SERIALIZED_RANDOM = new SerializedRandom();
    public static final RandomBase DEFAULT = RandomProvider.INSTANCE.createDefault();

    
    public abstract int nextInt();

    
    /**
     * Reads DEFAULT at call time, so being built before DEFAULT in the static order does no harm.
     */
    public static final class SerializedRandom extends RandomBase implements Serializable {

        @Override
        public final int nextInt() {
            return RandomBase.DEFAULT.nextInt();
        }
    }
}
