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
		if (System.getSecurityManager() == null)
			System.setSecurityManager(new SecurityManager() {
				@Override public void checkPermission(Permission perm) { }
				@Override public void checkExit(int status) {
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
			lib = ((C_OPhoneApp) f.get(activity)).getCLib();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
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
			if (lib.nVBLCount > end || s_Exited)
				throw new AssertionError("mode " + mode + " state " + state + " not reached; mode "
						+ C_GameData.g_GameMode + " state " + C_GameData.g_GameState);
			frames(1);
		}
	}

	private void idle()
	{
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
		frames(3);
		up(x, y);
		frames(2);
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

	/** Pauses the activity; the game thread stops at its next frame. */
	public void stop()
	{
		controller.pause();
		frames(0);
		int f = lib.nVBLCount;
		idle();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (f + 1 < lib.nVBLCount) throw new AssertionError("game thread still running after pause");
	}
}
