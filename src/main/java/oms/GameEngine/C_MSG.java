/*
 * Nothing in the class changes a field after the constructor, so a queued message keeps the values
 * it was sent with.
 */
package oms.GameEngine;

/**
 * One queued message: window handle, message number, parameter, time and cursor position.
 */
public class C_MSG {
	private int m_hWnd;
	private int m_Message;
	private int m_wParam;
	private long m_Time;
	private int m_CursorX;
	private int m_CursorY;

	/**
	 * The short SendMessage passes 0 for time, x and y.
	 */
	public C_MSG(int hWnd, int msg, int wParam, long time, int x, int y)
	{
		m_hWnd = hWnd;
		m_Message = msg;
		m_wParam = wParam;
		m_Time = time;
		m_CursorX = x;
		m_CursorY = y;
	}

	public int GetMsgHWnd()		{ return m_hWnd; }
	public int GetMsgMessage()	{ return m_Message; }
	public int GetwParam()		{ return m_wParam; }
	public long GetMsgTime()	{ return m_Time; }
	public int GetCursorX()		{ return m_CursorX; }
	public int GetCursorY()		{ return m_CursorY; }
}
