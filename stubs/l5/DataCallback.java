// Stands in for RxJava's MaybeObserver under the name the widget list uses (l5.DataCallback).
package l5;

public interface DataCallback extends reactive.ValueObserver {
}
