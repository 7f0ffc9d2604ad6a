/*
 * Edits a shape made of colored polygons: PathInfor entries load from the app's saved custom
 * player or a bundled default, are drawn centered at five times scale, and are written back by
 * save. In PATH mode taps snap to a five-unit grid and append points to the path in progress,
 * closing it when its start point is tapped again. The select and delete methods act on pathCurr
 * and leave PATH mode, so setPathMode must be called before taps draw again.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import game.GameApp;

import java.util.List;

import models.PathInfor;

import res.ResHandler;

public class CreateView extends View {
    private static final int PATH = 0;
    private static final int SELECT = 1;
    private static final int DEL = -1;
    public List<PathInfor> path;
    private float w = 60;
    private float h = 96;

    protected Paint paFill;
    protected Paint pa;
    protected Paint paCur;
    protected Paint paPoint;

    private float ex, ey;
    private float exStart, eyStart;
    private float exLast, eyLast;
    private PathInfor pathCurr;
    private int colorCurr;
    /**
     * Defaults to 0, which is PATH, so a new view accepts drawing taps at once; SELECT and DEL
     * make onTouchEvent ignore input.
     */
    private int mode;
    private float xgrid;
    private float ygrid;
    private float xcen;
    private float ycen;
    private float chei;
    private float cwid;
    private float xs;
    private float ys;

    public CreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paFill = new Paint();
        paFill.setStyle(Paint.Style.FILL);
        pa = new Paint();
        pa.setStyle(Paint.Style.STROKE);
        pa.setStrokeWidth(2f);
        pa.setColor(Color.WHITE);
        pa.setStrokeCap(Paint.Cap.ROUND);
        pa.setStrokeJoin(Paint.Join.ROUND);
        paCur = new Paint();
        paCur.setStyle(Paint.Style.STROKE);
        paCur.setStrokeWidth(1f);
        paCur.setColor(Color.RED);
        paPoint = new Paint();
        paPoint.setStyle(Paint.Style.FILL);
        paPoint.setColor(Color.WHITE);
        xgrid = 5;
        ygrid = 5;
        xs = 5;
        ys = 5;

        // Requires the application object to be a GameApp; a null result means nothing was saved,
        // so the default shape from player.txt is used.
        String infoList = ((GameApp)context.getApplicationContext()).loadCustomPlayer();
        if(infoList == null) {
            infoList = ResHandler.GetStringFromFile("player.txt");
        }
        path = ResHandler.GetPathInforFromString(infoList);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.save();
        // The centre is recomputed on every draw and reused by onTouchEvent, so touches before the
        // first draw map against a centre of 0,0.
        cwid = canvas.getWidth();
        chei = canvas.getHeight();
        xcen = cwid / 2;
        ycen = chei / 2;
        canvas.translate(xcen, ycen);
        canvas.scale(xs, ys);

        // Fills every shape first and outlines them in a second pass so no fill covers a
        // neighbouring outline.
        for (PathInfor pi : path) {
            paFill.setColor(pi.color);
            canvas.drawPath(pi.getPath(), paFill);
        }
        for (PathInfor pi : path) {
            canvas.drawPath(pi.getPath(), pa);
        }

        if (pathCurr != null) {
            canvas.drawPath(pathCurr.getPath(), paCur);
            if (mode == PATH) {
                canvas.drawLine(exLast, eyLast, ex, ey, paCur);
            }
        }

        if (mode == PATH) {
            canvas.drawCircle(ex, ey, 2, paPoint);
        }
        canvas.restore();
        // Schedules the next frame at once, keeping the cursor and preview line current without
        // the touch code invalidating.
        invalidate();
    }

    public void selectNext() {
        if (path.size() > 0) {
            if (pathCurr == null) {
                pathCurr = path.get(0);
            } else {
                int i = path.indexOf(pathCurr);
                i++;
                // Wraps around; with three paths, index 2 becomes 3, which equals the size, so
                // selection returns to 0.
                if (i >= path.size()) {
                    i = 0;
                }
                pathCurr = path.get(i);
            }
        }

        mode = SELECT;
    }

    public void selectPrev() {
        if (path.size() > 0) {
            if (pathCurr == null) {
                pathCurr = path.get(0);
            } else {
                int i = path.indexOf(pathCurr);
                i--;
                if (i < 0) {
                    i = path.size() - 1;
                }
                pathCurr = path.get(i);
            }
        }

        mode = SELECT;
    }

    public void delCurrentPath() {
        if (pathCurr != null) {
            int i = path.indexOf(pathCurr);
            path.remove(i);
        }
        pathCurr = null;
        ex = 0;
        ey = 0;

        mode = DEL;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == PATH) {
            // Converts screen to shape coordinates and snaps to the grid; with xcen 540, a touch
            // at x 600 gives (600-540)/5/5 = 2.4, rounded to 2, so ex is 10. The y axis first
            // subtracts a fixed 128 pixels.
            ex = Math.round((event.getX() - xcen) / xs / xgrid) * xgrid;
            ey = Math.round((event.getY() - 128f - ycen) / ys / ygrid) * ygrid;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (pathCurr == null) {
                    pathCurr = new PathInfor();
                    path.add(pathCurr);
                    pathCurr.color = colorCurr;
                    // The first tap creates the path in the current colour and records its start,
                    // which later taps compare against to close it.
                    exStart = ex;
                    exLast = ex;
                    eyStart = ey;
                    eyLast = ey;
                    pathCurr.addPoint(ex, ey);
                } else {
                    exLast = ex;
                    eyLast = ey;
                    // Tapping the starting point again closes the current path
                    if(ex == exStart && ey == eyStart){
                        // Exact float equality works because both points are grid multiples; the
                        // closing tap adds no point, and the next tap starts a new path.
                        pathCurr = null;
                        ex = 0;
                        ey =0;
                    }else {
                        pathCurr.addPoint(ex, ey);
                    }
                }

            }
        }
        return true;
    }

    public void setPathMode() {
        mode = PATH;
        // Clearing the selection makes the next tap start a fresh path instead of appending to the
        // one selected earlier.
        pathCurr = null;
    }

    private void drawGrid(Canvas canvas) {
        float x = -cwid / 2;
        while (x <= cwid / 2) {
            float y = -chei / 2;
            while (y <= chei / 2) {
                canvas.drawPoint(x, y, paCur);
                y += ygrid;
            }
            x += xgrid;
        }
    }

    public void focusColor(int color) {
        colorCurr = color;
        if (pathCurr != null) {
            pathCurr.color = color;
        }
    }

    public void save() {
        // Writes each path as its colour integer on one line followed by one x,y line per point,
        // using the platform line separator; paths have no other delimiter.
        StringBuilder sb = new StringBuilder();
        for (PathInfor pi : path) {
            sb.append(pi.color);
            sb.append(System.getProperty("line.separator"));
            for (PointF pf : pi.getPoints()) {
                sb.append(pf.x + "," + pf.y);
                sb.append(System.getProperty("line.separator"));
            }
        }
        Log.v("MyDebug", sb.toString());
        ((GameApp)getContext().getApplicationContext()).saveCustomPlayer(sb.toString());
    }
}
