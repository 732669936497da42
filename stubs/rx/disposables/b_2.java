// Stands in for RxJava's Disposable under the obfuscated name the disposables package uses (b = dispose).
package rx.disposables;

public interface b_2 extends n5.b_2 {
}
