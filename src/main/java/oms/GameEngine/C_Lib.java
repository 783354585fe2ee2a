package oms.GameEngine;

import android.app.Activity;
import android.content.Context;

/**
 * The engine's hub: creates the canvas, input, messages and media, and paces the game thread
 * one frame at a time, handing each finished frame to the view.
 */
public class C_Lib {
	/** 畫面更新次數 */
	public int nVBLCount = 0;

	private final Context m_Context;
	private Activity m_Activity = null;
	private final GameCanvas m_Canvas;
	private final Input m_Input;
	private final MessageManager m_MessageMgr;
	private final MediaManager m_MediaManager;

	private int m_FrameTime = 30;
	private long m_LastFrame = 0;
	private final Object m_PauseLock = new Object();
	private boolean m_isPause = false;

	// 畫面大小 (view pixels)
	private int m_ScreenW = GameCanvas.SCREEN_W;
	private int m_ScreenH = GameCanvas.SCREEN_H;
	int m_Background = 0;
	private boolean m_BackgroundTop = false;

	GameView m_View = null;
	volatile GameCanvas.Frame m_Frame = null;

	/**
	 * @param textLayers 背景層數
	 * @param maxImages 圖片數
	 * @param maxSprites 每幀 sprite 數
	 */
	public C_Lib(Context context, int textLayers, int maxImages, int maxSprites)
	{
		m_Context = context;
		m_Canvas = new GameCanvas(context, maxSprites);
		m_Input = new Input(this);
		m_MessageMgr = new MessageManager();
		m_MediaManager = new MediaManager(context);
	}

	public GameCanvas getGameCanvas()		{ return m_Canvas; }
	public Input getInput()					{ return m_Input; }
	public MessageManager getMessageMgr()	{ return m_MessageMgr; }
	public MediaManager getMediaManager()	{ return m_MediaManager; }
	public Context getMContext()			{ return m_Context; }
	public Activity GetActivity()			{ return m_Activity; }
	public int getVBLCount()				{ return nVBLCount; }

	public void SetActivity(Activity activity)
	{
		m_Activity = activity;
	}

	public void setFrameReflashTime(int ms)
	{
		m_FrameTime = ms;
	}

	/** The real view size; the logical screen is scaled to it. */
	public void SetReflashSize(int w, int h, float density)
	{
		m_ScreenW = w;
		m_ScreenH = h;
	}

	/** The picture that fills the view around the logical screen. */
	public void SetBackground(int drawable)
	{
		m_Background = drawable;
	}

	/** true: the logical screen at the top of the view, else centred. */
	public void SetBackgroundTop(boolean top)
	{
		m_BackgroundTop = top;
	}

	float getScale()
	{
		// Keeps the aspect ratio: a 640 x 1200 view gives min(2, 2.5) = 2, so the logical screen
		// is painted 640 x 960.
		return Math.min(m_ScreenW / (float) GameCanvas.SCREEN_W, m_ScreenH / (float) GameCanvas.SCREEN_H);
	}

	float getOffsetX()
	{
		// Centres horizontally; in that example (640 - 640) / 2 = 0.
		return (m_ScreenW - GameCanvas.SCREEN_W * getScale()) / 2;
	}

	float getOffsetY()
	{
		// Centred, that example leaves (1200 - 960) / 2 = 120 px above and below; with
		// SetBackgroundTop(true) it is 0.
		return m_BackgroundTop ? 0 : (m_ScreenH - GameCanvas.SCREEN_H * getScale()) / 2;
	}

	int ToLogicX(int x)
	{
		// Inverse of the view transform; touches outside the logical screen map outside 0..319,
		// and the cast truncates toward zero.
		return (int) ((x - getOffsetX()) / getScale());
	}

	int ToLogicY(int y)
	{
		return (int) ((y - getOffsetY()) / getScale());
	}

	public void ClearACT()
	{
		m_Canvas.ClearACT();
	}

	/**
	 * Ends the frame: hands it to the view, waits out the frame time, blocks while paused, then
	 * counts the frame.
	 */
	public void WaitBLK()
	{
		// The frame is a snapshot, so the view can paint it while this thread sleeps and fills the
		// next one.
		m_Frame = m_Canvas.MakeFrame();
		GameView view = m_View;
		if (view != null) view.postInvalidate();
		// Measured from the end of the previous frame: at 30 ms with 12 ms of game work it sleeps
		// 18; an over-long frame does not sleep.
		long wait = m_LastFrame + m_FrameTime - System.currentTimeMillis();
		try {
			if (wait > 0) Thread.sleep(wait);
			// Checked after the sleep; the loop guards against spurious wakeups.
			synchronized (m_PauseLock) {
				while (m_isPause) m_PauseLock.wait();
			}
		} catch (InterruptedException e) {
			// Restores the interrupt flag; the frame is still counted.
			Thread.currentThread().interrupt();
		}
		// Taken after any pause, so a resume does not rush frames to catch up.
		m_LastFrame = System.currentTimeMillis();
		nVBLCount++;
	}

	/** Fades in to full brightness, a step a frame, keeping the frame's content. */
	public void ViewOpen(int step)
	{
		boolean done;
		// Always at least one step and one frame, even when already fully open or dark.
		do {
			done = m_Canvas.ViewOpen(step);
			WaitBLK();
		} while (!done);
	}

	/** Fades out to black, a step a frame, keeping the frame's content. */
	public void ViewDark(int step)
	{
		boolean done;
		do {
			done = m_Canvas.ViewDark(step);
			WaitBLK();
		} while (!done);
	}

	public void onPause()
	{
		synchronized (m_PauseLock) {
			m_isPause = true;
		}
	}

	public void onResume()
	{
		synchronized (m_PauseLock) {
			m_isPause = false;
			// Wakes the game thread blocked in WaitBLK.
			m_PauseLock.notifyAll();
		}
	}
}
