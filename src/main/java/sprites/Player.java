/*
 * Runs the player's car: each update goes to a wreck countdown, a start-up delay or a driving
 * step, and draw follows the same split. Driving turns speed and heading into vx and vy. It then
 * samples the map colour at the car's two front corners: white bounces the car sideways and green
 * wrecks it. Impacts set shake offsets on the GameView, and updateCrash eases them back to zero.
 * play() starts a round: it sets the lives and the delay, then places this car and the police car.
 */
package sprites;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import alvavik.Joytic;

import basic.game.core.basicgame.R;

import game.GameView;

import java.util.Random;

import res.ResHandler;

import sounds.Sound;

public class Player extends Car {

	/**
	 * Lives left. play sets this to 5, and each wreck takes one, whether from the map or from
	 * Player.destroy.
	 */
	public int live;
	public int ready = 0;
	/**
	 * Signed speed along the heading. Negative values move the car up the screen, and driving
	 * eases it toward -4 by 0.02 a tick, so from rest it takes 200 ticks to reach full speed.
	 */
	public float v;
	public Path[] pathCrash;
	private Random rd=new Random();
	private boolean drawready;
	private long t;
	private int tdestroy;
	public boolean crash;
	private float xCrash;
	private float yCrash;
	private float rDestroy;
	/**
	 * Once y reaches this limit the car stops rising, and other sprites scroll by the player's vy
	 * instead.
	 */
	private float yMin=80;

	public boolean isYmin(){
		return y <= yMin;
	}

	private PointF[] pointFs=new PointF[20];
	public boolean destroy=false;

	public Player(GameView gv) {
		super(gv);
		live=1;
		for (int i = 0; i < pointFs.length; i++) {
			pointFs[i]=new PointF();
		}
		iPoint=0;
		destroy=false;
		init();
	}

	public void init() {
		String ss=gv.ga.app.loadCustomPlayer();
		if(ss==null)
			path = ResHandler.GetPathFromTxtFile("player.txt");
		else{
			path = ResHandler.GetPathFromString(ss);
		}
		colors = ResHandler.COLORS;
		w=5;
		h=8;
		y=120;

		pathCrash = ResHandler.GetPathFromVecFileNoise(getClass().getSimpleName()+".vec");

		if(gv.ga.app.lineWidth>0)
			pa.setStrokeWidth(gv.ga.app.lineWidth);
	}
	public void play(){
		Sound.PLAY(gv.ga, R.raw.car_starting);
		ready=100;
		live=5;
		start();
	}
	@Override
	public void update() {
		if(destroy){
			updateDestroy();
			return;
		}
		if(ready>0){
			ready--;
			return;
		}
		updatePlay();
	}

	private void updateDestroy() {

		// Picks a random point roughly inside the car's box. With w=5, nextInt(5)-2.5 gives x
		// offsets from -2.5 to 1.5.
		xCrash=x+rd.nextInt((int) w)-w/2;
		yCrash=y+rd.nextInt((int)h)-h/2;
		if(rDestroy<=0){
			rDestroy=w/4+rd.nextInt((int) w/4);
		}else
			rDestroy-=0.01f;
		tdestroy--;
		// 100 ticks after a wreck, the GameView is told the round is lost.
		if(tdestroy<=0) {
			gv.lose();
		}

		updateCrash();
	}

	int iPoint;
	private void updatePlay() {
		if(v>-4)
			v-=0.02f;
		if(gv.joytic.hold)
			switch (gv.joytic.move) {
				case Joytic.RIGHT:
					right();
					break;
				case Joytic.LEFT:
					left();
					break;
			}
		else{
			// With the stick released, the heading closes a tenth of its gap to straight ahead
			// each tick, so 20 degrees becomes 18.
			a+= (0-a)/10;
		}
		double radaa = Math.toRadians(a+90);
		vy= Math.sin(radaa)*v;

		// While bouncing off white, vx keeps the push set by crash() and shrinks 4% a tick instead
		// of following the heading. At 0.1 or below the heading snaps back to 0.
		if(crash){
			Sound.CRASH(gv);
			vx*=0.96f;
			v*=0.99f;
			if(Math.abs(vx)<=0.1f) {
				crash=false;
				a=0;
			}
			updateCrash();
		}
		else
			vx=Math.cos(radaa)*v;
		x+= vx;
		if(!isYmin())
			y+=vy;
		crash();
	}

