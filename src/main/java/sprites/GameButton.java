/*
 * Menu button sprite whose drawn position x0,y0 moves a quarter of the remaining gap toward x,y
 * each frame. Calling show snaps it to xStart,yStart so it slides in from there. onTouch divides a
 * release point by gv.rate to get game units and notifies the listener only inside the box at x,y.
 * The hit area is the target position, not where the button is drawn mid-slide.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.MotionEvent;

import game.GameView;

/**
 * Button drawn as a black box with a white outline, a red triangle and its text. It slides from
 * xStart,yStart to x,y.
 */
public class GameButton extends Sprite {


    public String text="START";
    public float xStart;
    public float yStart;
    private float x0;
    private float y0;
    private Paint paRed;
    private OnClickListener onClickListener;

    private Path path=new Path();
    public GameButton(GameView gv) {
        super(gv);
        // Triangle pointing right, 11 units long and 10 tall.
        path.moveTo(8,0);
        path.lineTo(-3,-5);
        path.lineTo(-3,5);
        path.close();
        paRed=new Paint();
        paRed.setColor(Color.RED);
        paRed.setStyle(Paint.Style.FILL);

        x=40;
        y=80;
        w=40;
        h=16;
        pa.setTextAlign(Paint.Align.CENTER);
        // Half the height, 8 units, unless setTextSize overrides it.
        pa.setTextSize(h/2);
        Typeface typeface=Typeface.createFromAsset(
                gv.getContext().getAssets(),
                "fonts/digital-7 (italic).ttf");
        pa.setTypeface(typeface);
        pa.setStyle(Paint.Style.FILL);
    }

    public void setTextSize(float sizeText) {
        pa.setTextSize(sizeText);
    }

    @Override
    public void draw(Canvas canvas) {
        // For example, going from x0=0 to x=40 gives 10, then 17.5, then about 23.1.
        x0+=(x-x0)/4;
        y0+=(y-y0)/4;
        canvas.save();
        canvas.translate(x0,y0);
        // pa is shared by fill, outline and text, so its color and style are reset before each
        // use.
        pa.setColor(Color.BLACK);
        pa.setStyle(Paint.Style.FILL);
        canvas.drawRect(-w/2,-h/2,w/2,h/2, pa);
        pa.setColor(Color.WHITE);
        pa.setStyle(Paint.Style.STROKE);
        canvas.drawRect(-w/2,-h/2,w/2,h/2, pa);
        pa.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paRed);
        pa.setColor(Color.WHITE);
        // Placing the baseline a third of the text size below center roughly centers the text
        // vertically.
        canvas.drawText(text,0,pa.getTextSize()/3, pa);
        canvas.restore();
    }

    public void onTouch(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            float x1 = e.getX() / gv.rate;
            float y1 = e.getY() / gv.rate;
            // Points on the border count as inside.
            if (x1 < x - w / 2 || x1 > x + w / 2 || y1 < y - h / 2 || y1 > y + h / 2)
                return;
            if (onClickListener != null) onClickListener.onClick(this);
        }
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show() {
        x0=xStart;
        y0=yStart;
    }
    public interface OnClickListener {
        void onClick(GameButton gameButton);
    }
}
