/*
 * Chases the player. Each tick it turns a hundredth of the way toward the player, eases its speed
 * toward -4.05 and checks map colours and box overlap. Touching the player wrecks the player
 * through Player.destroy. Hitting white or green wrecks this car for 100 ticks, after which it
 * reappears 40 below the player. While the player is wrecked, it heads for the road centre near
 * the top; during the player's start-up delay it does not move.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.Log;

import game.GameView;

import res.ResHandler;

import sounds.Sound;

public class PoliceCar extends Car {

	private boolean showRedLight;
	private int tshowRedLight;
	public float v;
	public double radaa;
	private boolean destroy;
	private int tdestroy;

	public PoliceCar(GameView gv) {
		super(gv);

		path = ResHandler.GetPathFromVecFile("Player.vec");
		colors = ResHandler.COLORS;
		for (int i = 0; i < colors.length; i++) {
			Log.v("MyDebug", i+":"+colors[i]);
			// Swaps two palette entries, turning one body colour blue and another white.
			switch (colors[i]){
				case 0xffa40000:    //auto color
					colors[i]=0xff1a75bc;
					break;
				case 0xffda2b00:
					colors[i]=Color.WHITE;
					break;
			}
		}

		w=5;
		h=8;
		y=120;
		if(gv.ga.app.lineWidth>0)
			pa.setStrokeWidth(gv.ga.app.lineWidth);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(a);
		canvas.scale(xs, ys);
		if (gv.ga.app.showFill) {
			int i = 0;
			for (Path p : path) {
				paFill.setColor(colors[i]);
				canvas.drawPath(p, paFill);
				i++;
			}
		}
		for (Path p : path) {
			canvas.drawPath(p, pa);
		}
		if(showRedLight) {
			paFill.setColor(0xffed1d1d);
			canvas.drawRect(-8, -2, 8, 2, paFill);
		}
		// The light flips once every 12 draw calls: 11 calls count tshowRedLight from 10 down to
		// -1, and the next call flips it.
		if(tshowRedLight<0){
			tshowRedLight=10;
			showRedLight=!showRedLight;
		}else
			tshowRedLight--;
		canvas.drawRect(-10, -4, 10, 4, pa);
		canvas.restore();
	}

	@Override
	public void update() {
			updatePlay();
	}

	private void updatePlay() {
		if(gv.player.ready>0)
			return;
		if(gv.player.destroy){
			if(y>120){
				y=120;
				v=-4;
			}
			x+=vx;
			y+=vy;
			v*=0.9f;
			float xx1=gv.map.road.items.get(8).points[0].x;
			float xx2=gv.map.road.items.get(8).points[1].x;
			float xx=(xx1+xx2)/2;

			// Aims from the car toward the road centre at y=20. With v negative the car moves that
			// way, while v shrinks 10% a tick.
			double angle =Math.atan2(y-20, x-xx);
			a= (float) Math.toDegrees(angle)-90;
			vx=Math.cos(angle)*v;
			vy=Math.sin(angle)*v;
			return;
		}
		float xx=x-gv.player.x;
		float yy=y-gv.player.y;
		double newRadaa =Math.atan2(yy, xx);
		// Closes 1% of the angle gap per tick, so the chase lags and swings wide.
		radaa+=(newRadaa-radaa)/100;
		a= (float) (Math.toDegrees(radaa)-90);
		if(v>-4.05f)
			v-=0.02f;
		vx=Math.cos(radaa)*v;
		vy=Math.sin(radaa)*v;
		x+= vx;
		// While the player is pinned at the top, the road scrolls by the player's vy, so that
		// amount is subtracted to keep this car's place on the road.
		if(gv.player.isYmin())
			y+=(vy-gv.player.vy);
		else
			y+=vy;
		crash();
		if(crashPlayer()){
			if(!gv.player.destroy)
				gv.player.destroy();
		}

		if(destroy){
			if(tdestroy>0)
				tdestroy--;
			else {
				destroy = false;
				x=gv.player.x;
				y=gv.player.y+40;
				v=-4;
				a=0;
			}
		}

	}

	private void crash() {
		float xx1=x-w/2;
		float xx2=x+w/2;
		float yy1=y-h/2;
		int c1=gv.map.getValue(xx1, yy1);
		int c2=gv.map.getValue(xx2, yy1);
		// Any white or green at either front corner wrecks this car.
		if(c1==Color.WHITE||c2==Color.WHITE){
			crashDestroy();
		}
		else if(c1==Color.GREEN){
			crashDestroy();
		}
		else if(c2==Color.GREEN){
			crashDestroy();
		}
	}

	private void crashDestroy() {
		Sound.CRASH(gv);
		new Explosion(gv, x, y);
		v=-2.5f;
		tdestroy=100;
		destroy=true;
	}

	public void reset() {
		x=gv.player.x;
		y=160;
		vx=0;
		vy=0;
		v=0;
		a=0;
		radaa= Math.toRadians(90);
		tdestroy=0;
        destroy =false;
	}

	/**
	 * Box overlap with the player, using w and h as full sizes around each centre; touching edges
	 * count as a hit.
	 */
	private boolean crashPlayer() {
		if(x-w/2>gv.player.x+gv.player.w/2)
			return false;
		else if(x+w/2<gv.player.x-gv.player.w/2)
			return false;
			else if(y+h/2<gv.player.y-gv.player.h/2)
				return false;
				else if(y-h/2>gv.player.y+gv.player.h/2)
					return false;

		return true;
	}

}
