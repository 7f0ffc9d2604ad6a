/*
 * Enemy1 with its own shape that reverses its target drift vxx every 1 to 100 updates, picking a
 * new random countdown each time. This makes it weave, while Enemy1's edge checks still steer it
 * inward.
 */
package sprites;

import game.GameView;

import res.ResHandler;

public class Enemy1B extends Enemy1 {
    private int tstop;

    public Enemy1B(GameView gv) {
        super(gv);
        xs=0.09f;
        ys=0.09f;
        xshadow = 16;
        yshadow=16;
        path=ResHandler.GetPathFromTxtFile("Enemy1B.txt");
        colors=ResHandler.COLORS;
        tstop=rd.nextInt(100);
    }

    @Override
    public void update() {
        super.update();
        if(tstop<0){
            tstop=rd.nextInt(100);
            vxx=-vxx;
        }
        else{
            tstop--;
        }
    }
}
