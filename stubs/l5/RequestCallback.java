// Stands in for RxJava's MaybeObserver under the name the popups use (l5.RequestCallback).
package l5;

public interface RequestCallback extends reactive.ValueObserver {
}