	private void updateCrash() {
		gv.dx+=(0-gv.dx)/10;
		gv.dy+=(0-gv.dy)/10;
	}

	public void draw(Canvas canvas) {
		if(destroy){
			drawDestroy(canvas);
			return;
		}
		if(ready>0) {
			if(ready%10==0){
				drawready=!drawready;
			}
			if(drawready)
				super.draw(canvas);
		} else
			super.draw(canvas);
	}

	public void drawShadow(Canvas canvas) {
		if(ready>0){
			if(drawready)
				super.drawShadow(canvas);
		}
		else
			super.drawShadow(canvas);
	}

	private void drawDestroy(Canvas canvas) {
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(a);
		canvas.scale(xs, ys);
		if (gv.ga.app.showFill) {
			int i = 0;
			for (Path p : pathCrash) {
				paFill.setColor(colors[i]);
				canvas.drawPath(p, paFill);
				i++;
			}
		}
		for (Path p : pathCrash) {
			canvas.drawPath(p, pa);
		}
		canvas.restore();
		canvas.save();
		canvas.translate(xCrash, yCrash);
		canvas.restore();
	}

	private void left() {
		a--;
	}

	private void right() {
		a++;
	}

	/**
	 * Samples the two front corners (x±w/2, y-h/2) in order: white on the left tilts the car to
	 * -45 and pushes it right, white on the right tilts it to 45 and pushes it left, and green on
	 * either side wrecks it. Because white is tested first, it wins over green.
	 */
	private void crash() {
		float xx1=x-w/2;
		float xx2=x+w/2;
		float yy1=y-h/2;
		int c1=gv.map.getValue(xx1, yy1);
		int c2=gv.map.getValue(xx2, yy1);
		if(c1==Color.WHITE){
			Sound.CRASH(gv);
			new Explosion(gv, x, y);
			crash =true;
			vx=0.9f;
			a=-45;
		}else if(c2==Color.WHITE){
			Sound.CRASH(gv);
			new Explosion(gv, x, y);
			crash =true;
			a=45;
			vx=-0.9f;
		}else if(c1==Color.GREEN){
			Sound.CRASH(gv);
			new Explosion(gv, xx1, yy1);
			v=0;
			vx=0;
			vy=0;
			destroy =true;
			tdestroy=100;
			live--;
		}
		else if(c2==Color.GREEN){
			Sound.CRASH(gv);
			new Explosion(gv, xx2, yy1);
			v=0;
			vx=0;
			vy=0;
			destroy =true;
			tdestroy=100;
			live--;
		}
		// vx is exactly ±0.9 only on a tick where a white hit just set it, so the small shake and
		// the 50 ms vibration go with fresh hits.
		if(crash && (vx==0.9f || vx==-0.9f)) {
			gv.dx=rd.nextInt(4)-2;
			gv.dy=rd.nextInt(4)-2;
			vibrate(50);
		}
		if(destroy){
			gv.dx=rd.nextInt(16)-8;
			gv.dy=rd.nextInt(16)-8;
			vibrate(100);
		}
	}

	private void vibrate(int ms) {
		Vibrator vibe = (Vibrator)gv.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			vibe.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
		} else {
			vibe.vibrate(ms);
		}
	}

	/**
	 * Centres the car between the two edge points of road item 8 at y=140, then resets the police
	 * car, which copies this x.
	 */
	private void start() {
		destroy =false;
		tdestroy=0;
		float xx1=gv.map.road.items.get(8).points[0].x;
		float xx2=gv.map.road.items.get(8).points[1].x;
		x=(xx1+xx2)/2;
		y=140;
		a=0;
		v=0;
		vx=0;
		vy=0;
		gv.policeCar.reset();
	}

	@Override
	public void destroy() {
		super.destroy();
		v=0;
		vx=0;
		vy=0;
		destroy =true;
		tdestroy=100;
		live--;
		vibrate(150);
	}
}
