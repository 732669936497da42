/*
 * Source that attaches a Publisher to receive its values.
 */
package rx;

public interface ObservableSource<T> { void subscribe(Publisher<T> publisher); }
