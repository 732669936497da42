// Stands in for RxJava's DisposableContainer under its obfuscated name (a = delete without disposing).
package p5;

public interface a_2 {
    boolean a(rx.disposables.b_2 disposable);
}
