package com.solvivel.a28;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Permission;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import oms.GameEngine.C_Lib;

/**
 * Starts one of the two activities under Robolectric and drives the running game the way a
 * player would: touches and keys through the activity, frames counted by the game thread.
 */
public class GameDriver {
	/** Thrown in place of the process exit that ends the game thread after the quit choice. */
	public static class ExitTrapped extends SecurityException {
		/**
		 * A SecurityException, so checkExit may throw it.
		 */
		ExitTrapped() { super("System.exit"); }
	}

	public static volatile boolean s_Exited = false;

	public final ActivityController<? extends Activity> controller;
	public final Activity activity;
	public final C_Lib lib;
	private final float m_Scale, m_OffX;

	/** Registers the raw sounds as media for Robolectric's MediaPlayer. */
	public static void registerMedia()
	{
		for (Field f : R.raw.class.getFields())
		{
			try {
				Uri uri = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + f.getInt(null));
				// A 3000 ms clip ready without delay, so MediaPlayer.create finds each raw
				// resource.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
						new ShadowMediaPlayer.MediaInfo(3000, 0));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The game thread ends in System.exit: trap it so the run goes on and can report it. */
	@SuppressWarnings("removal")
	static void trapExit()
	{
		s_Exited = false;
		// Installed once per JVM; later runs only reset s_Exited. On newer Java,
		// setSecurityManager needs the JVM to allow it.
		if (System.getSecurityManager() == null)
			System.setSecurityManager(new SecurityManager() {
				// Every other permission is granted.
				@Override public void checkPermission(Permission perm) { }
				@Override public void checkExit(int status) {
					// Only the game thread's exit is trapped; exits from other threads proceed.
					if (!Thread.currentThread().getClass().getName().endsWith("$C_GameThread")) return;
					s_Exited = true;
					throw new ExitTrapped();
				}
			});
	}

	public static GameDriver start(Class<? extends Activity> cls)
	{
		registerMedia();
		trapExit();
		// The trapped exit ends the game thread as an uncaught exception; it is silenced, others
		// are printed.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			if (!(e instanceof ExitTrapped)) e.printStackTrace();
		});
		return new GameDriver(Robolectric.buildActivity(cls).setup());
	}

	private GameDriver(ActivityController<? extends Activity> c)
	{
		controller = c;
		activity = c.get();
		try {
			Field f = activity.getClass().getDeclaredField("cOPhoneApp");
			f.setAccessible(true);
			// The field name must match the activity's declaration.
			lib = ((C_OPhoneApp) f.get(activity)).getCLib();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Same scale as C_Lib.getScale: a 480 x 800 view gives min(1.5, 1.67) = 1.5 and offset 0.
		m_Scale = Math.min(dm.widthPixels / 320f, dm.heightPixels / 480f);
		m_OffX = (dm.widthPixels - 320 * m_Scale) / 2;
	}

	public int frame()
	{
		return lib.nVBLCount;
	}

	/** Waits for n frames of the game thread. */
	public void frames(int n)
	{
		int end = lib.nVBLCount + n;
		// 60 s plus 200 ms a frame before giving up; a trapped exit ends the wait early.
		long limit = System.currentTimeMillis() + 60000 + n * 200L;
		while (lib.nVBLCount < end && !s_Exited)
		{
			idle();
			if (System.currentTimeMillis() > limit) throw new AssertionError("game thread stopped at frame " + lib.nVBLCount);
		}
	}

	/** Waits until the game is in that mode (and state, unless state is negative). */
	public void until(int mode, int state, int maxFrames)
	{
		int end = lib.nVBLCount + maxFrames;
		while (!(C_GameData.g_GameMode == mode && (state < 0 || C_GameData.g_GameState == state)))
		{
			// maxFrames counts game frames, not loop passes.
			if (lib.nVBLCount > end || s_Exited)
				throw new AssertionError("mode " + mode + " state " + state + " not reached; mode "
						+ C_GameData.g_GameMode + " state " + C_GameData.g_GameState);
			frames(1);
		}
	}

	private void idle()
	{
		// Runs posted main-thread work such as redraws and event handling; the sleep leaves the
		// game thread time to run.
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(2);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void touch(int action, int x, int y)
	{
		long t = SystemClock.uptimeMillis();
		// No Y offset is added, so touches land right only where the game's Y offset is 0.
		MotionEvent e = MotionEvent.obtain(t, t, action, x * m_Scale + m_OffX, y * m_Scale, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	public void down(int x, int y)	{ touch(MotionEvent.ACTION_DOWN, x, y); }
	public void move(int x, int y)	{ touch(MotionEvent.ACTION_MOVE, x, y); }
	public void up(int x, int y)	{ touch(MotionEvent.ACTION_UP, x, y); }

	/** A finger held for a few frames on the logical point. */
	public void tap(int x, int y)
	{
		down(x, y);
		// Three frames apart, so the game reads down and up in separate frames.
		frames(3);
		up(x, y);
		frames(2);
	}

	/** Taps the menu button at that height and waits for the menu's next state, its buttons slid in. */
	public void menu(int y, int state)
	{
		tap(200, y);
		until(5, state, 200);
		frames(15);
	}

	public boolean key(int action, int code)
	{
		return activity.dispatchKeyEvent(new KeyEvent(action, code));
	}

	/** Presses and releases a key. */
	public void press(int code)
	{
		key(KeyEvent.ACTION_DOWN, code);
		key(KeyEvent.ACTION_UP, code);
		frames(2);
	}

	/** The GameView as it is painted now. */
	public Bitmap screenshot()
	{
		idle();
		View v = activity.findViewById(android.R.id.content);
		// The content view must be laid out; a zero size makes createBitmap throw.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	public void save(File file) throws IOException
	{
		try (FileOutputStream out = new FileOutputStream(file)) {
			screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** A private field of the game's objects, as the program has joined them. */
	public static Object field(Object o, String name)
	{
		try {
			// Only fields declared on the object's own class, not inherited ones.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void setField(Object o, String name, Object v)
	{
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(o, v);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The running scene object of C_LostTreasure with that field name. */
	public Object scene(String name)
	{
		return field(field(field(activity, "cOPhoneApp"), "c_LostTreasure"), name);
	}

	/**
	 * A swap of two neighbouring jewels of the scene's board that makes a line of three, as
	 * {r1, c1, r2, c2}, or null.
	 */
	public static int[] findSwap(C_JewelMap map)
	{
		int[][] t = new int[8][8];
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 8; c++)
			{
				t[r][c] = map.getJewelMapType(r, c);
				// Empty cells, types outside 1..8 and cells carrying the tested flags get a
				// distinct negative, never matching: (2, 3) gives -119.
				if (t[r][c] < 1 || t[r][c] > 8 || !map.jewelMapIsFlag(r, c, C_JewelMap.JEWELPUT) || map.jewelMapIsFlag(r, c, 80384 | C_JewelMap.JEWELMOVE)) t[r][c] = -(r * 8 + c + 100);
			}
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 8; c++)
				for (int[] d : new int[][] { { 0, 1 }, { 1, 0 } })
				{
					int r2 = r + d[0], c2 = c + d[1];
					// Right and down neighbours only, so each pair is tried once; equal types
					// change nothing when swapped.
					if (r2 > 7 || c2 > 7 || t[r][c] < 0 || t[r2][c2] < 0 || t[r][c] == t[r2][c2]) continue;
					int x = t[r][c]; t[r][c] = t[r2][c2]; t[r2][c2] = x;
					boolean hit = line(t, r, c) || line(t, r2, c2);
					// Undone in place before the next try.
					t[r2][c2] = t[r][c]; t[r][c] = x;
					if (hit) return new int[] { r, c, r2, c2 };
				}
		return null;
	}

	private static boolean line(int[][] t, int r, int c)
	{
		// Empty cells never make a line; h and v count the cell itself plus equal runs on both
		// sides.
		if (t[r][c] == 0) return false;
		int h = 1, v = 1;
		for (int i = c - 1; i >= 0 && t[r][i] == t[r][c]; i--) h++;
		for (int i = c + 1; i < 8 && t[r][i] == t[r][c]; i++) h++;
		for (int i = r - 1; i >= 0 && t[i][c] == t[r][c]; i--) v++;
		for (int i = r + 1; i < 8 && t[i][c] == t[r][c]; i++) v++;
		return h >= 3 || v >= 3;
	}

	/** The scene's board as jewel types, 0 where no jewel stands. */
	public int[][] board(String scene)
	{
		C_JewelMap map = (C_JewelMap) field(scene(scene), "c_jewelMap");
		int[][] t = new int[8][8];
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 8; c++)
				if (map.jewelMapIsFlag(r, c, C_JewelMap.JEWELPUT)) t[r][c] = map.getJewelMapType(r, c);
		return t;
	}

	/**
	 * The swaps that clear a puzzle board (no new jewels fall in), found by a search over the
	 * match-three rules: lines of three or more clear, what stands above falls.
	 */
	public static java.util.List<int[]> solve(int[][] t, java.util.Set<String> seen)
	{
		boolean empty = true;
		for (int[] row : t) for (int v : row) if (v != 0) empty = false;
		if (empty) return new java.util.ArrayList<int[]>();
		// A board seen before fails, which cuts cycles and repeats; the search is depth-first, so
		// the first solution found is returned, not the shortest.
		if (!seen.add(java.util.Arrays.deepToString(t))) return null;
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 8; c++)
				for (int[] d : new int[][] { { 0, 1 }, { 1, 0 } })
				{
					int r2 = r + d[0], c2 = c + d[1];
					if (r2 > 7 || c2 > 7 || t[r][c] == 0 || t[r2][c2] == 0 || t[r][c] == t[r2][c2]) continue;
					int[][] n = new int[8][];
					for (int i = 0; i < 8; i++) n[i] = t[i].clone();
					n[r][c] = t[r2][c2];
					n[r2][c2] = t[r][c];
					// Only swaps that clear something count; settle changes n in place.
					if (!settle(n)) continue;
					java.util.List<int[]> rest = solve(n, seen);
					// Prepended, so the list is in play order.
					if (rest != null) { rest.add(0, new int[] { r, c, r2, c2 }); return rest; }
				}
		return null;
	}

	private static boolean settle(int[][] t)
	{
		boolean any = false;
		while (true)
		{
			boolean[][] clr = new boolean[8][8];
			boolean hit = false;
			for (int r = 0; r < 8; r++)
				for (int c = 0; c < 8; c++)
					if (t[r][c] != 0 && line(t, r, c)) { clr[r][c] = true; hit = true; }
			// Repeats for cascades; true if anything cleared at all.
			if (!hit) return any;
			any = true;
			for (int c = 0; c < 8; c++)
			{
				int w = 7;
				// Compacts each column downward: bottom-up A, cleared, B becomes A, B, then zeros
				// above.
				for (int r = 7; r >= 0; r--)
					if (!clr[r][c] && t[r][c] != 0) t[w--][c] = t[r][c];
				while (w >= 0) t[w--][c] = 0;
			}
		}
	}

	/** How many cells of the scene's board hold a jewel. */
	public int jewels(String scene)
	{
		C_JewelMap map = (C_JewelMap) field(scene(scene), "c_jewelMap");
		int n = 0;
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 8; c++)
				if (map.jewelMapIsFlag(r, c, C_JewelMap.JEWELPUT)) n++;
		return n;
	}

	/** Waits for a settled board in play and returns a swap on it that makes a line. */
	public int[] ready(String scene)
	{
		C_JewelMap map = (C_JewelMap) field(scene(scene), "c_jewelMap");
		int[] s = null;
		for (int i = 0; i < 400 && s == null; i++)
		{
			frames(1);
			if (C_GameData.g_GameState == 10) s = findSwap(map);
		}
		if (s == null) throw new AssertionError("no matching swap on the board");
		// Waits 20 frames, then searches again on the board as it stands.
		frames(20);
		return findSwap(map);
	}

	/** Waits for a settled board in play, then drags a jewel onto its neighbour to make a line. */
	public void swap(String scene)
	{
		drag(ready(scene));
	}

	/** Drags the jewel at {r1, c1} onto {r2, c2}. */
	public void drag(int[] s)
	{
		// Cell centres: column c at 35 + 36c, row r at 162 + 36r, so (7, 7) is (287, 414).
		down(35 + 36 * s[1], 162 + 36 * s[0]);
		frames(3);
		move(35 + 36 * s[3], 162 + 36 * s[2]);
		frames(3);
		up(35 + 36 * s[3], 162 + 36 * s[2]);
		frames(2);
	}

	/** Pauses the activity; the game thread stops at its next frame. */
	public void stop()
	{
		controller.pause();
		int f = lib.nVBLCount;
		idle();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// Within 100 ms at most one more frame may be counted after the pause.
		if (f + 1 < lib.nVBLCount) throw new AssertionError("game thread still running after pause");
	}
}
