/*
 * Runs a top-down driving game on a SurfaceView. A background thread calls update and then doDraw
 * about every 16 ms, and the integer status field decides what each of them does: only status 0
 * advances the game, and the same codes pick the overlay screen and where touches go. Drawing uses
 * an 80 by 120 unit space scaled by rate, and dx and dy shift the scene but not the joystick or
 * info band. play(DataInputStream) loads a map and sets status 0; from then on way grows with
 * player speed, and checkWin reports when way has gone past the current level's stretch of
 * wayLevel units. levelUp, win and lose update level and the records kept in ga.app. update,
 * doDraw and onTouchEvent all synchronize on this view, so a touch is never handled in the middle
 * of a frame's update or draw.
 */
package game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import basic.game.core.basicgame.CreateActivity;
import basic.game.core.basicgame.GameActivity;
import basic.game.core.basicgame.R;

import clouds.models.EnemyItem;
import clouds.models.frames.Frame;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import alvavik.Joytic;

import levels.EnemyLevel;
import levels.Level;
import levels.RoadLevel;

import maps.MapGame;

import res.ResHandler;

import screens.LevelsScreen;
import screens.LoseScreen;
import screens.ScoreScreen;
import screens.TopScreen;
import screens.WinScreen;

import sounds.Sound;

import sprites.Enemy;
import sprites.Heart;
import sprites.Home;
import sprites.LevelUp;
import sprites.Player;
import sprites.PoliceCar;
import sprites.RoadBorderLeft;
import sprites.RoadBorderRight;
import sprites.RoadItem;
import sprites.RoadMarker;
import sprites.ScoreUp;
import sprites.Sprite;
import sprites.Tree;
import sprites.TruckA;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Render loop thread: each pass runs update, draws onto the locked surface canvas, then sleeps
	 * out the rest of a 16 ms frame.
	 */
	private class GameThread extends Thread {
		private SurfaceHolder mHolder;
		private GameView mySurfaceView;
		/**
		 * Volatile so that setRunning, called from the surface callbacks, is seen by run; the loop
		 * checks the flag once per pass, so clearing it ends the thread after the current frame.
		 */
		private volatile boolean running = false;

		public GameThread(GameView mySurfaceView) {
			this.mySurfaceView = mySurfaceView;
			mHolder = this.mySurfaceView.getHolder();
		}

		public int fps;
		/**
		 * t is the time of the last frame and tshow the last time fps was refreshed, so fps
		 * changes at most about once a second.
		 */
		private long t;
		private long tshow;

		/**
		 * fps comes from the length of a single frame: if the latest frame took 20 ms, fps becomes
		 * 1000 / 20 = 50.
		 */
		private void fpsCheck() {
			long n = System.currentTimeMillis();
			if (t - tshow > 1000) {
				tshow = t;
				fps = (int) (1000 / (n - t));
			}
			t = n;
		}

		public void setRunning(boolean b) {
			running = b;
		}

		@Override
		public void run() {
			while (running) {
				long tick = System.currentTimeMillis();
				fpsCheck();
				Canvas c = null;
				mySurfaceView.update();
				try {
					// lockCanvas can return null while the surface is not ready; that frame is
					// then not drawn, but update above has still run.
					c = mHolder.lockCanvas();
					synchronized (mHolder) {
						if (c != null)
							mySurfaceView.doDraw(c);
					}
				} finally {
					if (c != null) {
						mHolder.unlockCanvasAndPost(c);
					}
				}

				long tock = System.currentTimeMillis() - tick;
				// Sleeps out the rest of a 16 ms frame: a 5 ms pass sleeps 11 ms, while a pass
				// longer than 16 ms gives a negative value and no sleep.
				sleepfor = (int) (16 - tock);
				if (sleepfor >= 0)
					try {
						Thread.sleep(sleepfor);
					} catch (InterruptedException e) {
					}
			}
		}
	}

	private int sleepfor;
	// Game state define
	public int status = 100;
	/**
	 * Way units that one level covers; getPercentWay and checkWin measure progress within a level
	 * as way - level * wayLevel.
	 */
	private static final int wayLevel = 50;
	// Share
	private Bitmap bmShare;
	/**
	 * Created on the constructing thread; loop reposts itself through it.
	 */
	public Handler handler = new Handler();
	public Joytic joytic;

	public MapGame map;

	public Player player;
	public PoliceCar policeCar;
	public List<Sprite> roadBorders = new ArrayList<Sprite>();
	public List<Enemy> enemies = new ArrayList<Enemy>();
	/**
	 * levelUp adds a TruckA here rather than to enemies; play(DataInputStream) clears both lists.
	 */
	public List<Enemy> enemiesReady = new ArrayList<Enemy>();
	private Heart heart;

	public List<Sprite> sprites = new ArrayList<Sprite>();
	public List<Tree> trees = new ArrayList<Tree>();

	/**
	 * Status in which touches go to map.road.onTouch, while update does nothing.
	 */
	public static final int ROAD_MAKER = 101;

	public List<Home> homes = new ArrayList<Home>();
	public List<Sprite> effects = new ArrayList<Sprite>();
	public List<EnemyItem> enemyItems = new ArrayList<EnemyItem>();

	private Paint paBkgr = new Paint();
	private Paint pa = new Paint();
	private Paint paInfor = new Paint();
	private Paint paText = new Paint();
	private Paint paTextBorder = new Paint();
	public static Context CTX;

	public ArrayList<Frame> frames;

	public int level;
	public float width;
	public float height;
	/**
	 * Camera offset in game units, applied inside drawGame's scale, so the road and sprites shift
	 * but the joystick and info band do not.
	 */
	public float dx;
	public float dy;
	/**
	 * Screen pixels per game unit, set by full.
	 */
	public float rate;

	private GameThread mThread;
	private LevelsScreen scrLevels;
	private TopScreen scrTop;
	public LoseScreen scrLose;
	private WinScreen scrWin;
	public int frameID;
	private ScoreScreen scrScore;
	/**
	 * Run score: reset to 0 by play and autoPlay, compared with bestScore in lose and printed by
	 * markScore.
	 */
	public int iRoadItem;

	public RoadLevel[] roadLevels;
	
	
	public EnemyLevel[] enemyLevels;

	public int enemyIndex;

	/**
	 * Puts the same RoadItem objects from itemsTmp into items without copying them, so setting y
	 * here also changes itemsTmp. Item i lands at y = -10 * i, so item 3 sits at -30 and the road
	 * stacks upward.
	 */
	public void roadMaker(File file) {
		// If file null get default map map0
		map.road.file = file;
		if (file != null) {
			map.load(file);
		} else {
			map.load("map0");
		}
		// Empty items
		map.road.items.clear();
		// Load offset y
		for (int i = 0; i < map.road.itemsTmp.size(); i++) {
			// Get one by one road item
			RoadItem item = map.road.itemsTmp.get(i);
			// Change offset by i. itemsTmp -> items
			item.points[0].y = -10 * i;
			item.points[1].y = -10 * i;

			map.road.items.add(item);
		}
		// Switch to road maker
		status = ROAD_MAKER;
	}
	
	/**
	 * Like roadMaker, but also sets each item's x to give a 48-unit-wide road centred on x1 = 40 +
	 * (int)(10 * sin(i / f)), so the centre stays within 30..50. For item 0, x1 = 40 and the edges
	 * are 16 and 64.
	 */
	public void roadMakerGen(File file) {
		// If file null get default map map0
		map.road.file = file;
		if (file != null) {
			map.load(file);
		} else {
			map.load("map0");
		}
		// Empty items
		map.road.items.clear();
		// Load offset y and generate a winding x
		float f = 16;
		float a = 0.1f;
		for (int i = 0; i < map.road.itemsTmp.size(); i++) {
			// Get one by one road item
			RoadItem item = map.road.itemsTmp.get(i);
			// Change offset by i. itemsTmp -> items
			item.points[0].y = -10 * i;
			item.points[1].y = -10 * i;

			int x1 = (int) (10 * Math.sin(i / f)) + 40;
			// f walks between 4 and 16 in steps of 0.1 and reverses at each end, so the sine
			// period stretches and shrinks and the bends vary. Starting at 16, the first step
			// gives 16.1, which turns a negative.
			f += a;
			if (f <= 4) {
				a = 0.1f;
			} else if (f >= 16) {
				a = -0.1f;
			}
			
			item.points[0].x = x1 - 24;
			item.points[1].x = x1 + 24;
			map.road.items.add(item);
		}
		// Switch to road maker
		status = ROAD_MAKER;

	}

	/**
	 * Fits the 80 by 120 unit play area into the display by the smaller ratio: on 1080 by 1920, rw
	 * = 13.5 and rh = 16, so rate is 13.5 and the width fills the screen.
	 */
	private void full() {
		this.width = ga.getWindowManager().getDefaultDisplay().getWidth();
		this.height = ga.getWindowManager().getDefaultDisplay().getHeight();
		// Scale the 80x120 game area to fit the screen
		float rw = width / 80;
		float rh = height / 120;
		this.rate = rw < rh ? rw : rh;
	}

	public GameView(Context context) {
		super(context);
		paBkgr.setAlpha(127);
		pa.setStyle(Style.FILL_AND_STROKE);
		pa.setColor(Color.BLACK);

		paInfor.setStyle(Style.FILL_AND_STROKE);
		paInfor.setColor(Color.WHITE);
		paInfor.setTextAlign(Align.CENTER);
		paInfor.setTextSize(4f);

		paText.setTextAlign(Align.CENTER);
		paText.setColor(0xFF1D7449);
		paTextBorder.setStyle(Paint.Style.STROKE);
		paTextBorder.setStrokeWidth(1);
		paTextBorder.setColor(0xFF2BB673);

		frames = new ArrayList<Frame>();

		// Thirteen road levels; initLevels pairs each index here with every enemy index.
		roadLevels = new RoadLevel[]{
			new RoadLevel(60, 10, 4, false),
			new RoadLevel(60, 20, 2, false),
			new RoadLevel(60, 10, 2, false),
			new RoadLevel(60, 20, 5, false),
			new RoadLevel(60, 10, 5, false),
				
			new RoadLevel(60, 20, 2, true),
			new RoadLevel(60, 10, 2, true),
			new RoadLevel(60, 20, 5, true),
			new RoadLevel(60, 10, 5, true),
			
			new RoadLevel(40, 20, 2, true),
			new RoadLevel(40, 10, 2, true),
			new RoadLevel(40, 20, 5, true),
			new RoadLevel(40, 10, 5, true)};

		// Twenty-five enemy levels, indexed 0..24 by initLevels.
		enemyLevels = new EnemyLevel[]{
			new EnemyLevel(5, new int[]{4}),
			new EnemyLevel(5, new int[]{1}),
			new EnemyLevel(5, new int[]{2}),
			new EnemyLevel(5, new int[]{3}),
			new EnemyLevel(5, new int[]{4}),
			
			new EnemyLevel(4, new int[]{0}),
			new EnemyLevel(4, new int[]{1}),
			new EnemyLevel(4, new int[]{2}),
			new EnemyLevel(4, new int[]{3}),
			new EnemyLevel(4, new int[]{4}),			
			
			new EnemyLevel(3, new int[]{0}),
			new EnemyLevel(3, new int[]{1}),
			new EnemyLevel(3, new int[]{2}),
			new EnemyLevel(3, new int[]{3}),
			new EnemyLevel(3, new int[]{4}),
			
			new EnemyLevel(2, new int[]{0}),
			new EnemyLevel(2, new int[]{1}),
			new EnemyLevel(2, new int[]{2}),
			new EnemyLevel(2, new int[]{3}),
			new EnemyLevel(2, new int[]{4}),
			
			new EnemyLevel(1, new int[]{0}),
			new EnemyLevel(1, new int[]{1}),
			new EnemyLevel(1, new int[]{2}),
			new EnemyLevel(1, new int[]{3}),
			new EnemyLevel(1, new int[]{4}),};

		paGps = new Paint();
		paGpsPlayer = new Paint();
		paGps.setStrokeWidth(1);
		paGpsPlayer.setColor(Color.RED);
		Typeface f = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/digital-7 (italic).ttf");
		paGpsPlayer.setTypeface(f);
		paGpsPlayer.setTextSize(4f);

		lstDx = new ArrayList<EnemyItem>();
		iDx = 0;
		isNewBest = false;

		CTX = context;
		// The context must be a GameActivity. ga has to be set before full, which reads the
		// display through it.
		ga = (GameActivity) context;
		ga.app.load();
		bmBkgr = ResHandler.GetBitmap("bkgr.jpg");
		// full sets width, height and rate before init builds the sprites and screens, and the
		// thread is started only after both.
		full();
		init();
		loopByThread();

		paInfor.setTypeface(f);
	}

	private Paint paGps;
	private Paint paGpsPlayer;
	public List<EnemyItem> lstDx;
	public int iDx;
	private Bitmap bmBkgr;
	public boolean isNewBest;

	/**
	 * Builds one set of scenery sprites that is reused for the whole game; each group is stacked
	 * down from y = 0 by its own height.
	 */
	private void init() {
		this.joytic = new Joytic(this);
		this.map = new MapGame(this);
		this.player = new Player(this);
		this.heart = new Heart(this);
		this.policeCar = new PoliceCar(this);

		for (int i = 0; i < 6; i++) {
			RoadMarker item = new RoadMarker(this);
			// Markers sit two heights apart, item i at y = 2 * i * h, leaving a one-height gap
			// between them.
			item.y = i * item.h * 2;
			this.sprites.add(item);
		}

		for (int i = 0; i < 12; i++) {
			RoadBorderLeft item = new RoadBorderLeft(this);
			// Alternating grey shades make consecutive border blocks stand out; the blocks touch
			// end to end at y = i * h.
			item.setFillColor((i % 2 == 0 ? 0xff808080 : 0xffb3b3b3));
			item.y = i * item.h;
			this.roadBorders.add(item);
		}

		for (int i = 0; i < 12; i++) {
			RoadBorderRight item = new RoadBorderRight(this);
			item.setFillColor((i % 2 == 0 ? 0xff808080 : 0xffb3b3b3));
			item.y = i * item.h;
			this.roadBorders.add(item);
		}

		for (int i = 0; i < 6; i++) {
			Tree item = new Tree(this);
			item.y = i * item.h * 2;
			this.trees.add(item);
		}

		for (int i = 0; i < 3; i++) {
			Home item = new Home(this);
			// Homes are four heights apart and shifted down half a height: for h = 10, y is 5, 45
			// and 85.
			item.y = i * item.h * 4 + item.h / 2;
			this.homes.add(item);
		}

		scrLevels = new LevelsScreen(this);
		scrTop = new TopScreen(this);
		// status starts at 100, so this top screen is the first overlay doDraw shows.
		scrTop.show();
		scrLose = new LoseScreen(this);
		scrWin = new WinScreen(this);
		scrScore = new ScoreScreen(this);

		initLevels();
	}

	/**
	 * Fills levels with 5 x 13 x 5 = 325 entries, one per road level for each enemy index 0..24.
	 * Its size must match roadLevels.length and enemyLevels.length, or the array index overflows.
	 */
	private void initLevels() {
		// Stores levels[i] = Level(k, j) with i = 65 * u + 5 * j + (k - 5 * u): levels[0..4] are
		// enemies 0..4 on road 0, levels[5] is enemy 0 on road 1, and levels[65] is enemy 5 on
		// road 0.
		int i = 0;
		for (int u = 0; u < 5; u++) {
			for (int j = 0; j < roadLevels.length; j++) {
				for (int k = u * 5; k < u * 5 + 5; k++) {
					Level l = new Level(k, j);
					levels[i] = l;
					i++;
				}
			}
		}
	}

	/**
	 * Draws the game scene on every frame, then an overlay chosen by status; 0, ROAD_MAKER and
	 * STATUS_PAUSE get no overlay.
	 */
	protected synchronized void doDraw(Canvas canvas) {
		drawGame(canvas, rate);

		switch (this.status) {
			case 100 :
				scrTop.draw(canvas);
				break;
			case -1 :
				scrLose.draw(canvas);
				break;
			case 1 :
				scrWin.draw(canvas);
				break;
			case 99 :
				scrLevels.draw(canvas);
				break;
			case -2 :
				scrScore.draw(canvas);
				break;
		}
	}

	/**
	 * rate is passed in so that getShareBitmap can draw the same scene at a bitmap's own scale.
	 */
	private void drawGame(Canvas canvas, float rate) {
		// Fills the whole canvas before scaling, so space outside the 80 by 120 area also takes
		// the road colour.
		canvas.drawColor(map.road.bkColor);

		canvas.save();
		canvas.scale(rate, rate);
		// This second save lets the first restore undo only the translation, so the joystick and
		// info band are drawn scaled but not shifted.
		canvas.save();
		canvas.translate(dx, dy);

		map.road.draw(canvas);

		// Draw shadow
		if(ga.app.showShadow){
			for (int i = 0; i < enemies.size(); i++) {
				enemies.get(i).drawShadow(canvas);
			}
			player.drawShadow(canvas);
			
			for (int i = 0; i < trees.size(); i++) {
				trees.get(i).drawShadow(canvas);
			}
			for (int i = 0; i < homes.size(); i++) {
				homes.get(i).drawShadow(canvas);
			}			
		}
		
		// Draw objects
		for (int i = 0; i < enemies.size(); i++) {
			enemies.get(i).draw(canvas);
		}
		player.draw(canvas);
		policeCar.draw(canvas);

		for (int i = 0; i < homes.size(); i++) {
			homes.get(i).draw(canvas);
		}
		for (int i = 0; i < trees.size(); i++) {
			trees.get(i).draw(canvas);
		}

		for (int i = 0; i < effects.size(); i++) {
			effects.get(i).draw(canvas);
		}

		canvas.restore();
		joytic.draw(canvas);
		drawInfor(canvas);

		// Undoes the scale and leaves the canvas as the caller had it.
		canvas.restore();
	}

	private void drawInfor(Canvas canvas) {
		// Background band
		float h = canvas.getHeight();
		// Black bands in game units: one from y 0 to 10, and one from map.h to the canvas bottom.
		// h / rate turns the pixel height into units, for example 1920 / 13.5 ≈ 142.
		canvas.drawRect(0, 0, 80, 10, pa);
		canvas.drawRect(0, map.h, 80, h / rate, pa);

		// Level
		paInfor.setTextAlign(Align.LEFT);
		canvas.drawText("LEVEL " + level, 0, 80 / 12f, paInfor);

		// Speed
		float v = player.v;
		// Shows -v, capped: a player.v of -2.5 reads 250km/h, and any value below -4 reads
		// 400km/h.
		v = v < -4 ? 4 : -v;
		paInfor.setTextAlign(Align.RIGHT);
		canvas.drawText((int) (v * 100) + "km/h", 80, 80 / 12f, paInfor);
		
		// Best level
		paInfor.setTextAlign(Align.CENTER);
		// The best level is shown only while playing (status 0).
		switch(status){
			case 0:
				canvas.drawText("BEST: LEVEL " + ga.app.levelDone, 40, 80 / 12f, paInfor);
				break;
		}

		// GPS
		float wy = map.h - 14;
		float wza = (way - level * wayLevel) / wayLevel;
		// wza 0 puts the dot at the bottom (wy + 12) and wza 1 puts it at the top (12).
		float wz = wy - wza * wy + 12;
		canvas.drawLine(2, 12, 2, wy + 12, paGps);
		canvas.drawCircle(2, wz, 1, paGpsPlayer);
		canvas.drawText(getPercentWay() + "%", 4, wz, paGpsPlayer);
	}

	/**
	 * Advances the game one frame, but only at status 0, so the screens and pause freeze the
	 * scene.
	 */
	private synchronized void update() {
		if (status == 0) {
			map.update();

			for (int i = 0; i < sprites.size(); i++) {
				sprites.get(i).update();
			}

			for (int i = 0; i < roadBorders.size(); i++) {
				roadBorders.get(i).update();
			}

			// update Road
			map.road.update();

			// Update enemies
			for (int i = 0; i < enemies.size(); i++) {
				enemies.get(i).update();
			}

			// Push neighbouring enemies
			for (int i = 0; i < enemies.size() - 1; i++) {
				Enemy e1 = enemies.get(i);
				Enemy e2 = enemies.get(i + 1);
				e1.push(e2);
			}
			player.update();
			policeCar.update();

			for (int i = 0; i < homes.size(); i++) {
				homes.get(i).update();
			}
			for (int i = 0; i < trees.size(); i++) {
				trees.get(i).update();
			}

			for (int i = 0; i < effects.size(); i++) {
				effects.get(i).update();
			}

			map.drawDebug();
			// way grows by -vy / 100 each frame: at vy = -3 it grows by 0.03, so one 50-unit level
			// takes about 1667 frames.
			way += -player.vy / 100.0;
			joytic.update();
			frameID++;
		}
	}

	/**
	 * Handler-driven loop: updates, invalidates, then reposts itself on handler, so it runs again
	 * each time the handler's queue reaches it.
	 */
	private void loop() {
		update();
		invalidate();

		// Loop
		handler.post(new Runnable() {
			public void run() {
				loop();
			}
		});
	}

	/**
	 * Registers for surface callbacks and starts a GameThread whose running flag is still false,
	 * so its loop exits at once. surfaceCreated starts a running thread once this one is no longer
	 * alive.
	 */
	private void loopByThread() {
		getHolder().addCallback(this);
		mThread = new GameThread(this);
		mThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Starts a new loop only when the previous thread has ended, so a live thread is not
		// doubled.
		if (!mThread.isAlive()) {
			mThread = new GameThread(this);
			mThread.setRunning(true);
			mThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears the flag, then joins until the thread has ended, retrying after interrupts, so
		// nothing draws on the surface after this returns.
		if (mThread.isAlive()) {
			mThread.setRunning(false);
		}

		boolean retry = true;
		while (retry) {
			try {
				mThread.join();
				retry = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Restarts after a loss with a new road colour; unlike playStart, it does not call
	 * player.init.
	 */
	public void again() {
		scrLose.hide();

		map.road.randomColor();

		map.road.init();

		play();
	}

	public void playStart() {
		player.init();

		map.road.randomColor();
		map.road.init();

		play();
	}

	/**
	 * Resets all per-run counters, lists and joystick state, then loads the bundled maps/map0
	 * asset. If opening it fails, the error is only printed and status is left as it was.
	 */
	private void play() {
		lstDx.clear();
		iDx = 0;
		joytic.move = Joytic.NONE;
		joytic.hold = false;

		enemies.clear();
		enemyItems.clear();

		frames.clear();

		iRoadItem = 0;
		level = 0;
		ga.app.level = 0;
		isNewBest = false;
		frameID = 0;
		joytic.frameIndex = 0;
		enemyIndex = 0;

		// Load maps
		try (DataInputStream dis = new DataInputStream(this.getContext().getAssets().open("maps/map0"))) {
			play(dis);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Inits the road again now that play(dis) has loaded the map.
		map.road.init();
	}

	// File
	public void play(File file) {
		// Plays a map from a file without the resets that play() does; try-with-resources closes
		// the stream, and a failed read is only printed.
		try (DataInputStream dis = new DataInputStream(new FileInputStream(file))) {
			play(dis);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Stream
	public void play(DataInputStream dis) {
		// Common start of a run: hides the banner ad, loads the map, zeroes way, and resets static
		// EnemyLevel fields shared by every level. It then readies the player and scenery and sets
		// status 0, so update runs and touches reach the joystick.
		ga.admob.bannerhide();
		map.load(dis);
		way = 0;

		EnemyLevel.EnemySpace = 10;
		EnemyLevel.EnemySquere = 0;
		player.play();
		for (Tree t : trees) {
			t.play();
		}
		for (Home h : homes) {
			h.play();
		}

		enemies.clear();
		enemiesReady.clear();
		status = 0;
	}

	/**
	 * Queues a TruckA, raises level and records it through win, then captures a new share frame,
	 * recycling the old bitmap. The capture comes after level++, so its info band shows the new
	 * level.
	 */
	public void levelUp() {

		Sound.PLAY(ga, R.raw.bonus);

		TruckA e1 = new TruckA(this);
		enemiesReady.add(e1);
		level++;
		win();

		if (bmShare != null && !bmShare.isRecycled()) {
			bmShare.recycle();
		}
		bmShare = getShareBitmap((int) width, (int) height);
		map.road.randomColor();
	}

	public void readyShare() {
		if (bmShare != null && !bmShare.isRecycled()) {
			bmShare.recycle();
		}
		bmShare = getShareBitmap((int) width, (int) height);
	}

	public void win() {
		// Only a level above the stored ga.app.level counts. The LevelUp object is built but not
		// kept, so its effect comes from its constructor.
		if (ga.app.level < level) {
			ga.app.level = level;
			new LevelUp(this);
		}
	}

	/**
	 * Switches to the score screen and saves the records. bestScore takes iRoadItem if it is
	 * larger, and levelDone becomes level - 1 if that is larger, so a loss during level 3 records
	 * 2. isNewBest is set only when that new value is above 0.
	 */
	public void lose() {
		Sound.PLAY(ga, R.raw.bonus);
		// Check score and show score screen
		ga.admob.bannershow();
		ga.admob.interstitialshow(ga);
		status = -2;
		scrScore.show();

		if (ga.app.bestScore < iRoadItem) {
			ga.app.bestScore = iRoadItem;
		}

		if (ga.app.levelDone < level - 1) {
			ga.app.levelDone = level - 1;
			if (ga.app.levelDone > 0) {
				isNewBest = true;
			}
		}
		ga.app.save();
		ga.firebaseCheckForUpdateScore(ga.app.levelDone);
	}

	/**
	 * Creates the snapshot only if none exists, then stamps the score on it; markScore paints onto
	 * this same bitmap on each call.
	 */
	public Bitmap getBmShare() {
		if (bmShare == null) {
			bmShare = getShareBitmap((int) width, (int) height);
		}
		markScore(bmShare);
		return bmShare;
	}

	/**
	 * Renders the current scene into a new RGB_565 bitmap, using the same smaller-ratio scale as
	 * full.
	 */
	private Bitmap getShareBitmap(int width, int height) {

		float rw = width / 80f;
		float rh = height / 120f;
		float rate = rw < rh ? rw : rh;

		Bitmap bitmap = Bitmap.createBitmap(width, height, Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawGame(canvas, rate);
		return bitmap;
	}

	/**
	 * Stamps the score in a box rotated 15 degrees, centred at half the width and a quarter of the
	 * height, half the bitmap wide and a tenth tall. On 1080 by 1920 that is centre (540, 480), a
	 * 540 by 192 box and text size 192.
	 */
	private void markScore(Bitmap bitmap) {
		Canvas canvas = new Canvas(bitmap);

		float x = bitmap.getWidth() / 2;
		float y = bitmap.getHeight() / 4;
		float w = bitmap.getWidth() / 2;
		float h = bitmap.getHeight() / 10;
		paText.setTextSize(h);
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(15);
		canvas.drawRect(-w / 2, -h / 2, w / 2, h / 2, paTextBorder);
		// A baseline one third of the text size below the centre roughly centres the digits
		// vertically in the box.
		canvas.drawText("" + iRoadItem, 0, paText.getTextSize() / 3, paText);
		canvas.restore();
	}

	/**
	 * Routes each touch by status; STATUS_PAUSE and any other value drop it. It always returns
	 * true, so the view keeps receiving the rest of each gesture.
	 */
	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		switch (this.status) {
			case 100 :
				scrTop.onTouch(event);
				break;
			case -1 :
				scrLose.onTouch(event);
				break;
			case 1 :
				scrWin.onTouch(event);
				break;
			case 0 :
				joytic.touch(event);
				break;
			case 99 :
				scrLevels.onTouch(event);
				break;
			case -2 :
				scrScore.onTouch(event);
				break;
			case ROAD_MAKER :
				map.road.onTouch(event);
				break;
		}
		return true;
	}

	public void scoreUp(Enemy e) {
		// The ScoreUp object is not kept, so its effect comes from its constructor.
		new ScoreUp(e);
	}

	public Level[] levels = new Level[325];

	private static final int STATUS_PAUSE = 102;

	/**
	 * At STATUS_PAUSE, update stops, doDraw shows the bare scene and touches are ignored.
	 */
	private void pause() {
		status = STATUS_PAUSE;
	}

	private float way;

	/**
	 * Percent of the current level covered: way 75 at level 1 gives (75 - 50) / 50 * 100 = 50.
	 */
	public int getPercentWay() {
		return (int) ((way - level * wayLevel) / wayLevel * 100);
	}

	/**
	 * True once way passes the end of the current level; at level 1 that is when way exceeds 100.
	 */
	public boolean checkWin() {
		return way - level * wayLevel > wayLevel;
	}

	/**
	 * Like play(), but it does not clear lstDx, enemyItems or frames or reset isNewBest, and it
	 * sets status 0 even when the map asset fails to open.
	 */
	public void autoPlay() {

		iDx = 0;
		joytic.move = Joytic.NONE;
		joytic.hold = false;
		enemies.clear();
		iRoadItem = 0;
		level = 0;
		ga.app.level = 0;
		frameID = 0;
		joytic.frameIndex = 0;
		enemyIndex = 0;

		// load map0 for all
		try (DataInputStream dis = new DataInputStream(this.getContext().getAssets().open("maps/map0"))) {
			play(dis);
		} catch (IOException e) {
			e.printStackTrace();
		}
		status = 0;
		frameID = 0;
		joytic.frameIndex = 0;
		map.road.init();
	}

	public GameActivity ga;

	/**
	 * Opens CreateActivity from the hosting GameActivity.
	 */
	public void callCreateActivity() {
		Intent intent = new Intent(this.getContext(), CreateActivity.class);
		ga.startActivity(intent);
	}
}
