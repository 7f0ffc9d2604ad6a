package sprites;

import android.graphics.PointF;

import game.GameView;

/**
 * One row of road: its left and right edge, and the colour of the band below it.
 */
public class RoadItem {
	public PointF[] points = new PointF[]{new PointF(16, 0), new PointF(64, 0)};
	public int color;

	public RoadItem(GameView gv) {
	}
}
