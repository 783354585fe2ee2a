/*
 * Runs a countdown time bar in 16.16 fixed point. Each TimeBarMain call drains a target time by a
 * per-mode speed and applies queued reward or penalty steps, then clamps the target. It then moves
 * the displayed time toward the target at a capped rate and draws the bar. Reaching full sends
 * MSG_TIMEFULL; reaching zero switches to STATE_OVER, starts the detonate animation and sends
 * MSG_TIMEOVER. The jewel-shake flag in C_GameData is shared state written here.
 */
package com.solvivel.a28.ui;

import com.solvivel.a28.C_GameData;
import com.solvivel.a28.C_ResList;
import com.solvivel.a28.R;

import oms.GameEngine.C_Lib;

public class C_TimeBar {
	public static final int MINTIME = 0x00000000;
	/**
	 * Positions are taken with >>16, so MAXTIME is an offset of 203 pixels.
	 */
	public static final int MAXTIME = (0x00CB0000);
	
	public static final int STATE_INIT= 1;
	public static final int STATE_MOVE= 2;
	public static final int STATE_RUN = 3;
	public static final int STATE_PAUSH = 4;
	public static final int STATE_STOP= 5;
	public static final int STATE_PASS=6;
	public static final int STATE_OVER= 7;
	
	public static final int TIME_INIT = 1;
	public static final int TIME_RESET = 2;
	public static final int TIME_MIN = 3;
	public static final int TIME_MAX = 4;

	private final static int TIMEBAR_X = 160;
	private final static int TIMEBAR_Y = 128;
	/**
	 * Each reward or penalty step moves the target by 1.5 pixels.
	 */
	private final static int TIMEBAR_SPEED_PRISE = (0x00018000);
	/**
	 * Base drain per call, 0x900/0x10000, is about 0.035 pixels.
	 */
	private final static int TIMEBAR_SPEED = (0x00000900);
	/**
	 * The displayed time moves at most 4 pixels per call toward the target.
	 */
	private final static int TIMEBAR_SPEED_Tar = (0x00040000);
	private static final int TIMEBAR_QUES_SPEED_Adc = (0x00000140);
	private static final int TIMEBAR_TASK_SPEED_Adc = (0x00000240);
	private static final int TIMEBAR_CLAS_SPEED_Adc = (0x00000360);
	private static final int TIMEBAR_SPEC_SPEED_Adc = (0x00000220);
	private C_Lib c_lib = null;
	public boolean m_TimeBarMoveFlag = false;
	private int m_TimeBarState;
	private int m_TarTime;
	private int m_CurTime;
	private int m_RewardTime;
	private int m_BlinkDelay;
	private int m_BlazeDelay;
	private int m_TimeSpeed;
	private boolean m_isDetonate;
	private int m_DetonateFRM;
	////////////////////////////////////////////////////////////////
	
	/*	Blaze 1	*/
	private static final int Blaze_A[] =
	{	
		R.drawable.act_blazea00,
		R.drawable.act_blazea01,
		R.drawable.act_blazea02,
		R.drawable.act_blazea03,
		R.drawable.act_blazea04,
		R.drawable.act_blazea05,
		R.drawable.act_blazea06,
		R.drawable.act_blazea07,
		R.drawable.act_blazea08,
		R.drawable.act_blazea09,
		R.drawable.act_blazea0a,
		R.drawable.act_blazea0b
	};

	/*	Blaze 2	*/
	private static final int Blaze_B[] =
	{	
		R.drawable.act_blazeb00,
		R.drawable.act_blazeb01,
		R.drawable.act_blazeb02,
		R.drawable.act_blazeb03,
		R.drawable.act_blazeb04,
		R.drawable.act_blazeb05,
		R.drawable.act_blazeb06,
		R.drawable.act_blazeb07,
		R.drawable.act_blazeb08,
		R.drawable.act_blazeb09,
		R.drawable.act_blazeb0a,
		R.drawable.act_blazeb0b
	};
	
	/*	Detonate	*/
	public static final int[] TimeBarDetonateTBL =
	{	R.drawable.act_timebareff00,
		R.drawable.act_timebareff01,
		R.drawable.act_timebareff02,
		R.drawable.act_timebareff03,
		R.drawable.act_timebareff04,
		R.drawable.act_timebareff05,
		R.drawable.act_timebareff06,
		R.drawable.act_timebareff07,
		R.drawable.act_timebareff08,
		R.drawable.act_timebareff09,
		R.drawable.act_timebareff0a,
		R.drawable.act_timebareff0b,
		R.drawable.act_timebareff0c,
		R.drawable.act_timebareff0d,
		R.drawable.act_timebareff0e,
		R.drawable.act_timebareff0f
	};
	
