/*
 * Drives the car editor end to end under Robolectric. It opens CreateActivity from the title
 * screen's custom button, deletes the starting shape, draws a triangle by taps, picks a colour
 * from the dialog and saves. It then checks that the saved car is read back and that the next
 * run's player takes its single shape and colour. The editor's path list is checked only after one
 * draw onto an offscreen bitmap the size of the view.
 */
package basic.game.core.basicgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import game.GameView;
import game.Host;

import java.io.DataInputStream;

import models.PathInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import views.CreateView;

@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {

    /**
     * Down and up at the same view pixel, so the editor sees a tap and not a drag. Unlike
     * Host.tap, it does no game-unit scaling and no looper idle.
     */
    private static void tapAt(CreateView v, float x, float y) {
        Host.touch(v, MotionEvent.ACTION_DOWN, x, y);
        Host.touch(v, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void editedCarIsSavedAndDrivenByTheNextRun() throws Exception {
        GameActivity ga = Host.start();
        GameView gv = ga.gv;
        // No custom car is stored yet, so the later non-null result can only come from this test's
        // save.
        assertNull(ga.app.loadCustomPlayer());
        Host.tap(gv, 40, 100);
        CreateActivity ca = Robolectric.buildActivity(CreateActivity.class,
                shadowOf(ga).getNextStartedActivity()).setup().get();
        CreateView v = ca.findViewById(R.id.v_create);
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(1, v.path.size());

        // Selecting and then deleting removes the one starting shape, leaving the editor empty.
        ca.findViewById(R.id.bt_selectnext).performClick();
        ca.findViewById(R.id.bt_del).performClick();
        assertEquals(0, v.path.size());

        // Three points, then the first again, which closes the shape.
        ca.findViewById(R.id.bt_path).performClick();
        float cx = v.getWidth() / 2f;
        // The third tap, 100 pixels right of the first, is later asserted at x 20, in the editor's
        // own shape coordinates.
        float cy = v.getHeight() / 2f + 128;
        tapAt(v, cx, cy);
        tapAt(v, cx + 100, cy);
        tapAt(v, cx + 100, cy + 100);
        tapAt(v, cx, cy);
        assertEquals(1, v.path.size());
        PathInfor shape = v.path.get(0);
        assertEquals(3, shape.getPoints().size());
        // The closing tap added no fourth point, so index 2 is the last point kept.
        assertEquals(20, shape.getPoints().get(2).x, 0.01f);

        ca.findViewById(R.id.bt_selectnext).performClick();
        ca.findViewById(R.id.bt_colors).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup grid = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.lyColors)).getChildAt(0);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(2).performClick();
        assertFalse(dialog.isShowing());
        DataInputStream colors = new DataInputStream(ca.getAssets().open("colors"));
        // Colours are read as 4-byte ints, so skipping 8 * 4 bytes reaches the ninth entry, which
        // must equal the colour the cell gave the shape.
        colors.skipBytes(8 * 4);
        assertEquals(colors.readInt(), shape.color);

        ca.findViewById(R.id.bt_save).performClick();
        assertNotNull(ga.app.loadCustomPlayer());
        // playStart builds the player from the saved car, so its single path and its fill colour
        // match the edited shape.
        gv.playStart();
        assertEquals(1, gv.player.path.length);
        assertEquals(shape.color, gv.player.colors[0]);
    }
}
