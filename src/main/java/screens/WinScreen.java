package screens;

import android.graphics.Canvas;
import android.view.MotionEvent;

import game.GameView;

import sprites.GameTextView;

public class WinScreen extends Screen {
    private GameTextView tvWin;

    public WinScreen(GameView gv) {
        super(gv);
        tvWin = new GameTextView(gv);
        tvWin.y = 40;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.scale(gv.rate, gv.rate);
        tvWin.draw(canvas);
        canvas.restore();
    }

    public void onTouch(MotionEvent event) {
        // Any touch goes on playing.
        gv.status = 0;
    }
}
