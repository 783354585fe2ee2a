package oms.GameEngine;

import java.util.ArrayList;

/**
 * Touches and keys queued on the UI thread, in view pixels, and read once a frame by the game
 * thread, in logical screen coordinates. Reading does not consume: every caller of that frame
 * sees the same input.
 */
public class Input {
	private final C_Lib c_lib;

	// 排隊中 (UI thread)
	private boolean m_QDown, m_QMove, m_QUp;
	private int m_QDownX, m_QDownY, m_QMoveX, m_QMoveY, m_QUpX, m_QUpY;
	private final ArrayList<Integer> m_QKeyUp = new ArrayList<Integer>();

	// 本幀 (game thread)
	private boolean m_Down, m_Move, m_Up;
	private int m_DownX, m_DownY, m_MoveX, m_MoveY, m_UpX, m_UpY;
	private final ArrayList<Integer> m_KeyUp = new ArrayList<Integer>();

	Input(C_Lib clib)
	{
		c_lib = clib;
	}

	public synchronized void SetTouchDown(int x, int y)
	{
		m_QDown = true;
		// Converted when queued, with the scale and offset current at that moment.
		m_QDownX = c_lib.ToLogicX(x);
		m_QDownY = c_lib.ToLogicY(y);
	}

	public synchronized void SetTouchMove(int x, int y)
	{
		m_QMove = true;
		m_QMoveX = c_lib.ToLogicX(x);
		m_QMoveY = c_lib.ToLogicY(y);
	}

	public synchronized void SetTouchUp(int x, int y)
	{
		m_QUp = true;
		m_QUpX = c_lib.ToLogicX(x);
		m_QUpY = c_lib.ToLogicY(y);
	}

	/** Takes what was touched since the previous call. */
	public synchronized void ReadTouch()
	{
		m_Down = m_QDown;
		m_Move = m_QMove;
		m_Up = m_QUp;
		m_DownX = m_QDownX;
		m_DownY = m_QDownY;
		m_MoveX = m_QMoveX;
		m_MoveY = m_QMoveY;
		m_UpX = m_QUpX;
		m_UpY = m_QUpY;
		// Flags are cleared but coordinates kept; a down and an up in one frame are both seen,
		// while of several moves only the last remains.
		m_QDown = m_QMove = m_QUp = false;
	}

	/**
	 * Unsynchronized: ReadTouch writes these on the game thread, which also reads them.
	 */
	public boolean CHKTouchDown()	{ return m_Down; }
	public boolean CHKTouchMove()	{ return m_Move; }
	public boolean CHKTouchUp()		{ return m_Up; }
	public int GetTouchDownX()		{ return m_DownX; }
	public int GetTouchDownY()		{ return m_DownY; }
	public int GetTouchMoveX()		{ return m_MoveX; }
	public int GetTouchMoveY()		{ return m_MoveY; }
	public int GetTouchUpX()		{ return m_UpX; }
	public int GetTouchUpY()		{ return m_UpY; }

	/** The game reads released keys only, so a key press has nothing to queue. */
	public void onKeyDown(int keyCode)
	{
	}

	public synchronized void onKeyUp(int keyCode)
	{
		m_QKeyUp.add(keyCode);
	}

	/** Takes the keys released since the previous call. */
	public synchronized void ReadKeyBoard()
	{
		// The previous frame's keys are replaced; a key released twice appears twice.
		m_KeyUp.clear();
		m_KeyUp.addAll(m_QKeyUp);
		m_QKeyUp.clear();
	}

	public synchronized boolean CHKUpKey(int keyCode)
	{
		// Sees only keys taken by the last ReadKeyBoard.
		return m_KeyUp.contains(keyCode);
	}
}
