/*
 * Wraps an array of PathData entries so they travel as one object.
 */
package paths;

public class PathDataArray {
    public PathData[] pathDatas;
}
