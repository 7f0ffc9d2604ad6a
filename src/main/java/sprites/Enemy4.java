/*
 * Enemy that chases the player's x after the base update has moved and scrolled it. It sets a
 * target drift of ±0.5 toward the player, or 0 when aligned, and eases vx a tenth of the way
 * there.
 */
package sprites;

import game.GameView;

public class Enemy4 extends Enemy {
    public Enemy4(GameView gv) {
        super(gv);
        colors=new int[]{0xfff3661f, 0xff000000, 0xff000000, 0xff000000, 0xff000000, 0xffbd440d};
        xshadow = 1.44f/xs;
        yshadow=1.44f/ys;

    }

    @Override
    public void update() {
        super.update();
        if(x<gv.player.x)vxx=0.5f;
        else
            if(x>gv.player.x)vxx=-0.5f;
            else vxx=0;
        vx+=(vxx-vx)/10;
        a=(float) Math.toDegrees(Math.atan2(vy,vx))+90;

    }

}
