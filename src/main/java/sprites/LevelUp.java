/*
 * Effect that grows and fades the current level number, then calls gv.readyShare and removes
 * itself once h passes 60.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Paint;

import game.GameView;

public class LevelUp extends Effect {

    private int alpha=255;

    public LevelUp(GameView gv) {
        super(gv);
        x=40;
        y=60;
        h = 4;
        pa.setTextSize(4);
        pa.setTextAlign(Paint.Align.CENTER);
        pa.setColor(0xffffffff);
        pa.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(""+gv.level,x,y+h / 3,pa);
    }

    @Override
    public void update() {
        // update applies size and alpha before changing them, so draw uses the previous step's
        // values.
        pa.setTextSize(h);
        pa.setAlpha(alpha);
        h*=1.1f;
        // alpha is an int, so each step truncates: 255, then 229, then 206.
        alpha*=0.9f;
        if (h>60){
            gv.readyShare();
            destroy();
        }
    }

}
