package oms.GameEngine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * This frame's sprites, background picture and fade level on the 320 x 480 logical screen, and
 * the decoded pictures with their anchors from the ACT data.
 */
public class GameCanvas {
	public static final int SCREEN_W = 320;
	public static final int SCREEN_H = 480;
	/** LoadACT 每次解碼的圖片數 */
	private static final int LOAD_STEP = 32;

	/** One handed-over frame: what the view paints. */
	static class Frame {
		int Text;
		int Bright;
		int Num;
		int[] ACT, X, Y;
	}

	private final Resources m_Res;
	private final String m_Package;
	private final int m_MaxSprite;
	private int m_MaxLayer = 1;

	private final int[] m_ACT, m_X, m_Y, m_Layer;
	private int m_SpriteNum = 0;
	private int m_Text = 0;
	private int m_Bright = 0;

	private final HashMap<Integer, Bitmap> m_Bitmap = new HashMap<Integer, Bitmap>();
	private final HashMap<Integer, int[]> m_Anchor = new HashMap<Integer, int[]>();
	private final ArrayList<Integer> m_ACTList = new ArrayList<Integer>();
	private int m_LoadIdx = 0;

	public GameCanvas(Context context, int maxSprite)
	{
		m_Res = context.getResources();
		m_Package = context.getPackageName();
		m_MaxSprite = maxSprite;
		m_ACT = new int[maxSprite];
		m_X = new int[maxSprite];
		m_Y = new int[maxSprite];
		m_Layer = new int[maxSprite];
	}

	public void SetMaxLogicLayer(int n)
	{
		m_MaxLayer = n;
	}

	/** Adds a sprite to this frame; -1 when the frame is full. */
	public int WriteSprite(int act, int x, int y, int layer)
	{
		// Fixed capacity from the constructor; sprites beyond it are dropped for this frame.
		if (m_SpriteNum >= m_MaxSprite) return -1;
		m_ACT[m_SpriteNum] = act;
		m_X[m_SpriteNum] = x;
		m_Y[m_SpriteNum] = y;
		m_Layer[m_SpriteNum] = layer;
		// Returns the slot just written, then advances.
		return m_SpriteNum++;
	}

	/** The picture becomes the background of every frame until the next call. */
	public void LoadText(int text, int a, int b)
	{
		m_Text = text;
	}

	public void ClearACT()
	{
		m_SpriteNum = 0;
	}

	/** One step brighter; true once fully open. */
	public boolean ViewOpen(int step)
	{
		// Clamped to 0..255: with step 16 from 0, the 16th call reaches 255 (256 clamped).
		m_Bright = Math.min(255, m_Bright + step);
		return m_Bright == 255;
	}

	/** One step darker; true once fully dark. */
	public boolean ViewDark(int step)
	{
		m_Bright = Math.max(0, m_Bright - step);
		return m_Bright == 0;
	}

