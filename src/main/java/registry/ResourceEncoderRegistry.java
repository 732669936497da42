/*
 * Finds an encoder for a resource class by scanning the registered entries in order.
 */
package registry;

import java.util.ArrayList;

import com.bumptech.glide.load.Encoder;

public final class ResourceEncoderRegistry {
    public final ArrayList encoders = new ArrayList();

    public static final class EncoderEntry<T> {
        public final Class<T> type;
        public final Encoder<T> encoder;

        public EncoderEntry(Class<T> type, Encoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }

    /**
     * The first entry whose type is cls or a supertype of it wins, so an Object entry listed
     * before a Bitmap entry would answer for Bitmap. Returns null when no entry fits.
     */
    public final synchronized <Z> Encoder<Z> getEncoder(Class<Z> cls) {
        int size = encoders.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry encoderEntry = (EncoderEntry) encoders.get(i);
            if (encoderEntry.type.isAssignableFrom(cls)) {
                return encoderEntry.encoder;
            }
        }
        return null;
    }
}
