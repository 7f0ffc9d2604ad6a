/*
 * Keeps an 80 by 120 bitmap of the play area and answers colour queries against it. It also turns
 * map images into lists of road edge pairs and stores them as raw float files. It loads those
 * files back into the road's item list. drawDebug() paints the road and enemies into the bitmap
 * and getValue() samples it, so queries reflect only what was last painted. getLevelProperties()
 * maps the view's level number onto a fifteen-entry table, tightening one setting on later passes
 * through it.
 */
package maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import game.GameView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import levels.EnemyLevel;
import levels.LevelProperties;
import levels.RoadLevel;

import res.ResHandler;

import sprites.Road;
import sprites.RoadItem;
import sprites.Sprite;

public class MapGame extends Sprite {
    /**
     * Fifteen entries indexed by level modulo the table length; entries are adjusted in place on
     * later rounds, so changes persist across visits.
     */
    private LevelProperties[] levelProperties = new LevelProperties[]{new LevelProperties(9), new LevelProperties(8, new RoadLevel(100)), new LevelProperties(7, new EnemyLevel(10, new int[]{1})), new LevelProperties(6, new RoadLevel(100), new EnemyLevel(10, new int[]{1})), new LevelProperties(5, new EnemyLevel(10, new int[]{1, 2})), new LevelProperties(5, new RoadLevel(100), new EnemyLevel(10, new int[]{1, 2})), new LevelProperties(5, new EnemyLevel(10, new int[]{1, 2, 3})), new LevelProperties(5, new RoadLevel(100), new EnemyLevel(10, new int[]{1, 2, 3})), new LevelProperties(4, new EnemyLevel(10, new int[]{1, 2, 3, 4})), new LevelProperties(4, new RoadLevel(100), new EnemyLevel(10, new int[]{1, 2, 3, 4})), new LevelProperties(4, new RoadLevel(100, 8)), new LevelProperties(3, new RoadLevel(100, 8), new EnemyLevel(10, new int[]{1})), new LevelProperties(3, new RoadLevel(100, 8), new EnemyLevel(10, new int[]{1, 2})), new LevelProperties(3, new RoadLevel(100, 8), new EnemyLevel(10, new int[]{1, 2, 3})), new LevelProperties(3, new RoadLevel(100, 8), new EnemyLevel(10, new int[]{1, 2, 3, 4}))};
    /**
     * Starts at -1 so the first call to getLevelProperties() loads an entry for level 0.
     */
    private int level = -1;
    private LevelProperties levelPropertiesCurr;
    private Canvas mapCanvas;
    public Road road;

    public MapGame(GameView gv) {
        super(gv);
        this.w = 80.0f;
        this.h = 120.0f;
        this.bm = Bitmap.createBitmap((int) this.w, (int) this.h, Bitmap.Config.RGB_565);
        this.mapCanvas = new Canvas(this.bm);
        this.pa.setAntiAlias(false);
        this.paFill.setColor(0xff636563);
        this.paFill.setStyle(Paint.Style.FILL);
        this.road = new Road(gv);
    }

    /**
     * Points above or below the bitmap read as black and points off either side as green; inside,
     * the pixel painted by the last drawDebug() is returned.
     */
    public int getValue(float x, float y) {
        if (y < 0.0f) {
            return Color.BLACK;
        }
        if (y >= this.h) {
            return Color.BLACK;
        }
        if (x < 0.0f || x >= this.w) {
            return Color.GREEN;
        }
        return this.bm.getPixel((int) x, (int) y);
    }

