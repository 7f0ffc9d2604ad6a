/*
 * Roadside scenery that scrolls only while the player is at its minimum y, and respawns at the top
 * once it falls below the map. It respawns on a random side of the first road item, left of
 * points[0].x or right of points[1].x. Each respawn picks a scale from 0.1 to 0.1225, a rotation
 * and a shadow offset.
 */
package sprites;

import game.GameView;

import java.util.List;
import java.util.Random;

public class Home extends Car {
    private Random rd=new Random();
    public Home(GameView gv) {
        super(gv);
        w=8;
        h=8;
        start();
        xs=0.1f;
        ys=0.1f;
    }

    @Override
    public void update() {
        if(gv.player.isYmin()) {
            y -= gv.player.vy;
            if (y > gv.map.h) start();
        }
    }

    private void start() {
        List<RoadItem> items=gv.map.road.items;
        RoadItem ri=items.get(0);
        y=0;
        if(rd.nextBoolean()) {
           int d1=(int)ri.points[0].x;
           // A width of zero or less puts it at -6, since nextInt needs a positive bound.
           x= (d1>0?rd.nextInt(d1):0)-6;
        }
        else {
           int d2=(int)(gv.map.w-ri.points[1].x);
           x=(d2>0?rd.nextInt(d2):0)+ri.points[1].x+54;
        }
        xs=ys=rd.nextInt(10)/400f+0.1f;
        a=rd.nextInt(360);
        yshadow = xshadow=rd.nextInt(16)+8;
    }

    public void play() {

    }
}
