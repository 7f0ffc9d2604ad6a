/*
 * A sprite that adds nothing to Sprite, so it draws and updates nothing.
 */
package sprites;

import game.GameView;

public class Heart extends Sprite {

	public Heart(GameView gv) {
		super(gv);
	}
}
