/*
 * Enemy that moves like Enemy1, but on clear road it picks a random sideways target of ±0.5 once
 * it comes within 40 units above the player. found keeps that choice from repeating, and the edge
 * and off-road checks come first and reset vxx to ±0.3.
 */
package sprites;

import game.GameView;

public class Enemy2 extends Enemy {

    private boolean found;

    public Enemy2(GameView gv) {
        super(gv);
        colors=new int[]{0xff17b800, 0xff362224, 0xff362224, 0xff362224, 0xff362224, 0xff17b800};
        xshadow = 16;
        yshadow=16;
    }

    @Override
    protected void start() {
        super.start();
    }

    @Override
    public void update() {
        outOfRoad();
        if (x<w) {
            vxx= 0.3f;
        }else
         if (x>gv.map.w-w) {
            vxx=-0.3f;
        }else{
             if (gv.map.getValue(x-w,y-h/2)!=0xff000000){
                 vxx= 0.3f;
             }else if(gv.map.getValue(x+w,y-h/2)!=0xff000000){
                 vxx=-0.3f;
             }else{
                 // y grows downward, so this becomes true as the enemy nears the player's row.
                 if(!found&&y>gv.player.y-40) {
                     found=true;
                     vxx=rd.nextBoolean()?0.5f:-0.5f;
                 }

             }
        }
        x+=vx;
        y+=vy-gv.player.vy;
        if(y>gv.map.h) destroy();
        vx+=(vxx-vx)/10;
        a=(float) Math.toDegrees(Math.atan2(vy,vx))+90;
    }
}
