/*
 * Places jewel-shaped hint markers on two board cells and removes each one once its cell gets a
 * nonzero control value or its animation ends. InitHintBTNOBJ gives the shared pool and the jewel
 * map to every slot, and must run before CreateHintArrow or EVTRUN, since both read these
 * references. CreateHintArrow fills slots 1 and 2 with markers at the pixel positions of the given
 * cells, choosing sprites from each cell's jewel type through SetHintType. Each frame,
 * GameBTNExe00 polls the map for its own cell.
 */
package com.solvivel.a28.ui;

import com.solvivel.a28.C_JewelMap;
import com.solvivel.a28.R;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

public class C_HintBTN extends GameEvent{

	
	/**
	 * The same array is held by every slot, set by InitHintBTNOBJ.
	 */
	private C_HintBTN [] c_HintBTNEVT = null;
	private C_JewelMap c_jewelMap = null;
	/**
	 * Cell this marker watches; set when the marker is created.
	 */
	private int m_Col;
	private int m_Row;
	public static final int HINTBTN_MAX = 3;
	

	/**
	 * Each set alternates a jewel sprite with 0, six times over.
	 */
	private static	final	int[]		Hint_A00		= new int[]

	{
			R.drawable.act_jewel35,0,R.drawable.act_jewel35,0,R.drawable.act_jewel35,0,
			R.drawable.act_jewel35,0,R.drawable.act_jewel35,0,R.drawable.act_jewel35,0
	};
	private static	final	int[]		Hint_B00		= new int[]

	{
			R.drawable.act_jewel36,0,R.drawable.act_jewel36,0,R.drawable.act_jewel36,0,
			R.drawable.act_jewel36,0,R.drawable.act_jewel36,0,R.drawable.act_jewel36,0
	};
	private static	final	int[]		Hint_C00		= new int[]

	{
			R.drawable.act_jewel37,0,R.drawable.act_jewel37,0,R.drawable.act_jewel37,0,
			R.drawable.act_jewel37,0,R.drawable.act_jewel37,0,R.drawable.act_jewel37,0
	};
	private static	final	int[]		Hint_D00		= new int[]

	{
			R.drawable.act_jewel38,0,R.drawable.act_jewel38,0,R.drawable.act_jewel38,0,
			R.drawable.act_jewel38,0,R.drawable.act_jewel38,0,R.drawable.act_jewel38,0
	};
	private static	final	int[]		Hint_E00		= new int[]

	{
			R.drawable.act_jewel39,0,R.drawable.act_jewel39,0,R.drawable.act_jewel39,0,
			R.drawable.act_jewel39,0,R.drawable.act_jewel39,0,R.drawable.act_jewel39,0
	};
	private static	final	int[]		Hint_F00		= new int[]

	{
			R.drawable.act_jewel3a,0,R.drawable.act_jewel3a,0,R.drawable.act_jewel3a,0,
			R.drawable.act_jewel3a,0,R.drawable.act_jewel3a,0,R.drawable.act_jewel3a,0
	};
	private static	final	int[]		Hint_G00		= new int[]

	{
			R.drawable.act_jewel3b,0,R.drawable.act_jewel3b,0,R.drawable.act_jewel3b,0,
			R.drawable.act_jewel3b,0,R.drawable.act_jewel3b,0,R.drawable.act_jewel3b,0
	};


	private static	final	int[][]	HintA_ACT	= new int [][]
	{
			Hint_A00

	};
	private static	final	int[][]	HintB_ACT	= new int [][]
	{
			Hint_B00

	};
	private static	final	int[][]	HintC_ACT	= new int [][]
	{
			Hint_C00

	};
	private static	final	int[][]	HintD_ACT	= new int [][]
	{
			Hint_D00

	};
	private static	final	int[][]	HintE_ACT	= new int [][]
	{
			Hint_E00

	};
	private static	final	int[][]	HintF_ACT	= new int [][]
	{
			Hint_F00

	};
	private static	final	int[][]	HintG_ACT	= new int [][]
	{
			Hint_G00

	};

	public static final int[][]	HintBTNSpriteEVT	= new int [][]

	{
			//SpriteEVT
			new int[]
			{ 0, 0, 0, 0, 0, 0, 3, 12
			},

	};



