/*
 * Keeps a list of points and a Path built in step with it: the first point starts the path and
 * each later one adds a straight segment. Both getters hand out the live objects.
 */
package models;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PathInfor {
    public int color;
    private Path path = new Path();
    private List<PointF> points = new ArrayList<>();

    public Path getPath() {
        return this.path;
    }

    public List<PointF> getPoints() {
        return this.points;
    }

    public void addPoint(float x, float y) {
        this.points.add(new PointF(x, y));
        if (this.points.size() == 1) {
            this.path.moveTo(x, y);
        } else {
            this.path.lineTo(x, y);
        }
    }
}
