package game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import basic.game.core.basicgame.CreateActivity;
import basic.game.core.basicgame.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android would, with Robolectric as the host, plays it through taps and
 * writes what the screen shows to target/screens/: mvn test -Dtest=GameLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void run() throws Exception {
        GameActivity ga = Host.start();
        GameView gv = ga.gv;
        Host.surfaceCreated(gv);
        shot(ga, "1-title");

        // CUSTOM YOUR CAR opens the car editor.
        Host.tap(gv, 40, 100);
        Intent intent = shadowOf(ga).getNextStartedActivity();
        CreateActivity ca = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        View root = ca.getWindow().getDecorView();
        Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        Host.save(bm, "5-editor");

        // START, then a moment of the run once the road scrolls.
        Host.tap(gv, 40, 80);
        Host.waitFor("the road to scroll", 30, () -> gv.iRoadItem > 30);
        shot(ga, "2-run");

        // Steering left until the car leaves the road, or the police catch it.
        Host.touch(gv, MotionEvent.ACTION_DOWN, 1, 300);
        Host.waitFor("the score screen", 60, () -> gv.status == -2);
        shot(ga, "3-score");

        // Lifting the finger already leaves the score screen.
        Host.touch(gv, MotionEvent.ACTION_UP, 1, 300);
        shot(ga, "4-game-over");
        Host.surfaceDestroyed(gv);
    }

    private void shot(GameActivity ga, String name) throws Exception {
        // The render thread is stopped while the frame is drawn, as when the surface goes away.
        Host.surfaceDestroyed(ga.gv);
        Host.idle();
        Host.save(Host.screen(ga), name);
        Host.surfaceCreated(ga.gv);
    }
}
