/*
 * Tracks a two-zone touch control and draws it as two arrow buttons. touch() picks the side from
 * each event's x against half the game view's width and sets hold on press and release. draw()
 * reads that same state to enlarge the arrow of the side being held.
 */
package alvavik;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import game.GameView;

public class Joytic {
    public static final int LEFT = 1;
    public static final int NONE = -1;
    public static final int RIGHT = 0;
    public int frameIndex;
    private GameView gv;
    public boolean hold;
    /**
     * Equals NONE only until the first event, because touch() always assigns LEFT or RIGHT.
     */
    public int move = -1;
    private Paint pa = new Paint();
    private Path path;
    private float touchX;

    public Joytic(GameView gv) {
        this.pa.setStyle(Paint.Style.FILL_AND_STROKE);
        this.pa.setColor(Color.LTGRAY);
        this.path = new Path();
        this.path.moveTo(-8.0f, 0.0f);
        this.path.lineTo(3.0f, -5.0f);
        this.path.lineTo(3.0f, 5.0f);
        this.path.close();
        this.gv = gv;
    }

    public void touch(MotionEvent motionEvent) {
        this.touchX = motionEvent.getX();
        // Runs for every action, so dragging across the midline switches sides while hold stays
        // true; in a 480-wide view x = 239 gives LEFT and x = 240 gives RIGHT.
        this.move = this.touchX < this.gv.width / 2.0f ? LEFT : RIGHT;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.hold = true;
                return;
            case MotionEvent.ACTION_UP:
                this.hold = false;
                return;
            default:
                return;
        }
    }

    public void update() {
    }

    /**
     * The triangle points left with its tip at (-8, 0). Each 20 by 20 frame is drawn before any
     * scaling, so only the arrow doubles when its side is held.
     */
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(10.0f, 100.0f);
        this.pa.setStyle(Paint.Style.STROKE);
        canvas.drawRect(-10.0f, -10.0f, 10.0f, 10.0f, this.pa);
        this.pa.setStyle(Paint.Style.FILL_AND_STROKE);
        if (this.hold && this.move == LEFT) {
            canvas.scale(2.0f, 2.0f);
        }
        canvas.drawPath(this.path, this.pa);
        canvas.restore();
        canvas.save();
        canvas.translate(70.0f, 100.0f);
        this.pa.setStyle(Paint.Style.STROKE);
        canvas.drawRect(-10.0f, -10.0f, 10.0f, 10.0f, this.pa);
        this.pa.setStyle(Paint.Style.FILL_AND_STROKE);
        // Mirroring horizontally turns the left-pointing triangle into the right button's arrow.
        canvas.scale(-1.0f, 1.0f);
        if (this.hold && this.move == RIGHT) {
            canvas.scale(2.0f, 2.0f);
        }
        canvas.drawPath(this.path, this.pa);
        canvas.restore();
    }
}
