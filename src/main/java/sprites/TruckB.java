/*
 * Same outline, scale, 6 by 8 box and shadow as TruckA, but built on Enemy1 rather than Enemy.
 */
package sprites;

import game.GameView;

import res.ResHandler;

public class TruckB extends Enemy1 {

    public TruckB(GameView gv) {
        super(gv);
        xs=0.09f;
        ys=0.09f;
        xshadow=16;
        yshadow=16;
        path = ResHandler.GetPathFromTxtFile("TruckA.txt");
        colors=ResHandler.COLORS;
        w=6;
		h=8;
	}

}
