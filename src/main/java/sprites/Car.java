package sprites;

import android.graphics.Canvas;
import android.graphics.Path;

import game.GameView;

/**
 * A sprite drawn from shapes: path[i] is filled in colors[i], then outlined. A car without a shape
 * draws nothing.
 */
public class Car extends Sprite {
	public Path[] path;
	public int[] colors;

	public Car(GameView gv) {
		super(gv);
	}

	@Override
	public void draw(Canvas canvas) {
		if (path == null)
			return;
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(a);
		canvas.scale(xs, ys);
		if (gv.ga.app.showFill) {
			for (int i = 0; i < path.length; i++) {
				paFill.setColor(colors[i]);
				canvas.drawPath(path[i], paFill);
			}
		}
		for (Path p : path) {
			canvas.drawPath(p, pa);
		}
		canvas.restore();
	}

	/**
	 * The offset is in shape units, so it is applied after the scale and before the rotation.
	 */
	@Override
	public void drawShadow(Canvas canvas) {
		if (path == null)
			return;
		canvas.save();
		canvas.translate(x, y);
		canvas.scale(xs, ys);
		canvas.translate(xshadow, yshadow);
		canvas.rotate(a);
		for (Path p : path) {
			canvas.drawPath(p, paShadow);
		}
		canvas.restore();
	}
}
