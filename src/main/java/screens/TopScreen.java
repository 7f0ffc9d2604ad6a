/*
 * Title screen with a start button and a CUSTOM YOUR CAR button, drawn scaled by gv.rate. Touches
 * go to both buttons, and each click handler branches on the shared gv.status. show() makes both
 * buttons visible along with the screen.
 */
package screens;

import android.graphics.Canvas;
import android.view.MotionEvent;

import game.GameView;

import sprites.GameButton;

public class TopScreen extends Screen {
    private GameButton btStart,btCreate;
    public TopScreen(GameView gv) {
        super(gv);
        init();
    }
    @Override
    public void show() {
        super.show();
        btStart.show();
        btCreate.show();
    }
    private void init(){
        btStart=new GameButton(gv);
        btStart.xStart=btStart.x;
        btStart.yStart=0;
        btStart.setOnClickListener(new GameButton.OnClickListener() {
            @Override
            public void onClick(GameButton gameButton) {
                // Only status 100 or -1 starts play; any other status is reset to 0 instead.
                switch (gv.status){
                    case 100:
                    case -1:
                        gv.playStart();
                        break;
                    default:
                        gv.status=0;
                        break;
                }
            }
        });
        btCreate=new GameButton(gv);
        // Takes btStart's x, so both buttons start from the same x.
        btCreate.xStart=btStart.x;
        btCreate.yStart=0;
        btCreate.setOnClickListener(new GameButton.OnClickListener() {
            @Override
            public void onClick(GameButton gameButton) {
                // Only status 100 reaches gv.callCreateActivity(); a click at any other status,
                // including -1, does nothing.
                switch (gv.status){
                    case 100:
                        gv.callCreateActivity();
                        break;
                }
            }
        });
        btCreate.y=100;
        btCreate.text="CUSTOM YOUR CAR";
        btCreate.w=60;
        btCreate.setTextSize(6);
    }
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.scale(gv.rate,gv.rate);
        btStart.draw(canvas);
        btCreate.draw(canvas);
        canvas.restore();
    }
    public void onTouch(MotionEvent event){
        btStart.onTouch(event);
        btCreate.onTouch(event);
    }
}
