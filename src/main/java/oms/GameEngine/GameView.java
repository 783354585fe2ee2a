/*
 * SetDraw links this view to C_Lib, whose WaitBLK stores each frame and posts an invalidate;
 * onDraw then tiles the background and has GameCanvas paint that frame scaled into the view.
 */
package oms.GameEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * The content view: paints the last frame the game thread handed over, the logical screen
 * scaled to the view over the background picture. Touches are left to the activity.
 */
public class GameView extends View {
	private C_Lib c_lib = null;
	private boolean m_isRun = true;
	private final Paint m_Paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint m_BackPaint = new Paint();
	private int m_BackShader = 0;

	public GameView(Context context)
	{
		super(context);
	}

	public void SetDraw(C_Lib clib)
	{
		c_lib = clib;
		clib.m_View = this;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (c_lib == null || !m_isRun) return;
		if (c_lib.m_Background != 0)
		{
			// The shader is rebuilt only when C_Lib's background changes.
			if (m_BackShader != c_lib.m_Background)
			{
				Bitmap b = c_lib.getGameCanvas().getBitmap(c_lib.m_Background);
				m_BackPaint.setShader(new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
				m_BackShader = c_lib.m_Background;
			}
			canvas.drawPaint(m_BackPaint);
		}
		// Read the volatile frame once, so the game thread's next hand-over cannot change it
		// mid-draw.
		GameCanvas.Frame f = c_lib.m_Frame;
		if (f == null) return;
		float s = c_lib.getScale();
		canvas.save();
		canvas.translate(c_lib.getOffsetX(), c_lib.getOffsetY());
		// For a 640 x 1000 view the scale is min(2, 2.08) = 2 and the offset (0, 20), unless the
		// screen sits at the top.
		canvas.scale(s, s);
		canvas.clipRect(0, 0, GameCanvas.SCREEN_W, GameCanvas.SCREEN_H);
		canvas.drawARGB(255, 0, 0, 0);
		c_lib.getGameCanvas().DrawFrame(canvas, f, m_Paint);
		canvas.restore();
	}

	public void onPause()
	{
		m_isRun = false;
	}

	public void onResume()
	{
		m_isRun = true;
		postInvalidate();
	}

	public void onDestory()
	{
		m_isRun = false;
		// Unlinks, so WaitBLK stops posting to this view.
		if (c_lib != null) c_lib.m_View = null;
	}
}
