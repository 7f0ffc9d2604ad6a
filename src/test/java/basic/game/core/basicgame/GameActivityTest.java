/*
 * Plays the game activity under Robolectric through touches and direct calls. It covers a full run
 * from start to loss and replay, the Firestore world-best rule, the sounds on start, level-up and
 * loss, the Back screen, the title buttons' rendering, and sharing a picture after a storage
 * permission grant. A run needs Host.surfaceCreated to start the render thread and Host.waitFor to
 * give it time; tests that only call playStart, levelUp or lose skip both. The status values
 * checked are 0 while running, -2 on the score screen, -1 after it, 99 on the Back screen and 100
 * after leaving for the editor.
 */
package basic.game.core.basicgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.firestore.FirebaseFirestore;

import game.GameView;
import game.Host;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import sounds.Sound;
import sprites.Enemy4;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * The banner is the first child of the second child of the view holding gv. It is checked
     * hidden during a run and shown on the score screen.
     */
    private static View banner(GameActivity ga) {
        ViewGroup content = (ViewGroup) ga.gv.getParent();
        return ((ViewGroup) content.getChildAt(1)).getChildAt(0);
    }

    /**
     * getResult is called without waiting, so the task must already be complete; callers idle the
     * looper first.
     */
    private static Map<String, Object> worldBest() {
        return FirebaseFirestore.getInstance().collection("best").document("BEST1").get().getResult().getData();
    }

    @Test
    public void playsARunUntilItIsLostThenReplays() throws Exception {
        GameActivity ga = Host.start();
        GameView gv = ga.gv;
        Host.surfaceCreated(gv);
        // In game units, 40, 80 is the START button, where the title test also finds its word.
        Host.tap(gv, 40, 80);
        assertEquals(0, gv.status);
        // A countdown comes first: ready must reach 0 before the road scrolls.
        assertTrue(gv.player.ready > 0);
        assertEquals(View.GONE, banner(ga).getVisibility());

        Host.waitFor("the countdown", 10, () -> gv.player.ready == 0);
        Host.waitFor("the road to scroll", 20, () -> gv.iRoadItem > 0);
        Host.waitFor("an enemy", 30, () -> !gv.enemies.isEmpty());
        // Stopping the render thread keeps the enemy list from changing while it is read.
        Host.surfaceDestroyed(gv);
        // Level 0 sends kind 4 only.
        assertTrue(gv.enemies.get(0) instanceof Enemy4);
        Host.surfaceCreated(gv);

        // A finger held at the far left pixel steers left until the car leaves the road or is
        // caught.
        Host.touch(gv, MotionEvent.ACTION_DOWN, 1, 300);
        Host.waitFor("the car to steer left", 5, () -> gv.player.a < -5);
        Host.waitFor("the score screen", 60, () -> gv.status == -2);
        // The world best is fetched after the loss, and its text names a level and a country.
        Host.waitFor("the world best", 5, () -> !ga.strBestOfWorld.isEmpty());
        assertEquals(View.VISIBLE, banner(ga).getVisibility());
        assertTrue(worldBest().get("score") instanceof Long);
        assertTrue(ga.strBestOfWorld, ga.strBestOfWorld.matches("Best: level \\d+ from United States"));

        // Lifting the finger leaves the score screen for status -1. The next START tap then begins
        // a fresh run, with the road index back at 0 and a new countdown above 90.
        Host.touch(gv, MotionEvent.ACTION_UP, 1, 300);
        assertEquals(-1, gv.status);
        Host.tap(gv, 40, 80);
        assertEquals(0, gv.status);
        assertEquals(0, gv.iRoadItem);
        assertTrue(gv.player.ready > 90);
        Host.surfaceDestroyed(gv);
    }

    @Test
    public void onlyAHigherLevelReplacesTheWorldBest() {
        GameActivity ga = Host.start();
        // Each idle lets the Firestore work finish before the next call. 1001 replaces 1000, and
        // 999 is then below the stored 1001, so neither the record nor the text changes.
        ga.firebaseCheckForUpdateScore(1000);
        Host.idle();
        ga.firebaseCheckForUpdateScore(1001);
        Host.idle();
        assertEquals(1001L, worldBest().get("score"));
        assertEquals("Best: level 1001 from United States", ga.strBestOfWorld);

        ga.firebaseCheckForUpdateScore(999);
        Host.idle();
        assertEquals(1001L, worldBest().get("score"));
        assertEquals("Best: level 1001 from United States", ga.strBestOfWorld);
    }

    @Test
    public void startLevelUpAndGameOverPlayTheirSounds() throws Exception {
        GameActivity ga = Host.start();
        // Sound keeps its SoundPool in a private static field, read by reflection to reach the
        // shadow that records which resources were played.
        Field f = Sound.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) f.get(null));

        ga.gv.playStart();
        Host.idle();
        assertTrue(pool.wasResourcePlayed(R.raw.car_starting));
        assertTrue(!pool.wasResourcePlayed(R.raw.bonus));
        ga.gv.levelUp();
        Host.idle();
        assertTrue(pool.wasResourcePlayed(R.raw.bonus));
        // Cleared so that the next check passes only if lose() itself plays the bonus sound.
        pool.clearPlayed();
        ga.gv.lose();
        Host.idle();
        assertTrue(pool.wasResourcePlayed(R.raw.bonus));
    }

    @Test
    public void backDuringARunShowsTheLevelsScreenWhoseButtonResumes() {
        GameActivity ga = Host.start();
        GameView gv = ga.gv;
        gv.playStart();
        // A marker road position. After Back and RESUME it must be unchanged, which shows the run
        // was paused and not restarted.
        gv.iRoadItem = 42;
        ga.onBackPressed();
        assertEquals(99, gv.status);
        // Drawing thirty frames lets the sliding RESUME button arrive before the tap at 40, 80.
        Host.screen(ga);
        Host.tap(gv, 40, 80);
        assertEquals(0, gv.status);
        assertEquals(42, gv.iRoadItem);
    }

    /** White pixels inside a button's box, its outline left out: its word. */
    private static int wordPixels(Bitmap bm, GameView gv, float x, float y, float w, float h) {
        // The box is inset one game unit on each side to skip the outline, then converted to
        // pixels by gv.rate. For example, a 40 x 16 box at 40, 80 scans x 21..59 and y 73..87 in
        // game units.
        int n = 0;
        for (int px = (int) ((x - w / 2 + 1) * gv.rate); px < (x + w / 2 - 1) * gv.rate; px++)
            for (int py = (int) ((y - h / 2 + 1) * gv.rate); py < (y + h / 2 - 1) * gv.rate; py++)
                if (bm.getPixel(px, py) == 0xffffffff)
                    n++;
        return n;
    }

    @Test
    public void titleButtonsShowTheirWordsAndCustomOpensTheEditor() {
        GameActivity ga = Host.start();
        GameView gv = ga.gv;
        Bitmap bm = Host.screen(ga);
        // More than 50 white pixels means each button's word was drawn, not just an empty box.
        assertTrue(wordPixels(bm, gv, 40, 80, 40, 16) > 50);
        assertTrue(wordPixels(bm, gv, 40, 100, 60, 16) > 50);

        Host.tap(gv, 40, 100);
        Intent intent = shadowOf(ga).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), intent.getComponent().getClassName());
        // 100 marks the game as away in the editor.
        assertEquals(100, gv.status);
    }

    @Test
    public void shareAsksForStorageThenSendsThePicture() {
        GameActivity ga = Host.start();
        GameView gv = ga.gv;
        gv.playStart();
        gv.lose();
        // After the loss, a tap in the top-left corner leaves the score screen.
        Host.tap(gv, 2, 2);
        assertEquals(-1, gv.status);

        // On the game-over screen, 40, 100 is the share button, which first asks for storage.
        Host.tap(gv, 40, 100);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(ga).getLastRequestedPermission().requestedPermissions[0]);
        // Nothing is sent before the grant.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(ga).getNextStartedActivity().getAction());
        assertNull(shadowOf(ga).getNextStartedActivity());

        // The host's media store: the first image inserted is written here.
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // Registered before the grant, so the image saved on granting is written into picture,
        // whose size is checked later.
        shadowOf(ga.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), picture);
        shadowOf(ga.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered by hand, with the request code the activity is
        // expected to handle.
        ga.onRequestPermissionsResult(1133, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent send = shadowOf(ga).getNextStartedActivity();
        assertSame(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(picture.size() > 0);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hello! I have reached level "));
    }
}