    /**
     * Fills with green first so anything the road and enemies leave unpainted reads the same as
     * the side margins in getValue().
     */
    public void drawDebug() {
        this.mapCanvas.drawColor(Color.GREEN);
        this.road.drawDebug(this.mapCanvas);
        for (int i = 0; i < this.gv.enemies.size(); i++) {
            this.gv.enemies.get(i).drawDebug(this.mapCanvas);
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(this.bm, 0.0f, 0.0f, this.pa);
    }

    public void drawRect(Canvas canvas) {
        canvas.drawRect(0.0f, 0.0f, this.w, this.h, this.paFill);
    }

    public void load0(String levelName) {
        this.road.itemsTmp.clear();
        Bitmap bm = ResHandler.GetBitmap("maps/map5.png");
        int width = bm.getWidth();
        int height = bm.getHeight();
        int y = 0;
        while (y < height) {
            RoadItem item = new RoadItem(this.gv);
            int count = 0;
            int[] x = new int[2];
            // Keeps the first black pixel in x[0]; every later one overwrites x[1] because count
            // clamps at 1. Blacks at 12, 13 and 40 give edges 12 and 40. A row with one black
            // pixel leaves x[1] at 0.
            for (int x2 = 0; x2 < width; x2++) {
                if (bm.getPixel(x2, y) == Color.BLACK) {
                    x[count] = x2;
                    count++;
                    if (count > 1) {
                        count = 1;
                    }
                }
            }
            item.points[0].x = x[0];
            item.points[0].y = y * 10;
            item.points[1].x = x[1];
            item.points[1].y = y * 10;
            item.color = y % 2 == 0 ? 0xff808080 : 0xffb3b3b3;
            this.road.itemsTmp.add(item);
            y++;
        }
        save("map5");
    }

    public void load00(String levelName) {
        this.road.itemsTmp.clear();
        Bitmap bm = ResHandler.GetBitmap("maps/map3.png");
        int width = bm.getWidth();
        int height = bm.getHeight();
        for (int y = 0; y < height; y++) {
            RoadItem item = new RoadItem(this.gv);
            // Only the last black pixel in the row counts, and the edges sit 24 either side of it:
            // a pixel at 30 gives 6 and 54.
            for (int x = 0; x < width; x++) {
                if (bm.getPixel(x, y) == Color.BLACK) {
                    item.points[0].x = x - 24;
                    item.points[1].x = x + 24;
                }
            }
            item.points[0].y = y * 10;
            item.points[1].y = y * 10;
            item.color = y % 2 == 0 ? 0xff808080 : 0xffb3b3b3;
            this.road.itemsTmp.add(item);
        }
        save("map3");
    }

    public void save(String mapName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "smoothly");
        if (!dir.exists()) {
            dir.mkdir();
        }
        save(new File(dir, mapName));
    }

    /**
     * Writes two big-endian floats per item, left x then right x; y and colour are not stored, and
     * an IOException is printed and dropped.
     */
    public void save(File f) {
        try (DataOutputStream os = new DataOutputStream(new FileOutputStream(f))) {
            for (RoadItem item : this.road.itemsTmp) {
                os.writeFloat(item.points[0].x);
                os.writeFloat(item.points[1].x);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void load(String mapName) {
        try (DataInputStream is = new DataInputStream(this.gv.getContext().getAssets().open("maps/" + mapName))) {
            load(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void load(File f) {
        try (DataInputStream is = new DataInputStream(new FileInputStream(f))) {
            load(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads up to 1200 pairs and stops at the first IOException, which includes reaching the end
     * of the stream. A trailing lone float adds no item, because the second read throws before
     * add(). Colours alternate by index from the road's two colours.
     */
    public void load(DataInputStream is) {
        this.road.itemsTmp.clear();
        int i = 0;
        while (i < 1200) {
            try {
                RoadItem item = new RoadItem(this.gv);
                item.points[0].x = is.readFloat();
                item.points[1].x = is.readFloat();
                this.road.itemsTmp.add(item);
                item.color = i % 2 == 0 ? this.road.colorRoadItem0 : this.road.colorRoadItem1;
                i++;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public LevelProperties getLevelProperties() {
        // Recomputes only when the view's level changes, so repeated calls for one level apply the
        // round adjustment once.
        if (this.level != this.gv.level) {
            this.level = this.gv.level;
            this.levelPropertiesCurr = this.levelProperties[this.level % this.levelProperties.length];
            // Rounds are full passes through the table: level 17 gives entry 2 and round 1,
            // lowering its enemySquere from 7 to 6. Rounds 0 and 4 or above change nothing.
            int round = this.level / this.levelProperties.length;
            switch (round) {
                case 1:
                    this.levelPropertiesCurr.enemySquereDown();
                    break;
                case 2:
                    this.levelPropertiesCurr.roadLevelDown();
                    break;
                case 3:
                    this.levelPropertiesCurr.enemyLevelDown();
                    break;
                default:
                    break;
            }
        }
        // Runs on every call, so the caller always sees enemySquere 9, whatever the table entry or
        // round adjustment held.
        this.levelPropertiesCurr.enemySquere = 9;
        return this.levelPropertiesCurr;
    }
}
