package paths;

/**
 * One point of a vec file: id 1 starts a shape (moveTo), id 0 continues it (lineTo).
 */
public class PathItem {
    public float x;
    public float y;
    public int id;

    public PathItem(float x, float y, int id) {
        this.x = x;
        this.y = y;
        this.id = id;
    }
}
