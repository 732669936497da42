// Stands in for RxJava's EmptyDisposable under its obfuscated name.
package p5;

public enum c_2 implements n5.b_2 {
    INSTANCE;

    @Override
    public void b() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
