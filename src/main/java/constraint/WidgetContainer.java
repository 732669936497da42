/*
 * A Widget that adds getters for its width and height fields.
 */
package constraint;

public class WidgetContainer extends Widget {
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
