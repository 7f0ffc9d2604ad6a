/*
 * Exercises Road through GameView on a started run. It covers rows entering from the map and
 * wrapping at its end, enemy spawns per level, the collision map, level-up, close-pass scoring,
 * and the road maker's drag, tap and save. setUp holds the player at y 80 with vy -4, so each
 * update moves the rows 4 units down. Rows are 10 units apart, so a new row enters every two or
 * three updates.
 */
package sprites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import basic.game.core.basicgame.GameActivity;

import game.GameView;
import game.Host;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoadTest {
    private GameActivity ga;
    private GameView gv;
    private Road road;

    @Before
    public void setUp() {
        ga = Host.start();
        gv = ga.gv;
        gv.playStart();
        road = gv.map.road;
        // The player at its cruising height, at full speed: the road scrolls under it.
        gv.player.y = 80;
        // Road.update moves the rows by -vy, so -4 shifts them 4 units down per update.
        gv.player.vy = -4;
    }

    /**
     * Counts entered rows through gv.iRoadItem, which Road.update raises by one per entered row,
     * not per call.
     */
    private void enterRows(int rows) {
        int end = gv.iRoadItem + rows;
        while (gv.iRoadItem < end)
            road.update();
    }

    @Test
    public void rowsEnterAtTheTopFromTheMapAndWrapAtItsEnd() {
        int rows = road.items.size();
        enterRows(1);
        assertEquals(rows, road.items.size());
        RoadItem top = road.items.get(0);
        RoadItem below = road.items.get(1);
        // The new top row is the map row after the one just below it, so the map index grows
        // upward.
        assertSame(road.itemsTmp.get(road.itemsTmp.indexOf(below) + 1), top);
        assertEquals(below.points[0].y - 10, top.points[0].y, 0.001f);

        // The last row of the map is followed by its first.
        gv.iRoadItem = road.itemsTmp.size() - rows - 1;
        // With iRoadItem at size - 16 - 1, the next row is itemsTmp[(16 + size - 17) % size], the
        // map's last row. The row after that is index 0.
        enterRows(2);
        assertSame(road.itemsTmp.get(0), road.items.get(0));
        assertSame(road.itemsTmp.get(road.itemsTmp.size() - 1), road.items.get(1));
    }

    @Test
    public void enemiesEnterEverySpaceRowsOfTheLevelsKinds() {
        // Level 0: kind 4 every 5 * 10 rows, the first on the first row.
        enterRows(100);
        // spawn runs before iRoadItem is raised and fires when it is a multiple of 50. Over values
        // 0..99 that happens at 0 and 50, so two enemies enter.
        assertEquals(2, gv.enemies.size());
        for (Enemy e : gv.enemies) {
            assertTrue(e instanceof Enemy4);
            // spawn sets vy to -2 on every enemy it places.
            assertTrue(e.vy < 0);
        }

        // Level 1 sends kind 1, but a queued truck comes first.
        gv.enemies.clear();
        gv.level = 1;
        TruckA queued = new TruckA(gv);
        gv.enemiesReady.add(queued);
        // Three spawns fall in these 150 rows, and the queued truck is used before any new enemy
        // is made.
        enterRows(150);
        assertEquals(3, gv.enemies.size());
        assertSame(queued, gv.enemies.get(0));
        assertTrue(gv.enemies.get(1) instanceof Enemy1);
        assertTrue(gv.enemies.get(2) instanceof Enemy1);

        // Level 65: kind 0, every 4 * 10 rows; the last enters on the top row.
        gv.enemies.clear();
        gv.level = 65;
        // iRoadItem runs 250..360 here, and the multiples of 40 are 280, 320 and 360. The last
        // spawn is therefore on row 360, the newest and top row.
        enterRows(111);
        assertEquals(3, gv.enemies.size());
        for (Enemy e : gv.enemies) {
            assertFalse(e instanceof Enemy1);
            // Kind 0 falls to newEnemy's default branch, a random choice of Enemy, TruckA or
            // TruckLongA.
            assertTrue(e.getClass() == Enemy.class || e instanceof TruckA || e instanceof TruckLongA);
        }
        Enemy last = gv.enemies.get(2);
        RoadItem row = road.items.get(0);
        // spawn draws x between the left edge plus half the car's width and the right edge minus
        // half, so the car fits within the row.
        assertTrue(last.x - last.w / 2 >= row.points[0].x && last.x + last.w / 2 <= row.points[1].x);
    }

    @Test
    public void collisionMapMakesThePlayerSkidOnCarsAndCrashOffTheRoad() {
        // Row 8 of the laid-out road, a row on screen.
        RoadItem row = road.items.get(8);
        Enemy e = new Enemy(gv);
        e.x = 40;
        e.y = 50;
        gv.enemies.add(e);
        // drawDebug paints the collision map: a green fill, the road in black and cars as white
        // boxes. getValue reads the colour at a game point.
        gv.map.drawDebug();
        assertEquals(Color.BLACK, gv.map.getValue(40, row.points[0].y));
        // Two units left of the row's left edge is off the road.
        assertEquals(Color.GREEN, gv.map.getValue(row.points[0].x - 2, row.points[0].y));
        assertEquals(Color.WHITE, gv.map.getValue(40, 50));

        // Its front left corner on the car: a skid, not a crash.
        gv.player.ready = 0;
        gv.player.x = 42;
        gv.player.y = 56;
        // At 42, 56 the player's corner overlaps the white box of the car at 40, 50. That sets
        // crash, a skid, but not destroy.
        gv.player.update();
        assertTrue(gv.player.crash);
        assertFalse(gv.player.destroy);

        // Off the road: destroyed.
        gv.enemies.clear();
        gv.player.crash = false;
        // x 3 is left of the road. The map was redrawn after the enemies were cleared, so no white
        // box remains.
        gv.player.x = 3;
        gv.player.y = 80;
        gv.map.drawDebug();
        gv.player.update();
        assertTrue(gv.player.destroy);
    }

    @Test
    public void fiftyUnitsOfWayRaiseTheLevel() throws Exception {
        Field way = GameView.class.getDeclaredField("way");
        way.setAccessible(true);
        // way is private. 50.5 is past the 50 units of way that raise the level, so the next
        // update calls levelUp.
        way.setFloat(gv, 50.5f);
        int bkColor = road.bkColor;
        road.update();
        assertEquals(1, gv.level);
        // levelUp queues a TruckA in enemiesReady, adds a LevelUp effect and picks a new
        // background colour.
        assertTrue(gv.enemiesReady.get(0) instanceof TruckA);
        assertTrue(gv.effects.get(0) instanceof LevelUp);
        assertTrue(road.bkColor != bkColor);
        // A second update must not raise the level again from the same way.
        road.update();
        assertEquals(1, gv.level);
    }

    @Test
    public void aClosePassScoresOnce() {
        Enemy e = new Enemy(gv);
        // An enemy 3 units across and 1 along from the player counts as a close pass.
        e.x = gv.player.x + 3;
        e.y = gv.player.y + 1;
        gv.enemies.add(e);
        int score = ga.app.score;
        road.update();
        road.update();
        // Two updates give one point, so each enemy scores at most once.
        assertEquals(score + 1, ga.app.score);
    }

    @Test
    public void roadMakerDragsTapsAndSavesTheMap() throws Exception {
        File f = File.createTempFile("map", null);
        // 30 rows, each written as a float pair: left edge 20, right edge 60.
        try (DataOutputStream os = new DataOutputStream(new FileOutputStream(f))) {
            for (int i = 0; i < 30; i++) {
                os.writeFloat(20);
                os.writeFloat(60);
            }
        }
        gv.roadMaker(f);
        assertEquals(GameView.ROAD_MAKER, gv.status);
        // Row i lies 10 * i units above the top: a drag of 50 units down brings row 5 to it.
        float r = gv.rate;
        Host.touch(gv, MotionEvent.ACTION_DOWN, 40 * r, 10 * r);
        Host.touch(gv, MotionEvent.ACTION_MOVE, 40 * r, 40 * r);
        // The drag moves 40 - 10 = 30 units, then the up event, which is not a tap, moves 60 - 40
        // = 20. That is 50 in all, bringing row 5 from -50 to 0.
        Host.touch(gv, MotionEvent.ACTION_UP, 40 * r, 60 * r);
        assertEquals(0, road.items.get(5).points[0].y, 0.01f);
        // A tap beside row 3's left edge moves that edge.
        Host.tap(gv, 25, 21);
        // After the drag row 3 is at y 20, so the tap at y 21 picks it. x 25 is nearer the left
        // edge at 20 than the right at 60, so only the left edge moves.
        assertEquals(25, road.items.get(3).points[0].x, 0.01f);
        assertEquals(60, road.items.get(3).points[1].x, 0.01f);

        ga.onBackPressed();
        // Back in the road maker writes the map and leaves with status 100.
        assertEquals(100, gv.status);
        gv.map.load(f);
        assertEquals(30, road.itemsTmp.size());
        assertEquals(25, road.itemsTmp.get(3).points[0].x, 0.01f);
        // Only row 3's left edge changed; row 4 keeps 20.
        assertEquals(20, road.itemsTmp.get(4).points[0].x, 0.01f);

        // The generator winds the same rows, and Back writes them the same way.
        gv.roadMakerGen(f);
        ga.onBackPressed();
        gv.map.load(f);
        assertEquals(30, road.itemsTmp.size());
        float x0 = road.itemsTmp.get(0).points[0].x;
        boolean winds = false;
        for (RoadItem item : road.itemsTmp) {
            assertEquals(48, item.points[1].x - item.points[0].x, 0.01f);
            // left + 24 is the row's centre, since every row is 48 wide. That centre must stay
            // within 10 units of x 40.
            assertTrue(Math.abs(item.points[0].x + 24 - 40) <= 10);
            winds |= item.points[0].x != x0;
        }
        assertTrue(winds);
        f.delete();
    }
}
