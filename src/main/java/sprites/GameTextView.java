/*
 * Results panel drawn at x,y with three lines: the world-best string from gv.ga, the best level
 * reached and the current progress. The best-level line blinks while gv.isNewBest is set, and
 * progress is shown as levels plus a percentage of the way.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import game.GameView;

public class GameTextView extends Sprite {
    public String text="achievements";
    private int tScore;
    private boolean bScore;
    public GameTextView(GameView gv) {
        super(gv);
        x=40;
        y=80;
        w=40;
        h=16;
        pa.setTextAlign(Paint.Align.CENTER);
        Typeface typeface=Typeface.createFromAsset(
                gv.getContext().getAssets(),
                "fonts/digital-7 (italic).ttf");
        pa.setTypeface(typeface);
        pa.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        float sizeText=pa.getTextSize();
        canvas.save();
        canvas.translate(x,y);
        pa.setTextSize(h/4);
        canvas.drawText(gv.ga.strBestOfWorld, 0,0,pa);
        pa.setTextSize(0.8f*h);
        pa.setColor(Color.WHITE);
        if(gv.isNewBest){
            // blink the best score while a new record is shown
            if(tScore%25==0) {
                bScore = !bScore;
            }
            tScore++;
        }
        else bScore=true;
        if(bScore) canvas.drawText("BEST: LEVEL "+gv.ga.app.levelDone, 0,16,pa);
        // sizeText holds the size left over from the previous frame (h/2=8), giving y=28. On the
        // first frame it is the paint's default size.
        float y=16+(sizeText+4);
        pa.setTextSize(h/2);
        pa.setColor(Color.WHITE);
        // Shows the previous level as done plus progress through the current one.
        if(gv.level>0) canvas.drawText("LEVEL "+(gv.level-1)+" + "+gv.getPercentWay()+"%"+"level "+gv.level, 0,y,pa);
        else canvas.drawText(gv.getPercentWay()+"%"+"level "+gv.level, 0,y,pa);
        canvas.restore();
    }

    public void setText(String msg) {
        this.text=msg;
    }
}
