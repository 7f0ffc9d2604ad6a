/*
 * Left road-edge strip at x=0. It moves down by the player's vy each tick and jumps up one map
 * height once it passes the bottom.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;

import game.GameView;

public class RoadBorderLeft extends Sprite {

	public RoadBorderLeft(GameView gv) {
		super(gv);
		w=1.5f;
		h=10;
		start();
		paFill.setColor(Color.GRAY);
		xshadow=0.5f;
		yshadow=0.5f;
	}

	@Override
	public void draw(Canvas canvas) {
	}
	@Override
	public void drawShadow(Canvas canvas) {
	}

	@Override
	public void update() {
		y-= gv.player.vy;
		if(y>gv.map.h){
			start();
		}
	}

	/**
	 * Subtracts a map height rather than setting y, so any distance past the bottom is kept.
	 */
	private void start() {
		x=0;
		y-=gv.map.h;
	}

	public void setFillColor(int color){
		paFill.setColor(color);
	}
}
