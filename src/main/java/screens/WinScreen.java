package screens;

import android.view.MotionEvent;

import game.GameView;

/**
 * Shown like the score screen, but any touch goes on playing.
 */
public class WinScreen extends ScoreScreen {

    public WinScreen(GameView gv) {
        super(gv);
    }

    @Override
    public void onTouch(MotionEvent event) {
        gv.status = 0;
    }
}
