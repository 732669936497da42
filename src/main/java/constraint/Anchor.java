/*
 * An attachment point of a Widget, holding its margin and solver variable.
 */
package constraint;

public class Anchor {
    public int margin;
    public Object solverVariable;
}
