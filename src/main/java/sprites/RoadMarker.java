/*
 * Centre-line marker at x=24 that scrolls by the player's vy and wraps up one map height once past
 * the bottom.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;

import game.GameView;

public class RoadMarker extends Sprite {

	public RoadMarker(GameView gv) {
		super(gv);
		w=1.6f;
		h=10;
		start();
		paFill.setColor(Color.WHITE);
	}

	@Override
	public void update() {
		y-= gv.player.vy;
		if(y>gv.map.h){
			start();
		}
	}

	private void start() {
		x=24;
		y-=gv.map.h;
	}

	@Override
	public void draw(Canvas canvas) {
	}
}
