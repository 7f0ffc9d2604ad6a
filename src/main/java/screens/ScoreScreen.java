/*
 * Draws only a game-over text at y 40, scaled by gv.rate. Any touch sets gv.status to -1, which
 * the replay and start click handlers accept.
 */
package screens;

import android.graphics.Canvas;
import android.view.MotionEvent;

import game.GameView;

import sprites.GameTextView;

public class ScoreScreen extends Screen {
    private GameTextView tvGameOver;
    public ScoreScreen(GameView gv) {
        super(gv);
        init();
    }
    private void init(){
        tvGameOver=new GameTextView(gv);
        tvGameOver.y=40;
    }
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.scale(gv.rate,gv.rate);
        tvGameOver.draw(canvas);
        canvas.restore();
    }
    public void onTouch(MotionEvent event){
        gv.status=-1;
    }
    @Override
    public void show() {
        super.show();
    }
}
