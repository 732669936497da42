package result;

/** An empty holder made by a pool factory. */
public class GenericContainer<T> {
    /**
     * Starts as null until whoever takes the holder fills it.
     */
    public T value;
}
