/*
 * Adapts any java.util.Random supplier to RandomBase by drawing nextInt from it.
 */
package randomsource;

import java.util.Random;

public abstract class RandomSourceBase extends RandomBase {

    public abstract Random random();

    @Override
    public final int nextInt() {
        return random().nextInt();
    }
}