	public C_HintBTN(C_Lib clib)
	{

		// Starts with the first sprite set until SetHintType picks one by jewel type.
		EVT.ACTPtr = HintA_ACT;
		
		EVT.EVTPtr  = HintBTNSpriteEVT;
		EVT.Status|=0x80;


	}

	public void	InitHintBTNOBJ(C_HintBTN[] HintBTN,C_JewelMap jewelMap)
	{
		c_HintBTNEVT = HintBTN;
		c_jewelMap=jewelMap;
		// The loop reaches slots 0 to 2, so the array passed in needs at least HINTBTN_MAX
		// entries.
		for (int i=0;i<HINTBTN_MAX;i++)
		{
			c_HintBTNEVT[i].c_HintBTNEVT = HintBTN;
			c_HintBTNEVT[i].c_jewelMap   = jewelMap;
		}
		return;
	}

	public void EVTRUN()
	{
		switch(EVT.Ctrl)
		{
			case 0:
				GameBTNExe00();
				break;

			default :
				break;
		}
		return;
	}

	private void GameBTNExe00()
	{
		int Row=m_Row;
		int Col=m_Col;

		int Ctrl=c_jewelMap.getJewelCtrl(Row, Col);


		// Any nonzero control value on the watched cell ends the marker at once.
		if (Ctrl!=0)
		{
			EVTCLR();
		}
		if (CHKEVTACTEnd())
		{
			EVTCLR();
		}
	}


	/**
	 * Jewel types 1 to 7 map to sets A to G; any other type leaves the current set, which may be
	 * one left from an earlier hint.
	 */
	private void SetHintType(int i,int Type){
		switch(Type)
		{
			case	1:
				c_HintBTNEVT[i].EVT.ACTPtr=HintA_ACT;
				break;
			case	2:
				c_HintBTNEVT[i].EVT.ACTPtr=HintB_ACT;
				break;
			case	3:
				c_HintBTNEVT[i].EVT.ACTPtr=HintC_ACT;
				break;
			case	4:
				c_HintBTNEVT[i].EVT.ACTPtr=HintD_ACT;
				break;
			case	5:
				c_HintBTNEVT[i].EVT.ACTPtr=HintE_ACT;
				break;
			case	6:
				c_HintBTNEVT[i].EVT.ACTPtr=HintF_ACT;
				break;
			case	7:
				c_HintBTNEVT[i].EVT.ACTPtr=HintG_ACT;
				break;
			default:
				break;
		}
	}

	public void CreateHintArrow(int Row1, int Col1,int Row2, int Col2)
	{
		// A slot that is still active is left unchanged, so calling again while the marker shows
		// neither moves nor restarts it; slot 0 is not used here.
		if(!c_HintBTNEVT[1].EVT.Valid)
		{
			// JewelMapPos holds x at index 0 and y at index 1 for each row and column.
			int XVal=C_JewelMap.JewelMapPos[Row1][Col1][0];
			int YVal=C_JewelMap.JewelMapPos[Row1][Col1][1];
			int Type=c_jewelMap.getJewelMapType(Row1, Col1);

			c_HintBTNEVT[1].MakeEVENT(XVal,YVal,0);
			c_HintBTNEVT[1].EVT.Flag=5;
			c_HintBTNEVT[1].EVT.Attrib=7;
			c_HintBTNEVT[1].EVT.Status|=0x2000;
			c_HintBTNEVT[1].m_Row=Row1;
			c_HintBTNEVT[1].m_Col=Col1;

			SetHintType(1, Type);

		}
		if(!c_HintBTNEVT[2].EVT.Valid)
		{
			int XVal=C_JewelMap.JewelMapPos[Row2][Col2][0];
			int YVal=C_JewelMap.JewelMapPos[Row2][Col2][1];
			int Type=c_jewelMap.getJewelMapType(Row2, Col2);

			c_HintBTNEVT[2].MakeEVENT(XVal,YVal,0);
			c_HintBTNEVT[2].EVT.Flag=5;
			c_HintBTNEVT[2].EVT.Attrib=7;
			c_HintBTNEVT[2].EVT.Status|=0x2000;
			c_HintBTNEVT[2].m_Row=Row2;
			c_HintBTNEVT[2].m_Col=Col2;

			SetHintType(2, Type);
		}

		return;
	}
}
