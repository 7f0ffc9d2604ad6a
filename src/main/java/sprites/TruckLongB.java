/*
 * Same outline, scale, 6 by 12 box and shadow as TruckLongA, but built on Enemy1 rather than
 * Enemy.
 */
package sprites;

import game.GameView;

import res.ResHandler;

public class TruckLongB extends Enemy1 {

    public TruckLongB(GameView gv) {
        super(gv);
        xs=0.09f;
        ys=0.09f;
        xshadow=16;
        yshadow=16;
        path = ResHandler.GetPathFromTxtFile("TruckLongA.txt");
        colors=ResHandler.COLORS;
        w=6;
		h=12;
	}

}
