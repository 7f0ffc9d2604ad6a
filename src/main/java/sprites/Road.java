package sprites;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import game.GameView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import levels.EnemyLevel;
import levels.Level;

/**
 * The road: itemsTmp is the loaded map, whose row i lies 10 * i units further up the road; items
 * are the rows laid out, 10 units apart (during a run the rows on screen, top first).
 */
public class Road extends Sprite {
	// Rows on screen: from the top (y in -10..0) down past the player's start at y 140.
	private static final int ROWS = 16;
	private static final float BOTTOM = (ROWS - 1) * 10;

	public List<RoadItem> items = new ArrayList<RoadItem>();
	public List<RoadItem> itemsTmp = new ArrayList<RoadItem>();
	public File file;
	public int bkColor = 0xff827717;
	public int colorRoadItem0 = 0xff808080;
	public int colorRoadItem1 = 0xffb3b3b3;

	private Random rd = new Random();
	private Path band = new Path();
	private Paint paBlack = new Paint();
	private float xDown;
	private float yDown;
	private float yLast;

	public Road(GameView gv) {
		super(gv);
		paBlack.setColor(0xff000000);
		paBlack.setStyle(Paint.Style.FILL);
		for (int i = 0; i < ROWS; i++) {
			RoadItem item = new RoadItem(gv);
			item.color = i % 2 == 0 ? colorRoadItem0 : colorRoadItem1;
			itemsTmp.add(item);
		}
		init();
	}

	/**
	 * Lays the first ROWS rows of the map, itemsTmp[0] at the bottom.
	 */
	public void init() {
		items.clear();
		for (int i = 0; i < ROWS; i++) {
			RoadItem item = itemsTmp.get(i % itemsTmp.size());
			setY(item, BOTTOM - 10 * i);
			items.add(0, item);
		}
	}

	private void setY(RoadItem item, float y) {
		item.points[0].y = y;
		item.points[1].y = y;
	}

	private void move(float d) {
		for (RoadItem item : items) {
			setY(item, item.points[0].y + d);
		}
	}

	@Override
	public void update() {
		if (gv.player.isYmin()) {
			move((float) -gv.player.vy);
			if (items.get(items.size() - 1).points[0].y > BOTTOM) {
				items.remove(items.size() - 1);
				RoadItem item = itemsTmp.get((ROWS + gv.iRoadItem) % itemsTmp.size());
				setY(item, items.get(0).points[0].y - 10);
				items.add(0, item);
				spawn(item);
				gv.iRoadItem++;
			}
		}
		if (gv.checkWin())
			gv.levelUp();
		for (int i = 0; i < gv.enemies.size(); i++) {
			gv.enemies.get(i).scoreCheck();
		}
	}

	/**
	 * Every EnemySpace * space rows an enemy enters on the new top row: a queued one first, else
	 * the next kind of the level's list.
	 */
	private void spawn(RoadItem row) {
		Level level = gv.levels[gv.level % gv.levels.length];
		EnemyLevel enemyLevel = gv.enemyLevels[level.enemyLevel];
		if (gv.iRoadItem % (EnemyLevel.EnemySpace * enemyLevel.space) != 0)
			return;
		Enemy e;
		if (!gv.enemiesReady.isEmpty())
			e = gv.enemiesReady.remove(0);
		else
			e = newEnemy(enemyLevel.arrEnemy[gv.enemyIndex++ % enemyLevel.arrEnemy.length]);
		float x0 = row.points[0].x + e.w / 2;
		e.x = x0 + rd.nextFloat() * (row.points[1].x - e.w / 2 - x0);
		e.y = row.points[0].y;
		// Slower than the player, so it comes down the screen and is overtaken.
		e.vy = -2;
		e.play();
		gv.enemies.add(e);
	}

	private Enemy newEnemy(int kind) {
		switch (kind) {
			case 1 :
				switch (rd.nextInt(5)) {
					case 0 :
						return new Enemy1(gv);
					case 1 :
						return new Enemy1A(gv);
					case 2 :
						return new Enemy1B(gv);
					case 3 :
						return new TruckB(gv);
					default :
						return new TruckLongB(gv);
				}
			case 2 :
				return new Enemy2(gv);
			case 3 :
				return new Enemy3(gv);
			case 4 :
				return new Enemy4(gv);
			default :
				switch (rd.nextInt(3)) {
					case 0 :
						return new Enemy(gv);
					case 1 :
						return new TruckA(gv);
					default :
						return new TruckLongA(gv);
				}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		drawBands(canvas, paFill, true);
	}

	/**
	 * The road in black on the collision map, whose fill is green.
	 */
	@Override
	public void drawDebug(Canvas canvas) {
		drawBands(canvas, paBlack, false);
	}

	private void drawBands(Canvas canvas, Paint paint, boolean colored) {
		for (int i = 0; i < items.size() - 1; i++) {
			RoadItem r0 = items.get(i);
			RoadItem r1 = items.get(i + 1);
			band.rewind();
			band.moveTo(r0.points[0].x, r0.points[0].y);
			band.lineTo(r0.points[1].x, r0.points[1].y);
			band.lineTo(r1.points[1].x, r1.points[1].y);
			band.lineTo(r1.points[0].x, r1.points[0].y);
			band.close();
			if (colored)
				paint.setColor(r0.color);
			canvas.drawPath(band, paint);
		}
	}

	public void randomColor() {
		bkColor = 0xff000000 | (rd.nextInt(0x1000000) & 0x7f7f7f);
	}

	/**
	 * Road maker: a drag moves the whole road up or down; a tap moves the nearer edge of the row
	 * under the finger to the finger.
	 */
	public void onTouch(MotionEvent e) {
		float ex = e.getX() / gv.rate;
		float ey = e.getY() / gv.rate;
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN :
				xDown = ex;
				yDown = ey;
				yLast = ey;
				break;
			case MotionEvent.ACTION_MOVE :
				move(ey - yLast);
				yLast = ey;
				break;
			case MotionEvent.ACTION_UP :
				if (ex == xDown && ey == yDown)
					moveEdge(ex, ey);
				else
					move(ey - yLast);
				break;
		}
	}

	private void moveEdge(float ex, float ey) {
		RoadItem row = null;
		for (RoadItem item : items) {
			if (row == null || Math.abs(item.points[0].y - ey) < Math.abs(row.points[0].y - ey))
				row = item;
		}
		if (Math.abs(row.points[0].x - ex) < Math.abs(row.points[1].x - ex))
			row.points[0].x = ex;
		else
			row.points[1].x = ex;
	}

	/**
	 * Writes the rows as MapGame.load reads them, to file, or to map0 beside MapGame's maps when
	 * the road came from the bundled map0.
	 */
	public void saveToFile() {
		if (file != null)
			gv.map.save(file);
		else
			gv.map.save("map0");
	}
}
