/*
 * Roadside decoration that scrolls only while the player is pinned at the top. It respawns at y=0
 * on a random side of road item 0, with a random angle, scale and shadow offset.
 */
package sprites;

import game.GameView;

import java.util.Random;

import res.ResHandler;

public class Tree extends Car{
	private Random rd=new Random();
	private int level=-1;

	public Tree(GameView gv) {
		super(gv);
		w=8;
		h=8;
		start();
		xs=0.3f;
		ys=0.3f;
	}

	@Override
	public void update() {
		if(gv.player.isYmin()) {
			y -= gv.player.vy;
			if (y > gv.map.h) {
				start();
			}
		}
	}

	private void start() {
		RoadItem r=gv.map.road.items.get(0);
		x=0;
		y=0;
		if(rd.nextBoolean()) {
			// The check above zero guards nextInt, which rejects a bound of zero.
			int ix1= (int) r.points[0].x;
			if(ix1>0)
				x = rd.nextInt(ix1);
		}else{
			int ix2= (int) (gv.map.w - r.points[1].x);
			x = (ix2>0 ? rd.nextInt(ix2) : 0)+r.points[1].x;
		}
		a=rd.nextInt(360);
		xs=ys=0.2f+rd.nextInt(20)/100f;
		xshadow=yshadow=8+rd.nextInt(16);
		// The path reloads only when the level changes. Levels up to 5 use their own tree file;
		// higher levels pick one of tree0 to tree5.
		if (level!=gv.level) {
			level = gv.level;
			if (level <= 5)
				path = ResHandler.GetPathFromVecFile("trees/tree" + level + ".vec");
			else {
				int type=rd.nextInt(6);
				path = ResHandler.GetPathFromVecFile("trees/tree" +  type + ".vec");
			}
			colors=ResHandler.COLORS;
		}
	}

	public void play() {
	}
}
