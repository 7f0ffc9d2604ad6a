package sprites;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A close pass: adds one to the score and shows "+1" at the enemy, rising and fading.
 */
public class ScoreUp extends Effect {

	private int alpha = 255;

	public ScoreUp(Enemy e) {
		super(e.gv);
		x = e.x;
		y = e.y;
		gv.ga.app.score++;
		pa.setTextSize(4);
		pa.setTextAlign(Paint.Align.CENTER);
		pa.setStyle(Paint.Style.FILL);
		pa.setColor(0xffffeb3b);
	}

	@Override
	public void draw(Canvas canvas) {
		pa.setAlpha(alpha);
		canvas.drawText("+1", x, y, pa);
	}

	@Override
	public void update() {
		y -= 0.5f;
		alpha -= 8;
		if (alpha <= 0)
			destroy();
	}
}
