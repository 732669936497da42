/*
 * A plain data holder with no behaviour: position, size, minimums, baseline distance and
 * visibility as ints, plus one Anchor each for the four edges and the baseline.
 */
package constraint;

/** A laid-out widget: dimensionBehaviors per axis (4 = match constraint), anchors and resolved bounds. */
public class Widget {
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;
    /**
     * Two entries, one per axis as the class comment gives; both start at 0.
     */
    public int[] dimensionBehaviors = new int[2];
    public Anchor leftAnchor = new Anchor();
    public Anchor rightAnchor = new Anchor();
    public Anchor topAnchor = new Anchor();
    public Anchor bottomAnchor = new Anchor();
    public Anchor baselineAnchor = new Anchor();
}
