/*
 * Enemy that bounces off the map edges (act=2) and periodically aims its sideways drift at ±0.4
 * toward the player's x. It starts with a random ±0.3 sideways speed. Until the first retarget,
 * vxx is 0, so that start speed eases away. Its outOfRoad reverses vx instead of stopping it.
 */
package sprites;

import game.GameView;

public class Enemy3 extends Enemy {
    public Enemy3(GameView gv) {
        super(gv);
        colors=new int[]{0xffffffff, 0xff000000, 0xff000000, 0xff000000, 0xff000000, 0xffe1e1e1};
        xshadow = 16;
        yshadow=16;
        act=2;
    }

    /**
     * Counts down to the next retarget: the first comes after 21 updates, later ones after 21 to
     * 40.
     */
    private int step=20;
    @Override
    public void update() {
        super.update();
        if(step<0){
            vxx=x<gv.player.x?0.4f:-0.4f;
            step=20+rd.nextInt(20);
        }
        else step--;

        vx+=(vxx-vx)/10;
        a=(float) Math.toDegrees(Math.atan2(vy,vx))+90;

    }

    @Override
    protected void start() {
        super.start();
        vx=rd.nextBoolean()?0.3f:-0.3f;
    }

    @Override
    protected void outOfRoad(){
        if(y>h+h){
            int p1=gv.map.getValue(x-w/2-1,y-h/2);
            int p2=gv.map.getValue(x+w/2+1,y-h/2);
            if(p1!=0xff000000 || p2!=0xff000000){
                if(x>gv.map.w/2) {
                    x -= 1;
                    vx=-vx;
                }
                else {
                    x += 1;
                    vx=-vx;
                }
            }

        }
    }
}
