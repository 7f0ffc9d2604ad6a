/*
 * Holds one colour value together with an array of path points.
 */
package paths;

public class PathData {
    public int color;
    public PathItem[] items;
}
