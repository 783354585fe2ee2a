/*
 * Runs a pool of short-lived sprites of two kinds: stars that fly in a straight line from a jewel
 * position toward a target chosen by game mode, then post MSG_BLINKCLR and free their slot, and
 * blink overlays that sit on one jewel, hold that jewel's animation still and free themselves when
 * their own frames end. InitBlinkOBJ must link the shared pool once before CreateBlink or
 * CreateBlink_b claim a slot. EVTRUN, run by the engine each frame, picks the behaviour from
 * EVT.Ctrl.
 */
package com.solvivel.a28.ui;

import com.solvivel.a28.C_GameData;
import com.solvivel.a28.C_Jewel;
import com.solvivel.a28.C_JewelMap;
import com.solvivel.a28.C_JewelTask;
import com.solvivel.a28.C_ResList;
import com.solvivel.a28.R;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

public class C_Blink extends GameEvent
{
	/**
	 * Control states read by EVTRUN: 0 is the flying star, while 1 to 8 are jewel blinks that all
	 * run the same BlinkExe01.
	 */
	public static final int 			CTRL_STAR				= 0X00;
	public static final int 			CTRL_JEWELA				= 0X01;							//珠寶閃爍
	public static final int 			CTRL_JEWELB				= 0X02;							//珠寶閃爍
	public static final int 			CTRL_JEWELC				= 0X03;							//珠寶閃爍
	public static final int 			CTRL_JEWELD				= 0X04;							//珠寶閃爍	
	public static final int 			CTRL_JEWELE				= 0X05;							//珠寶閃爍	
	public static final int 			CTRL_JEWELF				= 0X06;							//珠寶閃爍
	public static final int 			CTRL_JEWELG				= 0X07;							//珠寶閃爍		
	public static final int 			CTRL_JEWELH				= 0X08;							//珠寶閃爍
	
	/**
	 * Size of the shared pool; InitBlinkOBJ and both create methods index the array from 0 to 14,
	 * so the array passed in needs at least 15 elements.
	 */
	public static final int 			BLINK_MAX		= 15;
	/**
	 * Per-frame step in the fixed-point units of EVT.XVal and EVT.YVal, which blinkMoveCtrl shifts
	 * right by 16 to get pixels: 1<<20 is 16 pixels per frame.
	 */
	public static final int 			BLINK_SPEED		= 1 << 20;
	/** 引用Lib物件 */
	private C_Lib 					c_lib			= null;
	/** 引用Blink物件 */
	private C_Blink[]				c_blinkEVT		= null;
	/** 引用Jewel物件 */
	private C_Jewel[]				c_jewelEVT		= null;
	
	/** 移動類型 */
	public int						m_Type			= 0;
	/** 對應珠寶 */
	public int						m_Idx			= 0;
	/** 目標X */
	public int						m_TarX			= 0;
	/** 目標Y */
	public int						m_TarY			= 0;
	/** 目標角度 */
	public int						m_Angle			= 0;
	
	//===================================================
	//	ACTUI
	//===================================================
	private static final int[] Blinka00ACT =
	{     		
		R.drawable.act_star00,
		R.drawable.act_star01,
		R.drawable.act_star02,
		R.drawable.act_star03,
		R.drawable.act_star04,
		R.drawable.act_star05,
		R.drawable.act_star06,
		R.drawable.act_star07,
	};	
	
	/**
	 * Each jewel blink table alternates one drawable with 0 entries, eight frames in all, unlike
	 * the eight distinct star frames above.
	 */
	private static final int[] Blinkb00ACT =
	{
		R.drawable.act_jewel3c,
		0,
		R.drawable.act_jewel3c,
		0,
		R.drawable.act_jewel3c,
		0,
		R.drawable.act_jewel3c,
		0
	};

	private static final int[] Blinkb01ACT =
	{
		R.drawable.act_jewel3d,
		0,
		R.drawable.act_jewel3d,
		0,
		R.drawable.act_jewel3d,
		0,
		R.drawable.act_jewel3d,
		0
	};
	