	public C_TimeBar(C_Lib clib)
	{
		c_lib = clib;
		m_TimeBarState = STATE_INIT;
		m_TimeBarMoveFlag = true;
		m_TimeSpeed = TIMEBAR_SPEED;
	}
	public void TimeBarMain()
	{
		TimeBarMainCtrl();
		TimeBarCurTOTar();
		setJewelShake();
		TimeBarMainShow();
	}
	private void setJewelShake()
	{
		// The flag is only updated once the displayed value has caught up with the target, so it
		// keeps its last value while the bar is animating.
		if(m_CurTime == m_TarTime)
		{
			// shake below 20% of the full bar
			if(m_CurTime < MAXTIME*0.2)
			{
				C_GameData.g_isJewelShake = true;
			}
			else 
			{
				C_GameData.g_isJewelShake = false;
			}	
		}
	}
	public void setTimeBar_RewAndPun(int Value)
	{
		// Value counts steps: positive adds time, negative removes it. STATE_RUN applies one step
		// per call until the count returns to zero, so Value 4 raises the target by 6 pixels over
		// four calls.
		m_RewardTime += Value;
	}
	public void setTimeBarBlinkDelay()
	{
		m_BlinkDelay = 1;
	}
	public void setTimebarSpeed(int StageNum)
	{
		switch(C_GameData.g_GameMode)
		{
		case C_ResList.MODE_QUESTION:
			// Drain grows linearly with StageNum. For example, classic stage 2 gives 0x900 +
			// 2*0x360 = 0xFC0 per call. Modes outside these four get speed 0, so the bar does not
			// drain there.
			m_TimeSpeed = TIMEBAR_SPEED + (TIMEBAR_QUES_SPEED_Adc * StageNum);
			break;
		case C_ResList.MODE_CLASSIC:
			m_TimeSpeed = TIMEBAR_SPEED + (TIMEBAR_CLAS_SPEED_Adc * StageNum);
			break;
		case C_ResList.MODE_TASK:
			m_TimeSpeed = TIMEBAR_SPEED + (TIMEBAR_TASK_SPEED_Adc * StageNum);
			break;
		case C_ResList.MODE_SPECIAL:
			m_TimeSpeed = TIMEBAR_SPEED + (TIMEBAR_SPEC_SPEED_Adc * StageNum);
			break;
		default:
			m_TimeSpeed = 0;
			break;
		}
	}
	public void setTimebarCurTime(int timeState)
	{
		switch(timeState)
		{
		case TIME_INIT:
		case TIME_RESET:
			C_GameData.g_isJewelShake = false;
			// The target starts at half of MAXTIME (about 101 pixels) while the display starts
			// empty, so the bar fills to the midpoint in about 26 calls at 4 pixels each.
			m_TarTime = (MAXTIME>>1);
			m_CurTime = 0;
			m_RewardTime = 0;
			m_BlazeDelay = 0;
			m_isDetonate = false;
			m_DetonateFRM = 0;
			break;
		// TIME_MIN and TIME_MAX leave the blaze and detonate state as they were.
		case TIME_MIN:
			m_TarTime = 0;
			m_CurTime = 0;
			m_RewardTime = 0;
			break;
		case TIME_MAX:
			m_TarTime = MAXTIME;
			m_CurTime = 0;
			m_RewardTime = 0;
			break;
		}
	}
	public void setTimebarState(int timeState)
	{
		m_TimeBarState = timeState;
	}
	private void TimeBarMainCtrl()
	{
		switch(m_TimeBarState)
		{
		case STATE_INIT:
			// While the state stays STATE_INIT, the bar is reset on every call.
			setTimebarCurTime(TIME_INIT);
			break;
		case STATE_STOP:
			// Pinning the target at full makes the displayed value climb to the end.
			m_TarTime = MAXTIME;
			break;
		case STATE_PAUSH:
			C_GameData.g_isJewelShake = false;
			break;
		case STATE_RUN:
			// The target only changes while the game itself is running.
			if(C_GameData.g_GameState==C_ResList.STATE_RUNNING)
			{	
				// At most one reward or penalty step is applied per call.
				if(m_RewardTime>0)
				{
					m_TarTime+=TIMEBAR_SPEED_PRISE;
					m_RewardTime--;
				}
				if(m_RewardTime<0)
				{
					m_TarTime-=TIMEBAR_SPEED_PRISE;
					m_RewardTime++;
				}
				
				if(m_TimeBarMoveFlag)
				{
					m_TarTime-=m_TimeSpeed;
				}
				
				// MSG_TIMEFULL is sent on every call while the target stays at full, not just
				// once.
				if(m_TarTime>=MAXTIME)
				{
					m_TarTime = MAXTIME;
					c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_TIMEFULL, 0);
				}
				if(m_TarTime<=MINTIME)
				{
					m_TarTime = MINTIME;
					C_GameData.g_isJewelShake = false;
					// Leaving STATE_RUN stops these checks, so MSG_TIMEOVER is sent once until the
					// state is set back to STATE_RUN.
					m_TimeBarState = STATE_OVER;
					m_isDetonate = true;
					c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_TIMEOVER, 0);
				}
			}
			break;					
		}
	}
	private void TimeBarCurTOTar()
	{
		if(C_GameData.g_GameState==C_ResList.STATE_RUNNING)
		{
			if(m_CurTime != m_TarTime)
			{
				if(m_CurTime > m_TarTime)
				{
					// Example: with current at 100px and target at 98px, 100-4 is not above 98, so
					// current snaps to 98 instead of overshooting.
					if(m_CurTime - TIMEBAR_SPEED_Tar > m_TarTime) m_CurTime -= TIMEBAR_SPEED_Tar;
					else m_CurTime = m_TarTime;
				}
				else if(m_CurTime < m_TarTime)
				{
					if(m_CurTime + TIMEBAR_SPEED_Tar < m_TarTime) m_CurTime += TIMEBAR_SPEED_Tar;
					else m_CurTime = m_TarTime;
				}
			}
		}
	}
	public int getTimeBarCurX()
	{ 
		// Returns the blaze x as 72 + pixels - 8, so a full bar gives 267; ShowTimeBarBlaze draws
		// at the same place.
		int CurTime = m_CurTime>>16;
		return 72+CurTime -8;
	}
	public int getTimeBarCurY()
	{
		return TIMEBAR_Y;
	}
	private void TimeBarMainShow()
	{
		ShowTimeBar();
		ShowTimeBarBlaze();
		ShowTimeBarBlink();
		ShowTimeBarDetonate();
	}	
	private void ShowTimeBar()
	{
		int CurTime = m_CurTime>>16;
		c_lib.getGameCanvas().WriteSprite(R.drawable.act_timebar02, TIMEBAR_X, TIMEBAR_Y, 4);
		// The fill sprite is offset right by the current pixel count, while the two fixed sprites
		// sit at the bar origin.
		c_lib.getGameCanvas().WriteSprite(R.drawable.act_timebar01,TIMEBAR_X+CurTime, TIMEBAR_Y, 5);
		c_lib.getGameCanvas().WriteSprite(R.drawable.act_timebar00, TIMEBAR_X, TIMEBAR_Y, 5);
	}
	private void ShowTimeBarBlaze()
	{
		if(C_GameData.g_GameState==C_ResList.STATE_RUNNING)
		{
			int CurTime = m_CurTime>>16;
			// The frame index advances every 4 VBL counts and cycles through the 12 blaze images.
			int FRM = (c_lib.nVBLCount/4)%12;
			
			// While the bar rises or rewards are pending, the delay is refilled to 30. Blaze_A
			// therefore shows for 30 calls after growth stops before Blaze_B returns.
			if(m_CurTime<m_TarTime || m_RewardTime>0)  m_BlazeDelay=30;
			
			if(m_BlazeDelay==0)
			{
				c_lib.getGameCanvas().WriteSprite(Blaze_B[FRM],CurTime-8+72,TIMEBAR_Y, 5);
			}
			else 
			{
				m_BlazeDelay--;
				c_lib.getGameCanvas().WriteSprite(Blaze_A[FRM],CurTime-8+72,TIMEBAR_Y, 5);
			}
		}
	}
	private void ShowTimeBarBlink() 
	{
		// setTimeBarBlinkDelay sets 1, so the blink sprite shows for a single call.
		if(m_BlinkDelay!=0)
		{
			m_BlinkDelay--;
			c_lib.getGameCanvas().WriteSprite(	R.drawable.act_timebar04, TIMEBAR_X, TIMEBAR_Y, 4);;
		}
	}
	private void ShowTimeBarDetonate() 
	{
		if(m_isDetonate)
		{
			// The frame advances every 4 VBL counts and stops at 14, keeping the table index in
			// range. From frame 11 on, the last image is drawn before the current one.
			if(c_lib.nVBLCount%4 == 0)
				if(m_DetonateFRM < 14)m_DetonateFRM ++ ;
			if(m_DetonateFRM >= 11)
			c_lib.getGameCanvas().WriteSprite(R.drawable.act_timebareff0f, 30, 118, 6);;
			c_lib.getGameCanvas().WriteSprite(TimeBarDetonateTBL[m_DetonateFRM], 30, 118, 6);;	
		}
	}
}
