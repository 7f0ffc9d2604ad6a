package sprites;

import game.GameView;

/**
 * A short-lived sprite: it joins gv.effects when made and leaves it on destroy().
 */
public class Effect extends Sprite {

	public Effect(GameView gv) {
		super(gv);
		gv.effects.add(this);
	}
}
