/*
 * Callback with one execute method that takes no arguments and returns nothing.
 */
package app.callback;

public interface Action<T> {
    void execute();
}
