/*
 * Holds a raw list of entries, each pairing a class with the Glide DataRewinder factory registered
 * for it.
 */
package registry;

import java.util.ArrayList;

import com.bumptech.glide.load.data.DataRewinder.Factory;

public final class ComponentRegistry {
    public final ArrayList entries = new ArrayList();

    public static final class Entry<T> {
        public final Class<T> type;
        public final Factory<T> factory;

        public Entry(Class<T> type, Factory<T> factory) {
            this.type = type;
            this.factory = factory;
        }
    }
}
