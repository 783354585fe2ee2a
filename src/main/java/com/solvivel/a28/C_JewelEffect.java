/*
 * Manages a pool of effect sprites that each follow a parent jewel. InitJewelEffectOBJ hands every
 * pool entry the shared jewel and effect arrays. CreateJewelEffect claims the first free entry,
 * places it on the jewel and records the jewel's index. Each frame EVTRUN copies the parent's
 * position, then clears the effect if the parent has type 9 to 14, is in the CTRLEFFECT control
 * state, or is no longer valid.
 */
package com.solvivel.a28;

import oms.GameEngine.GameEvent;

public class C_JewelEffect extends GameEvent
{
	public final static int JEWELEFFECT_MAX = 10;

	private C_Jewel c_jewelEVT[] = null;
	private C_JewelEffect c_jewelEffectEVT[] = null;
	public int m_Parent = 0;


	/************************************************************************/
	/****************            挑圖設定欄位             ***************/
	/************************************************************************/
	
	private static final int JewelSpecial_A00[] = new int[]{
		R.drawable.act_effecta00,R.drawable.act_effecta01,
		R.drawable.act_effecta02,R.drawable.act_effecta03,
		R.drawable.act_effecta04,R.drawable.act_effecta05,
		R.drawable.act_effecta06,R.drawable.act_effecta07,
		R.drawable.act_effecta08,R.drawable.act_effecta09,
		R.drawable.act_effecta0a,R.drawable.act_effecta0b,
	};
	
	private static final int JewelSprite_YACT[][] = new int[][]{
		JewelSpecial_A00,	
	};
	
	public static final int JewelEffectSpriteEVT[][] = new int[][]{
		{0,0,0,0,0,0,4,11,},
	};
	
	public C_JewelEffect()
	{
		super();
		//初始化AnimationBUFF
		EVT.ACTPtr = JewelSprite_YACT;
		EVT.EVTPtr = JewelEffectSpriteEVT;
		EVT.Status |= 0x2000;
	}
	
	public void InitJewelEffectOBJ(C_Jewel jewelEVT[], C_JewelEffect jewelEffectEVT[])
	{
		c_jewelEVT = jewelEVT;
		c_jewelEffectEVT = jewelEffectEVT;
		for(int i = 0; i < JEWELEFFECT_MAX; i++)
		{
			// Every entry gets the same array references, so any of them can create effects and
			// read its parent; the passed effect array must hold at least JEWELEFFECT_MAX entries.
			c_jewelEffectEVT[i].c_jewelEffectEVT = jewelEffectEVT;
			c_jewelEffectEVT[i].c_jewelEVT = jewelEVT;
		}
	}
	
	@Override
	public void EVTRUN()
	{
		switch(EVT.Ctrl)
		{
		case 0:JewelEffectExe00();break;
		}
	}
	
	private void JewelEffectExe00()
	{
		// Copies the raw fixed-point coordinates so the effect sits exactly on the jewel every
		// frame.
		EVT.XVal = c_jewelEVT[m_Parent].EVT.XVal;
		EVT.YVal = c_jewelEVT[m_Parent].EVT.YVal;
		switch(c_jewelEVT[m_Parent].m_type)
		{
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:		//先判斷是否為特殊攻擊寶石 特殊攻擊寶石不為障礙物 需判斷
			EVTCLR();
			break;
		}
		if(c_jewelEVT[m_Parent].EVT.Ctrl == C_Jewel.CTRLEFFECT)	EVTCLR();		//父物件Clear CTRL時 清除物件
		if(!c_jewelEVT[m_Parent].EVT.Valid)	EVTCLR();			//父物件無效時 清除物件
	}
	
	public void CreateJewelEffect(int JewelIdx)
	{
		// Jewel positions are kept shifted left by 16, so shifting right gives the pixel value
		// MakeEVENT takes; 0x00500000 becomes 80.
		int XVal = c_jewelEVT[JewelIdx].EVT.XVal >> 16;
		int YVal = c_jewelEVT[JewelIdx].EVT.YVal >> 16;
		
		for(int i = 0; i < JEWELEFFECT_MAX; i++)
		{
			if(!c_jewelEffectEVT[i].EVT.Valid)
			{
				c_jewelEffectEVT[i].MakeEVENT(XVal, YVal, 0);
				c_jewelEffectEVT[i].EVT.Attrib = 3;
				c_jewelEffectEVT[i].m_Parent = JewelIdx;
				c_jewelEffectEVT[i].EVT.Status |= 0x2000;
				// If every entry is valid the loop ends without creating anything and the caller
				// is not told.
				break;
			}
		}
	}
}
