/*
 * Marker interface with no members, typed by value T.
 */
package rx;

public interface Publisher<T> { }
