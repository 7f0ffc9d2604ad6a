/*
 * Enemy built from the TruckLongA outline at 0.09 scale, with a longer 6 by 12 box.
 */
package sprites;

import game.GameView;

import res.ResHandler;

public class TruckLongA extends Enemy {

    public TruckLongA(GameView gv) {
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
