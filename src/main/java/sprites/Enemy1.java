/*
 * Enemy that eases toward a target sideways speed vxx of ±0.3. vxx points inward near the map
 * edges or off-road pixels. Each update, vx closes a tenth of its gap to vxx, and the angle a is
 * turned to face the velocity. Unlike the base class, it scrolls every update whatever the
 * player's position.
 */
package sprites;

import game.GameView;

public class Enemy1 extends Enemy {
    public Enemy1(GameView gv) {
        super(gv);
        colors=new int[]{0xffc90101, 0xff362224, 0xff362224, 0xff362224, 0xff362224, 0xffc90101};
         pa.setColor(0xffffffff);
        xshadow = 16;
        yshadow=16;

    }

    @Override
    public void update() {
        outOfRoad();
        if (x<w) {
            vxx= 0.3f;
        }else
            if (x>gv.map.w-w) {
                vxx=-0.3f;
            }else
                {
                    if (gv.map.getValue(x-w,y-h/2)!=0xff000000){
                        vxx= 0.3f;
                    }else if(gv.map.getValue(x+w,y-h/2)!=0xff000000){
                        vxx=-0.3f;
                    }
                }
        x+=vx;
        y+=vy-gv.player.vy;
        if(y>gv.map.h) destroy();
        // For example, vx=0 with vxx=0.3 gives 0.03, then 0.057, approaching 0.3.
        vx+=(vxx-vx)/10;

        a=(float) Math.toDegrees(Math.atan2(vy,vx))+90;

    }

    @Override
    protected void start() {
        super.start();
        vxx=rd.nextBoolean()?0.3f:-0.3f;
    }


}
