/*
 * Enemy built from the TruckA outline at 0.09 scale, with a 6 by 8 box and a shadow offset of 16.
 */
package sprites;

import game.GameView;

import res.ResHandler;

public class TruckA extends Enemy {

    public TruckA(GameView gv) {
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
