// Stands in for Room's Migration under its obfuscated name: a step from start version a to end
// version b. The database declares none.
package b1;

public abstract class b_2 {
    public final int a;
    public final int b;

    public b_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