	private static final int[] Blinkb02ACT =
	{
		R.drawable.act_jewel3e,
		0,
		R.drawable.act_jewel3e,
		0,
		R.drawable.act_jewel3e,
		0,
		R.drawable.act_jewel3e,
		0
	};
	
	private static final int[] Blinkb03ACT =
	{
		R.drawable.act_jewel3f,
		0,
		R.drawable.act_jewel3f,
		0,
		R.drawable.act_jewel3f,
		0,
		R.drawable.act_jewel3f,
		0
	};	
	
	private static final int[] Blinkb04ACT =
	{
		R.drawable.act_jewel40,
		0,
		R.drawable.act_jewel40,
		0,
		R.drawable.act_jewel40,
		0,
		R.drawable.act_jewel40,
		0
	};
	
	private static final int[] Blinkb05ACT =
	{
		R.drawable.act_jewel41,
		0,
		R.drawable.act_jewel41,
		0,
		R.drawable.act_jewel41,
		0,
		R.drawable.act_jewel41,
		0
	};
	
	private static final int[] Blinkb06ACT =
	{
		R.drawable.act_jewel42,
		0,
		R.drawable.act_jewel42,
		0,
		R.drawable.act_jewel42,
		0,
		R.drawable.act_jewel42,
		0
	};
	
	private static final int[] Blinkb07ACT =
	{
		R.drawable.act_jewel43,
		0,
		R.drawable.act_jewel43,
		0,
		R.drawable.act_jewel43,
		0,
		R.drawable.act_jewel43,
		0
	};
	
	/**
	 * Entry 0 is the star and entries 1 to 8 the jewel blinks; GameBTNSpriteEVT below has one row
	 * per entry, in the same order.
	 */
	private static final int[][] BlinkACT =
	{		
		Blinka00ACT,
		Blinkb00ACT,
		Blinkb01ACT,
		Blinkb02ACT,
		Blinkb03ACT,	
		Blinkb04ACT,
		Blinkb05ACT,
		Blinkb06ACT,
		Blinkb07ACT,
	};
	
	//===================================================
	//	EVTUI
	//===================================================
	public static final int[][] GameBTNSpriteEVT = 
	{
		{0, 0, 0, 0, 0, 0, 1, 7},
		{0, 0, 0, 0, 0, 0, 3, 8},
		{0, 0, 0, 0, 0, 0, 3, 8},
		{0, 0, 0, 0, 0, 0, 3, 8},
		{0, 0, 0, 0, 0, 0, 3, 8},
		{0, 0, 0, 0, 0, 0, 3, 8},
		{0, 0, 0, 0, 0, 0, 3, 8},
		{0, 0, 0, 0, 0, 0, 3, 8},
		{0, 0, 0, 0, 0, 0, 3, 8}
	};


	/**
	 * Every pool element starts as a star with the shared static tables; its pool links are filled
	 * in later by InitBlinkOBJ.
	 */
	public C_Blink(C_Lib clib)
	{
		c_lib = clib;
		m_Type = CTRL_STAR;
		EVT.ACTPtr = BlinkACT;
		EVT.EVTPtr = GameBTNSpriteEVT;			
	}
	
	/**
	 * Stores both arrays on this instance and on every pool element, so whichever element later
	 * runs BlinkExe01 can index c_jewelEVT; call once before either create method.
	 */
	public void InitBlinkOBJ(C_Blink pBlink[],C_Jewel pJewel[])
	{	
		c_jewelEVT=pJewel;	
		c_blinkEVT=pBlink;
		for(int i = 0; i < BLINK_MAX; i++)
		{
			c_blinkEVT[i].c_blinkEVT = pBlink;
			c_blinkEVT[i].c_jewelEVT = pJewel;			
		}	
	}
	
	@Override
	public void EVTRUN() 
	{
		switch (EVT.Ctrl) 
		{
			case CTRL_STAR:
				BlinkExe00();
				break;
			case CTRL_JEWELA:
			case CTRL_JEWELB:
			case CTRL_JEWELC:
			case CTRL_JEWELD:
			case CTRL_JEWELE:
			case CTRL_JEWELF:
			case CTRL_JEWELG:
			case CTRL_JEWELH:
				BlinkExe01();
				break;
			default:
				break;
		}	

	}
	
