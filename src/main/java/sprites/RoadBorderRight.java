/*
 * Right road-edge strip at x=48 that scrolls by the player's vy and wraps up one map height past
 * the bottom. Only its shadow is drawn, as a w by h rectangle offset by 0.1.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;

import game.GameView;

public class RoadBorderRight extends Sprite {

	public RoadBorderRight(GameView gv) {
		super(gv);
		w=1.5f;
		h=10;
		start();
		paFill.setColor(Color.GRAY);
		xshadow=0.1f;
		yshadow=0.1f;
	}

	@Override
	public void update() {
		y-= gv.player.vy;
		if(y>gv.map.h){
			start();
		}
	}

	private void start() {
		x=48;
		y-=gv.map.h;
	}

	@Override
	public void draw(Canvas canvas) {
	}
	@Override
	public void drawShadow(Canvas canvas) {
		canvas.save();
		canvas.translate(x, y);
		canvas.translate(xshadow, yshadow);
		canvas.drawRect(-w/2, -h/2, w/2, h/2, paShadow);
		canvas.restore();
	}

	public void setFillColor(int color){
		paFill.setColor(color);
	}
}
