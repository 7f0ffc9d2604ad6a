/*
 * Base enemy car that scrolls down relative to the player, steers away from roadside pixels and
 * can score once when it passes the player closely. update runs outOfRoad, then moves sideways by
 * vx. It handles the map edges by act: 0 ignores them, 1 clamps and stops, 2 bounces. It then
 * scrolls and destroys itself below the map. Subclasses change colors, the start velocity and the
 * steering, and restart clears the score flag.
 */
package sprites;

import android.graphics.Canvas;

import game.GameView;

import java.util.Random;

import res.ResHandler;

public class Enemy extends Car {

    protected Random rd= new Random();
    protected int act;
    private boolean scorePlus;
    protected float vxx;

    public Enemy(GameView gv) {
        super(gv);
        path=ResHandler.GetPathFromVecFile("Enemy.vec");
        colors=new int[]{0xffffaf0c, 0xff459abf, 0xff459abf, 0xff459abf, 0xff459abf, 0xfffeb101};
        w=5;
        h=8;
        start();
        xs=0.04227272727272727272727272727273f;
        ys=0.04227272727272727272727272727273f;
        xshadow = 1.44f/ xs;
        yshadow=1.44f/ys;
        act=0;
    }

    @Override
    public void drawDebug(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.drawRect(-w/2, -h/2, w/2, h/2, paDebug);
        canvas.restore();
    }

    /**
     * Scores at most once per life, when y passes the player's y. For example, with w=5 and player
     * w=5, a gap of 9 scores and a gap of 10 does not. A crashed player gets nothing.
     */
    protected void scoreCheck() {
        if(y>gv.player.y){
            if (!scorePlus)
            {
                scorePlus=true;
                int d= (int) Math.abs(x-gv.player.x);
                if(d<w+gv.player.w)
                {
                    if(!gv.player.crash) gv.scoreUp(this);
                }
            }
        }
    }

    @Override
    public void update() {
        outOfRoad();
        x+=vx;
        if (x<w/2){
            switch (act){
                case 1:
                    x=w/2;
                    vx=0;
                    break;
                case 2:
                    vx=-vx;
                    break;
            }
        }else
            if (x>gv.map.w-w/2){
                switch (act){
                    case 1:
                        x=gv.map.w-w/2;
                        vx=0;
                        break;
                    case 2:
                        vx=-vx;
                        break;
                }
            }
        // test player
        if (gv.player.isYmin())y+=(vy-gv.player.vy);
        if(y>gv.map.h) destroy();
    }

    protected void restart() {
        start();
        scorePlus=false;
    }

    public void play(){
        restart();
    }

    /**
     * Once past two car lengths from the top, it samples the map one pixel outside each side at
     * the car's front. If either side is not opaque black, it shifts one pixel toward the map
     * center and stops sideways motion.
     */
    protected void outOfRoad(){
        if(y>h+h){
            int p1=gv.map.getValue(x-w/2-1,y-h/2);
            int p2=gv.map.getValue(x+w/2+1,y-h/2);
            if(p1!=0xff000000 || p2!=0xff000000){
                if(x>gv.map.w/2) {
                    x -= 1;
                    vx=0;
                }
                else {
                    x += 1;
                    vx=0;
                }
            }

        }
    }

    protected void start() {

    }

    /**
     * If e is closer than e.h+h below this car's position, e is moved up to exactly that distance.
     */
    public void push(Enemy e) {
        if(y<e.y+e.h+h) e.y=y-e.h-h;
    }

    public void drawTest(Canvas canvas) {

    }
}