	/** 星星移動
	 */
	private void BlinkExe00()
	{				
		blinkMoveCtrl();
	}
	
	private void BlinkExe01()
	{			
		// Holding the jewel at counter 0, frame 1 on every run keeps its own animation frozen
		// while the blink covers it; copying the jewel's position makes the blink follow it. m_Idx
		// must be a valid index into the jewel array.
		c_jewelEVT[m_Idx].EVT.CurCNT = 0;
		c_jewelEVT[m_Idx].EVT.CurFRM = 1;		
		EVT.XVal = c_jewelEVT[m_Idx].EVT.XVal;
		EVT.YVal = c_jewelEVT[m_Idx].EVT.YVal;		
				
		// The blink lasts exactly as long as its own action sequence; once freed, BlinkExe01 stops
		// running and the jewel is no longer held.
		if(CHKEVTACTEnd() == true)
		{		
			EVTCLR();
		}
	}
	
	private void blinkMoveCtrl()
	{
		// The angle is in degrees with screen Y pointing down, hence the minus on Y: for a start
		// at (100,300) and target (100,70) CreateBlink stores 90, so X gains (int)(1048576*cos
		// 90°) = 0 and Y drops 16 pixels per frame.
		EVT.XVal = EVT.XVal + (int)((BLINK_SPEED*Math.cos(Math.PI*m_Angle/180.0)));
		EVT.YVal = EVT.YVal - (int)((BLINK_SPEED*Math.sin(Math.PI*m_Angle/180.0)));
		// Arrival is tested on Y alone: the star finishes once its pixel row passes above m_TarY,
		// so this assumes the target lies above the start, and X is ignored.
		int Tar_y = EVT.YVal >> 16;		
			
		// target reached: notify the game and remove the star
		if(Tar_y < m_TarY)
		{	
			c_lib.getMessageMgr().SendMessage(0,
											  C_ResList.MSG_BLINKCLR,
											  m_Type,0,
											  m_TarX,m_TarY);
			EVTCLR();		
		}				
	}
	
	/**
	 * Only types 60 and 61 set the frame limits; any other value leaves MaxCNT and MaxFRM as the
	 * slot already had them. CreateBlink_b always passes 61.
	 */
	private void SetBlinkType(int Idx,int type)
	{			
		switch(type)
		{
		case 60:
			c_blinkEVT[Idx].EVT.MaxCNT = 1;
			c_blinkEVT[Idx].EVT.MaxFRM = 3;			
			
			break;	
		case 61:
			c_blinkEVT[Idx].EVT.MaxCNT = 1;
			c_blinkEVT[Idx].EVT.MaxFRM = 4;
			break;		
		}
	}
	
