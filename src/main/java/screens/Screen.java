package screens;

import android.graphics.Canvas;

import game.GameView;

import sprites.Sprite;

/**
 * Base screen. Visibility is toggled by show and hide, and drawing is left to Sprite.
 */
public class Screen extends Sprite {
    private boolean isShowing;
    public Screen(GameView gv) {
        super(gv);
    }
    public void show(){
        isShowing=true;
    }
    public void hide(){
        isShowing=false;
    }
    public boolean isShowing(){
        return isShowing;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
