package sprites;

import android.graphics.Canvas;

import game.GameView;

/**
 * A burst that grows and fades over a few frames, then removes itself.
 */
public class Explosion extends Effect {

	private int alpha = 255;

	public Explosion(GameView gv, float x, float y) {
		super(gv);
		this.x = x;
		this.y = y;
		w = 2;
		paFill.setColor(0xffff9800);
	}

	@Override
	public void draw(Canvas canvas) {
		paFill.setAlpha(alpha);
		canvas.drawCircle(x, y, w, paFill);
	}

	@Override
	public void update() {
		w *= 1.2f;
		alpha -= 25;
		if (alpha <= 0)
			destroy();
	}
}