	public void CreateBlink(int JewelType,int XVal,int YVal,C_TimeBar c_timeBar,int Flag)
	{		
		for(int i=0;i<BLINK_MAX;i++)
		{
			// Takes the first slot whose event is not valid; if all 15 are in use the call creates
			// nothing and returns silently.
			if(c_blinkEVT[i].EVT.Valid) continue;
			c_blinkEVT[i].MakeEVENT(XVal, YVal, 0);		
			c_blinkEVT[i].EVT.Flag = 4;
			c_blinkEVT[i].EVT.Attrib = 5;
			c_blinkEVT[i].EVT.Status |= 0x2000;							
			c_blinkEVT[i].m_Type = JewelType;					
				
			// pick the flight target depending on the game mode
			switch(C_GameData.g_GameMode)
			{		
			case C_ResList.MODE_CLASSIC:
				// The time bar position is read once at creation, so a star keeps flying to where
				// the bar was when it started; the -4 moves the stop row four pixels higher.
				c_blinkEVT[i].m_TarX = c_timeBar.getTimeBarCurX();
				c_blinkEVT[i].m_TarY = c_timeBar.getTimeBarCurY()-4;
				break;	
			case C_ResList.MODE_TASK:	
				// Task mode maps the jewel type to a row of jewelTypeTBL and flies to the position
				// held in columns 2 and 3 of that row.
				int type = C_JewelTask.jewelTYPE_Change(JewelType);
				c_blinkEVT[i].m_TarX = C_JewelTask.jewelTypeTBL[type][2];
				c_blinkEVT[i].m_TarY = C_JewelTask.jewelTypeTBL[type][3];		
				break;
			case C_ResList.MODE_QUESTION:
				if(Flag == 1)
				{
					c_blinkEVT[i].m_TarX = 278;
					c_blinkEVT[i].m_TarY = 70;
				}
				else
				{
					c_blinkEVT[i].m_TarX = c_timeBar.getTimeBarCurX();
					c_blinkEVT[i].m_TarY = c_timeBar.getTimeBarCurY()-4;
				}
				
				break;
			case C_ResList.MODE_SPECIAL:
				// Stone jewels whose Y is at or below the Y of row 7 of JewelMapPos go to the
				// fixed point (278,70); every other jewel goes to the time bar.
				int Tar_Y = C_JewelMap.JewelMapPos[7][0][1];				
				if((JewelType == C_Jewel.JEWEL_STONE) &&(YVal >= Tar_Y))
				{
					c_blinkEVT[i].m_TarX = 278;
					c_blinkEVT[i].m_TarY = 70;				
				}
				else
				{
					c_blinkEVT[i].m_TarX = c_timeBar.getTimeBarCurX();
					c_blinkEVT[i].m_TarY = c_timeBar.getTimeBarCurY()-4;		
				}
				break;
			// In any other mode m_TarX and m_TarY keep the values left from the slot's previous
			// use.
			default:
				break;
			}	
			
			// atan2 takes the upward distance first and the rightward one second, matching
			// blinkMoveCtrl; the result is truncated to whole degrees, so a target up and right at
			// equal distances gives 45.
			int CurAngle = (int)((Math.atan2(YVal-c_blinkEVT[i].m_TarY,c_blinkEVT[i].m_TarX-XVal)/ Math.PI * 180.0));
			c_blinkEVT[i].m_Angle = CurAngle;				
						
			// Only one slot is filled per call.
			break;							
		}					
	}
	
	public void CreateBlink_b(int JewelType,int XVal,int YVal,int Idx)
	{	
		for(int i=0;i<BLINK_MAX;i++)
		{		
			if(c_blinkEVT[i].EVT.Valid) continue;
			c_blinkEVT[i].MakeEVENT(XVal, YVal, 0);		
			
			SetBlinkType(i,61);	
			
			c_blinkEVT[i].EVT.Flag = 4;
			c_blinkEVT[i].EVT.Attrib = 5;
			c_blinkEVT[i].EVT.Status |= 0x2000;							
			c_blinkEVT[i].m_Type = JewelType;					
			c_blinkEVT[i].m_Idx = Idx;
			
			// Jewel types 1 to 7 and 9 map to CTRL_JEWELA through CTRL_JEWELH; type 8 and any
			// other value get no SetEVTCtrl call here.
			switch(JewelType)
			{
			case 1:
				c_blinkEVT[i].SetEVTCtrl(CTRL_JEWELA, 0);				
				break;		
			case 2:
				c_blinkEVT[i].SetEVTCtrl(CTRL_JEWELB, 0);				
				break;	
			case 3:
				c_blinkEVT[i].SetEVTCtrl(CTRL_JEWELC, 0);				
				break;		
			case 4:
				c_blinkEVT[i].SetEVTCtrl(CTRL_JEWELD, 0);				
				break;	
			case 5:
				c_blinkEVT[i].SetEVTCtrl(CTRL_JEWELE, 0);				
				break;	
			case 6:
				c_blinkEVT[i].SetEVTCtrl(CTRL_JEWELF, 0);				
				break;		
			case 7:
				c_blinkEVT[i].SetEVTCtrl(CTRL_JEWELG, 0);				
				break;	
			case 9:
				c_blinkEVT[i].SetEVTCtrl(CTRL_JEWELH, 0);				
				break;													
			}								
			break;							
		}				
	}
}