	/** Reads the ACT data: a line per picture, "name anchorX anchorY". */
	public void InitACT(int n, int raw)
	{
		m_ACTList.clear();
		m_LoadIdx = 0;
		// The stream closes on every path; a read error becomes unchecked.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(m_Res.openRawResource(raw)))) {
			String line;
			while ((line = in.readLine()) != null)
			{
				String[] f = line.trim().split("\\s+");
				// Blank or short lines split into fewer than three fields and are skipped.
				if (f.length < 3) continue;
				int id = m_Res.getIdentifier(f[0], "drawable", m_Package);
				// getIdentifier gives 0 for an unknown name; such lines are skipped.
				if (id == 0) continue;
				// The UI thread reads anchors through getAnchor. A non-numeric anchor throws
				// NumberFormatException here.
				synchronized (this) {
					m_Anchor.put(id, new int[] { Integer.parseInt(f[1]), Integer.parseInt(f[2]) });
				}
				m_ACTList.add(id);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Decodes the next share of the listed pictures; true when all are decoded. */
	public boolean LoadACT(int lib, int raw)
	{
		// At most LOAD_STEP decodes per call, so loading spreads over frames: 100 pictures take 4
		// calls.
		for (int i = 0; i < LOAD_STEP && m_LoadIdx < m_ACTList.size(); i++)
			getBitmap(m_ACTList.get(m_LoadIdx++));
		return m_LoadIdx >= m_ACTList.size();
	}

	public synchronized void FreeAllACT()
	{
		// Anchors and the list stay; pictures are decoded again on demand, and LoadACT starts over
		// from the first.
		m_Bitmap.clear();
		m_LoadIdx = 0;
	}

	/**
	 * Called from the game thread and the UI thread; each picture is decoded once until
	 * FreeAllACT.
	 */
	synchronized Bitmap getBitmap(int act)
	{
		Bitmap b = m_Bitmap.get(act);
		if (b == null)
		{
			BitmapFactory.Options o = new BitmapFactory.Options();
			// Decoded at file pixel size with no density scaling, so anchors and logical
			// coordinates match the file.
			o.inScaled = false;
			b = BitmapFactory.decodeResource(m_Res, act, o);
			m_Bitmap.put(act, b);
		}
		return b;
	}

	/** The anchor from the ACT data, else the picture's centre. */
	synchronized int[] getAnchor(int act)
	{
		int[] a = m_Anchor.get(act);
		if (a != null) return a;
		Bitmap b = getBitmap(act);
		// Not stored: a 40 x 30 picture gives (20, 15) each time.
		return new int[] { b.getWidth() / 2, b.getHeight() / 2 };
	}

	/**
	 * True when the box [tx-l, tx+r] x [ty-u, ty+d] overlaps the picture's box placed with its
	 * anchor at (sx, sy).
	 */
	public boolean CHKACTTouch(int tx, int ty, int l, int r, int u, int d, int act, int sx, int sy)
	{
		Bitmap b = getBitmap(act);
		int[] a = getAnchor(act);
		// The picture reaches anchor x to the left of sx and width minus anchor x to the right:
		// width 40, anchor 10 gives 10 and 30.
		return GameMath.CHKTouch(l, tx, r, a[0], sx, b.getWidth() - a[0])
				&& GameMath.CHKTouch(u, ty, d, a[1], sy, b.getHeight() - a[1]);
	}

	/** This frame, its sprites ordered by layer. */
	Frame MakeFrame()
	{
		// A new Frame each time, so the view keeps its own while this canvas is refilled.
		Frame f = new Frame();
		f.Text = m_Text;
		f.Bright = m_Bright;
		f.ACT = new int[m_SpriteNum];
		f.X = new int[m_SpriteNum];
		f.Y = new int[m_SpriteNum];
		// Only layers 0..m_MaxLayer-1 are drawn; sprites on other layers are left out, and write
		// order is kept within a layer.
		for (int layer = 0; layer < m_MaxLayer; layer++)
			for (int i = 0; i < m_SpriteNum; i++)
				if (m_Layer[i] == layer)
				{
					f.ACT[f.Num] = m_ACT[i];
					f.X[f.Num] = m_X[i];
					f.Y[f.Num++] = m_Y[i];
				}
		return f;
	}

	/** Paints a frame on the logical screen. */
	void DrawFrame(Canvas canvas, Frame f, Paint paint)
	{
		// Text 0 means no background picture.
		if (f.Text != 0) canvas.drawBitmap(getBitmap(f.Text), 0, 0, paint);
		for (int i = 0; i < f.Num; i++)
		{
			int[] a = getAnchor(f.ACT[i]);
			canvas.drawBitmap(getBitmap(f.ACT[i]), f.X[i] - a[0], f.Y[i] - a[1], paint);
		}
		// Bright 0 paints opaque black; Bright 128 lays black at alpha 127 over the frame.
		if (f.Bright < 255) canvas.drawARGB(255 - f.Bright, 0, 0, 0);
	}
}
