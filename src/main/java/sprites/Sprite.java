package sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import game.GameView;

/**
 * Base of every sprite, screen and the map. Positions and sizes are in game units (the 80 x 120
 * area); xs, ys scale the 60 x 96 shape frame down to a 5 x 8 car.
 */
public class Sprite {
	public GameView gv;
	public float x;
	public float y;
	public float w;
	public float h;
	public float a;
	public float xs = 1 / 12f;
	public float ys = 1 / 12f;
	public float xshadow;
	public float yshadow;
	public double vx;
	public double vy;
	public Paint pa = new Paint(Paint.ANTI_ALIAS_FLAG);
	public Paint paFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	public Paint paShadow = new Paint(Paint.ANTI_ALIAS_FLAG);
	// White boxes on the collision map: the player skids on them.
	public Paint paDebug = new Paint();
	public Bitmap bm;

	public Sprite(GameView gv) {
		this.gv = gv;
		pa.setStyle(Paint.Style.STROKE);
		pa.setColor(Color.BLACK);
		paFill.setStyle(Paint.Style.FILL);
		paShadow.setStyle(Paint.Style.FILL);
		paShadow.setColor(0x66000000);
		paDebug.setStyle(Paint.Style.FILL);
		paDebug.setColor(Color.WHITE);
	}

	public void update() {
	}

	public void draw(Canvas canvas) {
	}

	public void drawShadow(Canvas canvas) {
	}

	public void drawDebug(Canvas canvas) {
	}

	public void destroy() {
		gv.enemies.remove(this);
		gv.effects.remove(this);
	}
}
