/*
 * Builds a text line and a resume button once, at construction, then draws both under the game's
 * scale and passes touches to the button alone. Clicking the button sets gv.status to 0. The
 * Back-during-a-run test checks that this resumes the run with its road position kept.
 */
package screens;

import android.graphics.Canvas;
import android.view.MotionEvent;

import game.GameView;

import sprites.GameButton;
import sprites.GameTextView;

/**
 * Shown when Back is pressed during a run: the run's level progress, and a button back to it.
 */
public class LevelsScreen extends Screen {
    private GameTextView tvLevel;
    private GameButton btResume;

    public LevelsScreen(GameView gv) {
        super(gv);
        init();
    }

    private void init() {
        tvLevel = new GameTextView(gv);
        // Game units, not pixels, since draw scales the canvas by gv.rate.
        tvLevel.y = 40;
        btResume = new GameButton(gv);
        btResume.text = "RESUME";
        btResume.setOnClickListener(new GameButton.OnClickListener() {
            @Override
            public void onClick(GameButton gameButton) {
                // Only the status changes and nothing is reset, so the run goes on where it
                // stopped.
                gv.status = 0;
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The scale turns game units into pixels. The save and restore around it keep the scale
        // from reaching whatever is drawn next.
        canvas.scale(gv.rate, gv.rate);
        btResume.draw(canvas);
        tvLevel.draw(canvas);
        canvas.restore();
    }

    /**
     * Only the button takes touches; the text line has no touch handling.
     */
    public void onTouch(MotionEvent event) {
        btResume.onTouch(event);
    }
}
