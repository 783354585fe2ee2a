/*
 * Tracks and draws an elapsed play timer. Calling setTimeState with INIT or RESET zeroes the
 * counters and records the start time. TimeMain, called each frame, recomputes the time from the
 * wall clock since that start and then draws it. The shown values change only while the shared
 * game state is running, and reaching the limit pins them and switches to the over state.
 */
package com.solvivel.a28;

import oms.GameEngine.C_Lib;

public class C_GameTime 
{
	private final static int TimeShow_X = 245;
	private final static int TimeShow_Y = 90;
	private final static int TimeShow_S = 14;
	private final static int TIMEMIN_MAX = 60;
	private final static int TIMESEC_MAX = 60;
	
	public static final int STATE_INIT		= 1;
	public static final int STATE_RUNNING	= 2;
	public static final int STATE_STOP		= 3;
	public static final int STATE_OVER		= 4;
	public static final int STATE_RESET		= 5;
	
	private C_Lib c_lib = null;
	private int m_TimeState = 0;
	private int m_TimeMin = 0;
	private int m_TimeSec = 0;
	private int m_TimeMil = 0;
	private long m_StartTime = 0;
	
	public C_GameTime(C_Lib clib)
	{
		c_lib = clib;
		m_TimeState = STATE_INIT;
	}
	
	public void setTimeState(int TimeState)
	{
		m_TimeState = TimeState;
		switch(m_TimeState)
		{
		case STATE_INIT:
		case STATE_RESET:
			m_TimeMin = 0;
			m_TimeSec = 0;
			m_TimeMil = 0;
			m_StartTime = System.currentTimeMillis();
			break;
		}
	}
	
	public void TimeMain()
	{
		TimeRun();
		TimeShow();
	}
	
	private void TimeShow()
	{
		// Draws two second digits, leaves the slot at S*2 empty, then draws the tenths and
		// hundredths digits of the milliseconds; for example, sec 7 and mil 345 draw 0 and 7 at x
		// 245 and 259, and 3 and 4 at x 287 and 301.
		c_lib.getGameCanvas().WriteSprite(C_ResList.TimeNumTBL[(m_TimeSec / 10) % 10], TimeShow_X, TimeShow_Y, 7);
		c_lib.getGameCanvas().WriteSprite(C_ResList.TimeNumTBL[(m_TimeSec / 1) % 10], TimeShow_X + TimeShow_S, TimeShow_Y, 7);
		c_lib.getGameCanvas().WriteSprite(C_ResList.TimeNumTBL[(m_TimeMil / 100) % 10], TimeShow_X + TimeShow_S * 3, TimeShow_Y, 7);
		c_lib.getGameCanvas().WriteSprite(C_ResList.TimeNumTBL[(m_TimeMil / 10) % 10], TimeShow_X + TimeShow_S * 4, TimeShow_Y, 7);
	}	
	
	private void TimeRun()
	{
		//計算現在時間
		long CurTime = (System.currentTimeMillis() - m_StartTime) / 1000;
		
		if(C_GameData.g_GameState == C_ResList.STATE_RUNNING)
		{
			//計算分與秒
			m_TimeMin = (int) CurTime / 60;
			m_TimeSec = (int) CurTime - (m_TimeMin * 60);
			// The cast applies to the whole difference before % 1000, giving 0..999; 12,345 ms
			// elapsed gives CurTime 12, min 0, sec 12, mil 345.
			m_TimeMil = (int) (System.currentTimeMillis() - m_StartTime) % 1000;
			// The limit compares total seconds with 59, so from 59 seconds on the display is
			// pinned at 59 99 and the state becomes STATE_OVER.
			if(CurTime >= TIMESEC_MAX - 1)
			{
				m_TimeMin = TIMEMIN_MAX - 1;
				m_TimeSec = TIMESEC_MAX - 1;
				m_TimeMil = 999;
				setTimeState(STATE_OVER);
			}
		}
	}
	
}
