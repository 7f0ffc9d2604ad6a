/*
 * Enemy1 with its own shape that drifts for 11 to 110 updates and then holds vxx at 0 so vx eases
 * to rest. Near an edge or off-road, Enemy1 still sets vxx before easing.
 */
package sprites;

import game.GameView;

import res.ResHandler;

public class Enemy1A extends Enemy1 {
    private int tstop;

    public Enemy1A(GameView gv) {
        super(gv);
        xs=0.09f;
        ys=0.09f;
        xshadow = 16;
        yshadow=16;
        path=ResHandler.GetPathFromTxtFile("Enemy1A.txt");
        colors=ResHandler.COLORS;
        tstop=rd.nextInt(100)+10;
    }

    @Override
    public void update() {
        super.update();
        if(tstop<0){
            vxx=0;
        }
        else{
            tstop--;
        }
    }

}
