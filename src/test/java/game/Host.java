package game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import basic.game.core.basicgame.GameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * The host's part that Robolectric leaves out: the surface callbacks, touches in game units, and
 * time for the render thread to run.
 */
public class Host {

    public static GameActivity start() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    public static void surfaceCreated(GameView gv) {
        for (SurfaceHolder.Callback c : shadowOf(gv).getFakeSurfaceHolder().getCallbacks())
            c.surfaceCreated(gv.getHolder());
    }

    public static void surfaceDestroyed(GameView gv) {
        for (SurfaceHolder.Callback c : shadowOf(gv).getFakeSurfaceHolder().getCallbacks())
            c.surfaceDestroyed(gv.getHolder());
    }

    public static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A tap at x, y in game units. */
    public static void tap(GameView gv, float x, float y) {
        touch(gv, MotionEvent.ACTION_DOWN, x * gv.rate, y * gv.rate);
        touch(gv, MotionEvent.ACTION_UP, x * gv.rate, y * gv.rate);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the render thread run until the condition holds, or fails after the given seconds. */
    public static void waitFor(String what, double seconds, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
            idle();
        }
    }

    /** What the screen shows: the game, with the activity's overlays (the banner) over it. */
    public static Bitmap screen(GameActivity ga) {
        GameView gv = ga.gv;
        Bitmap bm = Bitmap.createBitmap(gv.getWidth(), gv.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // Half a second of frames, so that sliding buttons have arrived.
        for (int i = 0; i < 30; i++)
            gv.doDraw(canvas);
        ViewGroup content = (ViewGroup) gv.getParent();
        for (int i = content.indexOfChild(gv) + 1; i < content.getChildCount(); i++)
            content.getChildAt(i).draw(canvas);
        return bm;
    }

    public static void save(Bitmap bm, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
