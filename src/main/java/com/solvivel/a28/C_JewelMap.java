/*
 * Holds the 8x8 board of a match-three jewel game and applies its rules: swapping two selected
 * neighbors and undoing a swap that matches nothing, finding runs of three or more, marking cells
 * for clearing, promoting long or twice-counted runs to special jewels, firing area and same-type
 * clears, and searching for a move that would match. Each JewelMapBuf cell packs an index into the
 * jewel pool in its low byte and state flags above it. InitJewelMapOBJ must supply the
 * collaborating objects before the rules run. JewelMapMain, called once per update, drives swap
 * completion and rescans, and results leave through score messages and sounds.
 */
package com.solvivel.a28;

import oms.GameEngine.C_Lib;

public class C_JewelMap {
	// 寶石位址資訊-本體為場上所有寶石位址座標
	public static final int[][][] JewelMapPos = {
		{{35,162}, {71,162}, {107,162}, {143,162}, {179,162}, {215,162}, {251,162}, {287,162}},
		{{35,198}, {71,198}, {107,198}, {143,198}, {179,198}, {215,198}, {251,198}, {287,198}},
		{{35,234}, {71,234}, {107,234}, {143,234}, {179,234}, {215,234}, {251,234}, {287,234}},
		{{35,270}, {71,270}, {107,270}, {143,270}, {179,270}, {215,270}, {251,270}, {287,270}},
		{{35,306}, {71,306}, {107,306}, {143,306}, {179,306}, {215,306}, {251,306}, {287,306}},
		{{35,342}, {71,342}, {107,342}, {143,342}, {179,342}, {215,342}, {251,342}, {287,342}},
		{{35,378}, {71,378}, {107,378}, {143,378}, {179,378}, {215,378}, {251,378}, {287,378}},
		{{35,414}, {71,414}, {107,414}, {143,414}, {179,414}, {215,414}, {251,414}, {287,414}}
	};
	
	/**
	 * Low byte of a cell: the index into c_jewelEVT of the jewel in that cell, so at most 256
	 * jewel objects can be addressed from the map.
	 */
	public static final int JEWELIDX = 0x00FF;	//yyyy yyyy
	
	/**
	 * Flag bits above the index byte; a cell may carry several at once. When set through
	 * setJewelMapAttr, MOVE and PUT exclude each other, and so do TURN_A and TURN_B.
	 */
	public static final int JEWELMOVE = 0x0200;	//0000 0010
	public static final int JEWELPUT = 0x0400;	//0000 0100
	public static final int JEWELSEL = 0x0800;	//0000 1000
	public static final int JEWELTURN_A = 0x1000;	//0001 0000
	public static final int JEWELTURN_B = 0x2000;	//0010 0000
	public static final int JEWELSPECIAL_A = 0x4000;	//0100 0000
	public static final int JEWELSPECIAL_B = 0x8000;	//1000 0000
	/**
	 * Set when the cell is marked to be cleared. setJewelMapAttr raises it only once per cell, and
	 * jewelMapCHKClr_Attr_A still treats the cell as matchable until its jewel's Ctrl becomes
	 * C_Jewel.CTRLEFFECT.
	 */
	public static final int JEWELEFFECT = 0x10000;	//0000 0001 0000 0000 特效**
	public static final int JEWELQUESTION = 0x20000;	//0000 0010 0000 0000 未知寶石

	/**
	 * A cell value of zero means no jewel index and no flags; jewelMapIsFlag treats this value as
	 * "cell is entirely empty" rather than as a bit test.
	 */
	public static final int JEWELNULL = 0x0000;
	/**
	 * Cell size in pixels and also the spacing of JewelMapPos, e.g. column 2 sits at 35 + 2*36 =
	 * 107.
	 */
	public static final int JEWEL_H = 36;
	public static final int JEWEL_W = 36;
	/**
	 * Pixel centre of cell (0,0), equal to the first entry of JewelMapPos.
	 */
	public static final int JEWEL_X = 35;
	public static final int JEWEL_Y = 162;
	/**
	 * Board dimensions; chkJewelValid_row_Col accepts 0..7 for both rows and columns.
	 */
	public static final int JEWEL_C = 8;
	public static final int JEWEL_R = 8;
	/**
	 * Complement of JEWELIDX: selects every bit above the jewel index.
	 */
	public static final int JEWELATTR = 0xFFFFFF00;
	
	/**
	 * Returned by the getters for off-board positions, and used by jewelMapCHKIsSpecial_B to mean
	 * "no B effect found".
	 */
	public static final int Error = -1;
	
	/**
	 * Same value as Error, so getJewelMapType returns the same number for a jewel of this type as
	 * for an off-board lookup.
	 */
	public static final int TYPENULL = -1;	//無寶石
	
	/** private ***************************************************************/
	private C_Lib c_lib = null;
	/**
	 * Pool of jewel objects addressed by the index byte of each cell; the rules below read and
	 * write their m_type, m_row, m_col, EVT position and Ctrl.
	 */
	private C_Jewel[] c_jewelEVT = null;
	private C_Jewel c_jewel = null;
	/**
	 * Selection box pool; setJewelMapSelTurn reads the rows and columns of entries
	 * m_TurnSelBoxIdx1 and m_TurnSelBoxIdx2.
	 */
	private C_JewelSelBox[] c_jewelSelBoxEVT = null;
	private C_JewelSelBox c_jewelSelBox = null;
	private C_JewelEffect c_jewelEffect = null;
	
	/** public ****************************************************************/
	public int[][] JewelMapBuf = null;
	/**
	 * True while two jewels are animating a swap or a swap-back; set by setJewelMapSelTurn and
	 * cleared by JewelMapMain once the exchange is settled.
	 */
	public boolean m_isTurnFlag = false;
	/**
	 * Recomputed on each JewelMapMain call by jewelCHKturnPos; while it is true, cells with TURN
	 * flags may take part in matches.
	 */
	public boolean m_isTurnEnd = false;
	/**
	 * Set by any clearing rule (a run of 3 or more, or a B effect) during a scan; JewelMapMain
	 * reads it to decide whether a swap succeeded or must be undone.
	 */
	public boolean m_isJewelTurn_A = false;
	/**
	 * Requests another full scan on the next JewelMapMain call; this class only clears it.
	 */
	public boolean m_jewelFallFlag = false;
	/**
	 * Set when setJewelEffect_Col or setJewelEffect_Row marks a run, and cleared at the start of
	 * each jewelMapClrCHKAll scan. While it is set, jewelMapCHKIsClr does not search for a
	 * possible move.
	 */
	public boolean m_jewelClrFlag = false;
	/**
	 * Result of jewelMapCHKIsClr: true when a move that produces a run was found, with its two
	 * cells stored in m_clr_*.
	 */
	public boolean m_jewelIsClrFlag = false;
	/**
	 * Guard that limits jewelMapClrCHKAll to one scan per JewelMapMain call.
	 */
	public boolean m_jewelCHKClrFlag = false;
	/**
	 * Indices into c_jewelSelBoxEVT of the two chosen jewels.
	 */
	public int m_TurnSelBoxIdx1 = 0;
	public int m_TurnSelBoxIdx2 = 0;
	/**
	 * Indices into c_jewelEVT of the jewels standing on the two swap cells, refreshed by
	 * setJewelMapSelTurn.
	 */
	public int m_TurnJewelIdx1 = 0;
	public int m_TurnJewelIdx2 = 0;
	/**
	 * Board cells of the swap; they must be orthogonal neighbors for a swap to start.
	 */
	public int m_turn_r1 = 0;
	public int m_turn_c1 = 0;
	public int m_turn_r2 = 0;
	public int m_turn_c2 = 0;
	/**
	 * Targets in 16.16 fixed point: jewel 1 heads to cell 2's pixel position and jewel 2 to cell
	 * 1's.
	 */
	public int m_Tar_x1 = 0;
	public int m_Tar_y1 = 0;
	public int m_Tar_x2 = 0;
	public int m_Tar_y2 = 0;
	/**
	 * Hint found by jewelMapCHKIsClr: the two cells whose exchange would make a run.
	 */
	public int m_clr_r1 = 0;
	public int m_clr_c1 = 0;
	public int m_clr_r2 = 0;
	public int m_clr_c2 = 0;
	/**
	 * Number of cells newly marked with JEWELEFFECT since the last reset. setJewelMapAttr
	 * increments it, and callers reset it before a run or area effect and then report it.
	 */
	public int m_CountJewelCLRNum = 0;
	
	/** constructor ***********************************************************/
	public C_JewelMap(C_Lib clib)
	{
    	// Every method indexes the buffer as [row][col]; both board sizes are 8.
    	JewelMapBuf = new int[JEWEL_C][JEWEL_R];
    	//抓取外部OBJ
		c_lib = clib;
    	//初始化寶石本體訊息
    	InitJewelMapBuf();
	}
	/**
	 * Stores the collaborating objects. It must run before JewelMapMain or any method that reads a
	 * jewel's type, position or Ctrl, because those fields start as null.
	 */
	public void InitJewelMapOBJ(C_Jewel[] JewelEVT, C_Jewel Jewel, C_JewelSelBox[] JewelSelBoxEVT, C_JewelSelBox JewelSelBox,
			C_JewelEffect JewelEffect)
	{
		c_jewelEVT = JewelEVT;
		c_jewel = Jewel;
		c_jewelSelBoxEVT = JewelSelBoxEVT;
		c_jewelEffect = JewelEffect;
		c_jewelSelBox = JewelSelBox;
	}
	/**
	 * Empties every cell and resets all swap, scan and hint state. It touches only the buffer and
	 * this class's fields, so the constructor can call it before InitJewelMapOBJ.
	 */
	public void InitJewelMapBuf()
	{
    	//本體初始值
		for(int i_r = 0; i_r < JEWEL_R ; i_r ++)
		{
			for(int i_c = 0; i_c < JEWEL_C ; i_c ++)
			{
				JewelMapBuf[i_r][i_c]=JEWELNULL;	
			}
		}
		//停止交換
		m_isTurnFlag = false;
		m_isTurnEnd = false;
		//停止交換
		m_isJewelTurn_A = false;
		m_jewelFallFlag = false;
		m_jewelClrFlag = false;
		//停止發生判斷
		m_jewelIsClrFlag = false;
		m_jewelCHKClrFlag = false;
		//清除選擇
		m_TurnSelBoxIdx1 = 0;
		m_TurnSelBoxIdx2 = 0;
		m_TurnJewelIdx1 = 0;
		m_TurnJewelIdx2 = 0;
		m_turn_r1 = 0;
		m_turn_c1 = 0;
		m_turn_r2 = 0;
		m_turn_c2 = 0;
		m_Tar_x1 = 0;
		m_Tar_y1 = 0;
		m_Tar_x2 = 0;
		m_Tar_y2 = 0;
		//清除
		m_clr_r1 = 0;
		m_clr_c1 = 0;
		m_clr_r2 = 0;
		m_clr_c2 = 0;
		m_CountJewelCLRNum = 0;
	}
	/**************************************************************************/
	/** 外部呼叫資料更新 ******************************************************/
	/**************************************************************************/
	public void JewelMapMain()
	{
		//關閉CheckClr功能
		m_jewelCHKClrFlag = false;
		//清除特殊功能狀態
		m_isJewelTurn_A = false;
		//發生交換，檢查是否為相同寶石並執行
		jewelCHKturnPos();
		//行徑終點正確進行運算
		if(m_isTurnEnd)
		{
			//目前計算連消為第幾次
			C_GameData.g_CLRCount = 0;
			//陣列資訊交換
			jewelMapChangeVal(m_turn_r1, m_turn_c1, m_turn_r2, m_turn_c2);
			//若其中一範圍為B特效則不檢查連消
			if(jewelMapCHKIsSpecial_B())
			{	//發生特殊效果	
				// A B effect counts as a success, so the swap is kept and no run scan happens this
				// update; jewelMapCHKIsSpecial_B has already marked the cells it clears.
				m_isJewelTurn_A = true;
			}
			else
			{	//檢查所有可以連消的寶石	
				// Any run found sets m_isJewelTurn_A through setJewelEffect_Col or
				// setJewelEffect_Row, and cells in a run lose their TURN flags when they are
				// marked.
				jewelMapClrCHKAll();
			}
			//交換失敗-無發動特效與連消且尚未換回
			if(!m_isJewelTurn_A && !jewelMapIsFlag(m_turn_r1, m_turn_c1, C_JewelMap.JEWELTURN_B))
			{
				// First arrival with no match: the cells still carry TURN_A, so the same pair is
				// sent back with TURN_B. Passing JEWELTURN_B as Flag skips the selection box
				// search, needFul TURN_A requires both cells to be mid-swap, and needLess
				// JEWELNULL rejects only a completely empty cell. On the return arrival the cells
				// carry TURN_B, so control falls to the else branch, which settles both jewels.
				if(jewelMapIsFlag(m_turn_r1, m_turn_c1, C_JewelMap.JEWELTURN_A))
				{
					//將寶石換回原位
					setJewelMapSelTurn(C_JewelMap.JEWELTURN_B, C_JewelMap.JEWELTURN_A, JEWELNULL);
					//播放撞牆音效
					C_Media.PlaySound(C_Media.FIX_TRANS);
				}
			}
			else //交換成功或已換回
			{
				//清除寶石位置紀錄
				c_jewelEVT[m_TurnJewelIdx1].EVT.YVal = m_Tar_y1;
				// Snaps jewel 1 exactly onto its fixed-point target and stops it, because
				// jewelCHKturnPos ends the move once the jewel reaches or passes the target.
				c_jewelEVT[m_TurnJewelIdx1].EVT.XVal = m_Tar_x1;
				c_jewelEVT[m_TurnJewelIdx1].EVT.YInc = 0;
				c_jewelEVT[m_TurnJewelIdx1].EVT.XInc = 0;
				//紀錄初始座標
				c_jewelEVT[m_TurnJewelIdx1].jewelUpdatePos(m_TurnJewelIdx1);
				//清除寶石位置紀錄()
				clrJewelMapFlag(m_turn_r1, m_turn_c1, C_JewelMap.JEWELSEL | C_JewelMap.JEWELTURN_A
														| C_JewelMap.JEWELTURN_B);
				// Drops both the map flags and the selection box at each cell so the pair can be
				// selected again.
				c_jewelSelBox.clrJewelSelBox(m_turn_r1, m_turn_c1);
				//清除寶石位置紀錄
				c_jewelEVT[m_TurnJewelIdx2].EVT.YVal = m_Tar_y2;
				c_jewelEVT[m_TurnJewelIdx2].EVT.XVal = m_Tar_x2;
				c_jewelEVT[m_TurnJewelIdx2].EVT.YInc = 0;
				c_jewelEVT[m_TurnJewelIdx2].EVT.XInc = 0;
				//紀錄初始座標
				c_jewelEVT[m_TurnJewelIdx2].jewelUpdatePos(m_TurnJewelIdx2);
				//清除寶石位置紀錄()
				clrJewelMapFlag(m_turn_r2, m_turn_c2, C_JewelMap.JEWELSEL | C_JewelMap.JEWELTURN_A
														| C_JewelMap.JEWELTURN_B);
				c_jewelSelBox.clrJewelSelBox(m_turn_r2, m_turn_c2);
				// 清除方塊
				if(c_jewelEVT[m_TurnJewelIdx1].m_type == C_Jewel.JEWELHIDDEN)
				{
					// A hidden-type jewel that took part in a settled swap is removed, together
					// with its map cell.
					c_jewelEVT[m_TurnJewelIdx1].EVTCLR();
					// 清除地圖數值
					setJewelMapAttr(c_jewelEVT[m_TurnJewelIdx1].m_row
								   ,c_jewelEVT[m_TurnJewelIdx1].m_col, JEWELNULL);
				}
				if(c_jewelEVT[m_TurnJewelIdx2].m_type == C_Jewel.JEWELHIDDEN)
				{
					c_jewelEVT[m_TurnJewelIdx2].EVTCLR();
					// 清除地圖數值
					setJewelMapAttr(c_jewelEVT[m_TurnJewelIdx2].m_row
								   ,c_jewelEVT[m_TurnJewelIdx2].m_col, JEWELNULL);
				}
				//將歸位旗標重置
				m_isTurnFlag= false;
			}
		}
		//發生落下動作
		if(m_jewelFallFlag)
		{
			//取消掉落
			m_jewelFallFlag = false;
			//繼續檢查
			jewelMapClrCHKAll();
		}
	}
	/**
	 * Decides whether the swap animation is done by comparing only jewel 1's fixed-point position
	 * with m_Tar_x1 or m_Tar_y1 along its direction of travel. For example, when jewel 1 is one
	 * row below jewel 2 it moves up, so the swap ends once YVal <= m_Tar_y1. Non-adjacent cells
	 * match no case and leave m_isTurnEnd false.
	 */
	private void jewelCHKturnPos()
	{
		m_isTurnEnd = false;
		//交換程序
		if(m_isTurnFlag)
		{
			//由上到下
			if(m_turn_c1 == m_turn_c2 && m_turn_r1 == (m_turn_r2+1))
			{
				if(c_jewelEVT[m_TurnJewelIdx1].EVT.YVal <= m_Tar_y1)
				{
					m_isTurnEnd = true;
				}
			}
			//由下到上
			if(m_turn_c1 == m_turn_c2 && (m_turn_r1+1) == m_turn_r2)
			{
				// Jewel 1 is above jewel 2 and moves down, so YVal grows toward the target.
				if(c_jewelEVT[m_TurnJewelIdx1].EVT.YVal >= m_Tar_y1)
				{
					m_isTurnEnd = true;
				}
			}
			//由右到左
			if(m_turn_c1 == (m_turn_c2+1) && m_turn_r1 == m_turn_r2)
			{
				// Jewel 1 is right of jewel 2 and moves left, so XVal shrinks toward the target.
				if(c_jewelEVT[m_TurnJewelIdx1].EVT.XVal <= m_Tar_x1)
				{
					m_isTurnEnd = true;
				}
			}
			//由左到右
			if((m_turn_c1+1) == m_turn_c2 && m_turn_r1 == m_turn_r2)
			{
				if(c_jewelEVT[m_TurnJewelIdx1].EVT.XVal >= m_Tar_x1)
				{
					m_isTurnEnd = true;
				}
			}
		}
	}
	/**
	 * Handles a swap involving a B special jewel: the B cell loses its B flag and is marked for
	 * clearing, and the partner's type becomes the type to clear everywhere. If both cells are B,
	 * the second check wins, so the type used is cell 1's own SPEC_B type. Returns true whenever a
	 * B cell was found; when the target type is hidden, only the B cell itself is marked.
	 */
	public boolean jewelMapCHKIsSpecial_B()
	{
		int Type = Error;
		//發生B特效
		if(jewelMapIsFlag( m_turn_r1 , m_turn_c1 , C_JewelMap.JEWELSPECIAL_B ))
		{
			//拿掉B特效屬性並設定為將消除的區域
			clrJewelMapFlag( m_turn_r1 , m_turn_c1 , C_JewelMap.JEWELSPECIAL_B );
			setJewelMapAttr( m_turn_r1 , m_turn_c1 , C_JewelMap.JEWELEFFECT );					
			//B特效所指定的消除項目
			Type = getJewelMapType(m_turn_r2, m_turn_c2);
		}
		if(jewelMapIsFlag( m_turn_r2 , m_turn_c2 , C_JewelMap.JEWELSPECIAL_B ))
		{
			//拿掉B特效屬性並設定為將消除的區域
			clrJewelMapFlag( m_turn_r2 , m_turn_c2 , C_JewelMap.JEWELSPECIAL_B );
			setJewelMapAttr( m_turn_r2 , m_turn_c2 , C_JewelMap.JEWELEFFECT );					
			//B特效所指定的消除項目
			Type = getJewelMapType(m_turn_r1, m_turn_c1);
		}
		//依照擁有的特徵清除整個地圖上的項目
		if(Type == Error)
		{	//沒有發生B特效
			// Also reached when the partner's type itself equals Error (-1).
			return false;
		}
		else
		{	
			//目前計算連消為第幾次
			C_GameData.g_CLRCount++;
			//碰到其他的開關方塊
			C_Media.PlaySound(C_Media.FIX_EXPLODEB);								
			//發生B特效，調整連擊次數				
			//地圖靜態訊息
			if(Type != C_Jewel.JEWELHIDDEN)
			{
				//發生B特效
				c_lib.getMessageMgr().SendMessage(5, C_ResList.MSG_GAMESCORE, Type,
						(C_GameData.g_CLRCount<<16), m_turn_c1, m_turn_r1);
				// The message parameter carries the combo count in the high 16 bits: g_CLRCount 2
				// gives 0x20000. The low bits are 0 for the two swap cells and 1 for each cell
				// cleared by type.
				c_lib.getMessageMgr().SendMessage(5, C_ResList.MSG_GAMESCORE, Type,
						(C_GameData.g_CLRCount<<16), m_turn_c2, m_turn_r2);
				
				//設定所有指定的屬性為C特效將被消除
				for(int row = 0 ; row < C_JewelMap.JEWEL_R ; row++)
				{
					for(int col = 0 ; col < C_JewelMap.JEWEL_C ; col++)
					{
						// jewelMapCHKClr_Attr_B lets STONE cells of the chosen type be cleared
						// too, and skips B jewels and cells already in their clear animation.
						if(jewelMapCHKClr_Attr_B( row , col )&&( Type == getJewelMapType(row, col)))
						{
							setJewelMapAttr( row , col , C_JewelMap.JEWELEFFECT );
							//設定為第一個消除通知
							c_lib.getMessageMgr().SendMessage(5, C_ResList.MSG_GAMESCORE, Type, 
									( C_GameData.g_CLRCount<<16|1), col, row);
						}
					}
				}
				return true;
			}
			else 
			{	
				//進行關閉
				return true;
			}
		}
	}
	/**
	 * Fires A special jewels that a clear has reached: a cell with both SPECIAL_A and EFFECT whose
	 * jewel is not yet in CTRLEFFECT marks its 3x3 block and reports how many cells that newly
	 * marked. The break leaves only the row loop, so at most one cell per column fires per call. A
	 * cell marked by one blast can fire in a later column or on a later call.
	 */
	public void jewelMapCHKIsSpecial_A()
	{
		for( int col = 0 ; col < JEWEL_C ; col++ )
		{
			for( int row = 0 ; row < JEWEL_R ; row++ )
			{
				if( jewelMapIsFlag( row , col , C_JewelMap.JEWELSPECIAL_A ) && 
					jewelMapIsFlag( row , col , C_JewelMap.JEWELEFFECT )
					&& (getJewelCtrl(row, col) != C_Jewel.CTRLEFFECT))
				{
					// 目前計算連消為第幾次
					C_GameData.g_CLRCount++;
					// 設定該A特效指定到的所有特效為B
					m_CountJewelCLRNum = 0;
					setJewelSpecial_A(row, col);
					// 發生A特效(由第五個開始)
					int Type = getJewelMapType(row, col);
					// The low bits carry the number of cells this blast newly marked and the high
					// 16 bits the combo count. Message id 4 sets it apart from run messages 1..3
					// and B messages 5.
					c_lib.getMessageMgr().SendMessage(4, C_ResList.MSG_GAMESCORE, Type, (m_CountJewelCLRNum|
													 (C_GameData.g_CLRCount<<16)), col, row);
					C_Media.SetMediaCrl(C_Media.FIX_EXPLODEA_F);
					break;
				}
			}
		}
	}
	/************************************************************************/
	/** 判斷相同寶石枚舉-場上寶石為否可消除方便計算效果               ******/
	/** --橫直方向消除                                                 ******/
	/** <使用各類掃描判斷所有的可能性下方與右方範圍                    ******/
	/************************************************************************/
	public void jewelMapCHKIsClr()
	{	
		// 如果狀態不是消除中
		if(!m_jewelClrFlag)
		{
			// 假設沒有可消除項目就下降
			m_jewelIsClrFlag = false;
			// Looks for one swap that would create a run of three and stops at the first one
			// found. The first pass checks equal-type pairs (row,col),(row,col+1) and gapped pairs
			// (row,col),(row,col+2) along each row; the second pass checks the same shapes down
			// each column. Off-board partners fail jewelMapCHKClr_Attr_A, so the board edges need
			// no special case.
			int row = 0, col = 0;
			// 直排檢查01
			for( row = 0 ; row < JEWEL_R ; row++ )
			{
				for( col = 0 ; col < JEWEL_C ; col++ )
				{
					//檢查右方和右方下方
					if( jewelMapCHKClr_Attr_A( row , col ) && 
						jewelMapCHKClr_Attr_A( row , (col+1)))
					{
						int nowType = getJewelMapType(row, col);
						int nextType = getJewelMapType(row, (col+1));
						if( nowType == nextType)
						{
							// Adjacent pair: the helper looks for a third jewel of the same type
							// that one step would bring into the cell just before or just after
							// the pair.
							m_jewelIsClrFlag = JewelIsSameJewel_Col1( row , col , nowType);
						}
					}
					//直排檢查02
					if( jewelMapCHKClr_Attr_A( row , col ) && 
						jewelMapCHKClr_Attr_A( row , (col+2)))
					{
						int nowType = getJewelMapType(row, col);
						int nextType = getJewelMapType(row, (col+2));
						if( nowType == nextType)
						{
							// Gapped pair, e.g. types 4,x,4 at columns 1..3: the middle (column 2)
							// can be filled from directly above or below it.
							m_jewelIsClrFlag = JewelIsSameJewel_Col2( row , (col +1) , nowType);
						}
					}
					// 可消除
					if(m_jewelIsClrFlag)
					{
						return;
					}
				}
			}
			// 橫排檢查01
			for(col = 0; col < JEWEL_C; col++)
			{
				for(row = 0; row < JEWEL_R; row++)
				{
					//檢查下方和下方右方
					if( jewelMapCHKClr_Attr_A( row , col ) && 
						jewelMapCHKClr_Attr_A( (row+1) , col ) )
					{
						int nowType = getJewelMapType(row, col);
						int nextType = getJewelMapType((row+1), col);
						if( nowType == nextType )
						{	
							m_jewelIsClrFlag = JewelIsSameJewel_Row1( row , col , nowType);
						}
					}
					// 橫排檢查02
					if( jewelMapCHKClr_Attr_A( row , col ) && 
						jewelMapCHKClr_Attr_A( (row+2) , col ) )
					{	
							int nowType = getJewelMapType(row, col);
							int nextType = getJewelMapType((row+2), col);
							if( nowType == nextType)
							{	
								m_jewelIsClrFlag = JewelIsSameJewel_Row2(( row +1 ) , col,nowType );
							}
					}
					// 可消除
					if(m_jewelIsClrFlag)
					{
						return;
					}
				}
			}
		}
	}
	/**
	 * For a horizontal pair at (row,col),(row,col+1), checks the left open end (row,col-1) against
	 * (row-1,col-1), (row,col-2) and (row+1,col-1), then the right end (row,col+2) against
	 * (row-1,col+2), (row,col+3) and (row+1,col+2). The first hit stores the open end in
	 * m_clr_r1/c1 and the jewel to move in m_clr_r2/c2. Example: a pair at (2,3),(2,4) with the
	 * same type at (1,2) gives end (2,2) and mover (1,2). Off-board cells read as Error and never
	 * match a real type.
	 */
	private boolean JewelIsSameJewel_Col1(int row, int col, int Type)
	{
		//檢查左方
		//check₁
		//|¹ ̄
		if(Type == getJewelMapType((row-1), (col-1)))
		{
			m_clr_r1 = row ;
			m_clr_c1 = col -1;
			m_clr_r2 = row-1 ;
			m_clr_c2 = col - 1 ;
			return true;
		}
		//check₂
		// ＿
		// |
		else if(Type == getJewelMapType(row, (col-2)))
		{
			m_clr_r1 = row ;
			m_clr_c1 = col -1;
			m_clr_r2 = row ;
			m_clr_c2 = col - 2 ;
			return true;
		}
		//check₃
		//|＿
		else if(Type == getJewelMapType(row+1, (col-1)))
		{
			m_clr_r1 = row ;
			m_clr_c1 = col - 1;
			m_clr_r2 = row + 1;
			m_clr_c2 = col - 1 ;
			return true;
		}
		//檢查右方
		//check₄
		// ¯|
		else if(Type == getJewelMapType( row - 1, (col+2)))
		{
			m_clr_r1 = row ;
			m_clr_c1 = col + 2;
			m_clr_r2 = row - 1 ;
			m_clr_c2 = col + 2 ;
			return true;
		}
		//check₅
		// ￣
		// |
		else if(Type == getJewelMapType(row, (col+3)))
		{
			m_clr_r1 = row ;
			m_clr_c1 = col + 2;
			m_clr_r2 = row ;
			m_clr_c2 = col + 3 ;
			return true;
		}
		//check₆
		//＿|
		else if(Type == getJewelMapType(row + 1, (col+2)))
		{
			m_clr_r1 = row ;
			m_clr_c1 = col + 2;
			m_clr_r2 = row  + 1;
			m_clr_c2 = col + 2 ;
			return true;
		}
		return false;
	}
	/**
	 * Vertical counterpart for a pair at (row,col),(row+1,col). The upper open end (row-1,col) can
	 * be filled from (row-1,col-1), (row-2,col) or (row-1,col+1), and the lower end (row+2,col)
	 * from (row+2,col-1), (row+3,col) or (row+2,col+1). The upper end is checked first, and
	 * results are stored open end first, mover second.
	 */
	private boolean JewelIsSameJewel_Row1(int row, int col, int Type)
	{
		// 檢查上方
		// l_ 
		// ¯¯
		if(Type == getJewelMapType((row-1), (col-1)))
		{
			m_clr_r1 = row -1 ;
			m_clr_c1 = col ;
			m_clr_r2 = row -1 ;
			m_clr_c2 = col -1;
			return true;
		}
		// check₁
		//	¯l
		//	¯

		else if(Type == getJewelMapType((row-2), col))
		{
			m_clr_r1 = row - 1;
			m_clr_c1 = col ;
			m_clr_r2 = row - 2 ;
			m_clr_c2 = col  ;
			return true;
		}
		// check₂
		//  _l
		//  ¯¯
		else if(Type == getJewelMapType(row-1, (col+1)))
		{
			m_clr_r1 = row - 1;
			m_clr_c1 = col ;
			m_clr_r2 = row - 1;
			m_clr_c2 = col + 1;
			return true;
		}
		// 檢查下方
		// ¯¯
		// l_
		else if(Type == getJewelMapType((row+2), (col-1)))
		{
			m_clr_r1 = row + 2 ;
			m_clr_c1 = col ;
			m_clr_r2 = row + 2 ;
			m_clr_c2 = col -1;
			return true;
		}
		// check₄
		//	¯
		//	¯
		//	l
		else if(Type == getJewelMapType( row + 3, col))
		{
			m_clr_r1 = row +2 ;
			m_clr_c1 = col ;
			m_clr_r2 = row +3;
			m_clr_c2 = col  ;
			return true;
		}
		// check₅
		//  ¯¯
		//  _l 
		else if(Type == getJewelMapType(row+2, (col+1)))
		{
			m_clr_r1 = row +2 ;
			m_clr_c1 = col ;
			m_clr_r2 = row +2;
			m_clr_c2 = col +1;
			return true;
		}
		return false;
	}	
	/**
	 * (row,col) is the middle of a gapped horizontal pair; a same-type jewel right above or below
	 * it completes the run. m_clr_r1/c1 holds the middle and m_clr_r2/c2 the mover.
	 */
	private boolean JewelIsSameJewel_Col2(int row, int col, int Type)
	{
		//由左至右
		//~
		if(Type == getJewelMapType(row-1, col))
		{
			m_clr_r1 = row ;
			m_clr_c1 = col ;
			m_clr_r2 = row-1 ;
			m_clr_c2 = col ;
			return true;
		}
		//由右至左
		// _
		else if(Type == getJewelMapType(row+1, col))
		{
			m_clr_r1 = row ;
			m_clr_c1 = col ;
			m_clr_r2 = row+1 ;
			m_clr_c2 = col ;
			return true;
		}
		return false;
	}
	/**
	 * (row,col) is the middle of a gapped vertical pair, and the candidates are the cells left and
	 * right of it. The left case stores the mover first and the middle second; the right case
	 * stores them the other way round.
	 */
	private boolean JewelIsSameJewel_Row2(int row, int col, int Type)
	{
		//由上至下
		// ￭¯ 
		if(Type == getJewelMapType(row,col-1))
		{
			m_clr_r1 = row ;
			m_clr_c1 = col -1;
			m_clr_r2 = row;
			m_clr_c2 = col  ;
			return true;
		}
		
		//由下至上
		//¯ ￭
		else if(Type == getJewelMapType(row, (col+1)))
		{
			m_clr_r1 = row ;
			m_clr_c1 = col + 1;
			m_clr_r2 = row ;
			m_clr_c2 = col ;
			return true;
		}
		return false;
	}
	/************************************************************************/
	/** 判斷相同寶石-場上寶石為否可消除方便計算效果                   ******/
	/** --橫直方向消除                                                 ******/				   
	/************************************************************************/
	public void jewelMapClrCHKAll()
	{	//優先進行列的檢查與消除，在列已經不存在消除後進行行的檢查與消除
		//作為總指令來執行檢查
		if( !m_jewelCHKClrFlag )
		{	//防止無効執行產生效果不斷執行
			// Full scan that marks every run of three or more: first each row left to right, then
			// each column top to bottom, then A blasts. A run is tracked as nowType plus its
			// length hasDoneNum, and it is settled when a different type, an unmatchable cell or
			// the board edge ends it. The settle call receives the cell just past the run: types
			// A,A,A,B settle at col 3 with length 3, which covers columns 0..2. Cells marked in
			// the row pass still match in the column pass, so a jewel in both a row run and a
			// column run gets m_CLRNum incremented twice.
			m_jewelCHKClrFlag = true;	
			//優先進行行的檢查與消除
			//當消除結束後開啟關閉CheckClr功能
			m_jewelClrFlag = false;
			//行的檢查與消除
			for(int row = 0 ;  row < JEWEL_R ; row++)
			{
				//假設 本次與下次為同一種寶石
				int nowType = getJewelMapType(row,0);
				//本次與下次為同一種寶石數量
				int hasDoneNum = 0;
				for(int col = 0 ;  col < JEWEL_C ;col++)
				{
					//略過所有不可被消除的位置
					while( !jewelMapCHKClr_Attr_A( row , col ))
					{
						//進行消除效果產生
						setJewelEffect_Col( nowType , hasDoneNum , row , col );
						// An unmatchable cell ends the current run. The next cell starts a fresh
						// run with count 0, which the same-type branch below raises to 1 at once.
						col++;
						if(col < JEWEL_C)
						{
							//取得目前與下次要移動為寶石參數
							nowType = getJewelMapType(row, col);
							hasDoneNum = 0;
						}
						else
						{
							break;
						}
					}
					// Stepping past the last column inside the skip loop has already settled the
					// run, so the row is finished.
					if(col >= JEWEL_C)
					{
						break;
					}
					//比較與下個寶石為否相同
					int Type = getJewelMapType( row , col );
					if( nowType == Type )
					{	
						//(本次與下次為同一種寶石) 次數累加， (新寶石區域)參數覆蓋，
						hasDoneNum++;
						//進行發出效果(連消換質.......等)
						if( col == (JEWEL_C-1) )
						{	//本行檢查完畢
							// The run touches the right edge, so col+1 (8) is passed so that
							// col-hasDoneNum points at the run's first cell.
							setJewelEffect_Col( nowType , hasDoneNum , row , (col+1) );								
						}
					}
					else
					{	//結算後重新設定為檢查連消效果
						setJewelEffect_Col( nowType , hasDoneNum , row , col );
						//取得目前與下次要移動為寶石參數
						nowType = getJewelMapType(row, col);
						// The differing cell starts a new run of length 1.
						hasDoneNum = 1;	
					}
				}
			}	
			//列的檢查與消除
			for( int col = 0 ;  col < JEWEL_C ; col++)
			{
				//假設 本次與下次為同一種寶石
				int nowType = getJewelMapType( 0 , col );
				//本次與下次為同一種寶石數量
				int hasDoneNum = 0;
				for(int row = 0 ;  row < JEWEL_R ;row++)
				{
					//略過所有不可被消除的位置
					while( !jewelMapCHKClr_Attr_A( row , col ))
					{
						//進行消除效果產生							
						setJewelEffect_Row( nowType , hasDoneNum , row , col );	
						row++;
						if(row < JEWEL_R)
						{
							//取得目前與下次要移動為寶石參數
							nowType = getJewelMapType(row, col);
							hasDoneNum = 0;
						}
						else
						{
							break;
						}
					}
					if(row >= JEWEL_R)
					{
						break;
					}
					//比較與下個寶石為否相同
					int Type = getJewelMapType( row , col );
					if( nowType == Type )
					{	
						//(本次與下次為同一種寶石) 次數累加， (新寶石區域)參數覆蓋，
						hasDoneNum++;
						//掃描到本行最後一個判斷完畢!!!
						if( row == (JEWEL_R-1) )	
						{
							// Same edge rule as the row pass: row+1 keeps row-hasDoneNum on the
							// run's first cell.
							setJewelEffect_Row( nowType , hasDoneNum , (row+1) , col );
						}
					}
					else 
					{	//結算後重新設定為檢查連消效果
						setJewelEffect_Row( nowType , hasDoneNum , row , col );	
						//取得目前與下次要移動為寶石參數
						nowType = getJewelMapType(row, col);
						hasDoneNum = 1;
					}						
				}
			}
			//進行特殊消除A效果產生(二次)
			jewelMapCHKIsSpecial_A();
		}
	}
	/************************************************************************/
	/** 返回寶石是否可消除                                            -*-  ******/
	/************************************************************************/
	public boolean jewelMapCHKClr_Attr_A( int row , int col )
	{
		// Decides whether a cell can join a run. It needs a placed jewel (JEWELPUT), a type other
		// than STONE or SPEC_B, and no TURN flag unless the swap has ended. A cell already marked
		// for clearing still counts until its jewel's Ctrl reaches CTRLEFFECT, so overlapping runs
		// see it. Off-board positions return false: negative ones fail the JEWELPUT test and large
		// ones the bounds test. Idx is read before the bounds test but is used only after JEWELPUT
		// passes.
		int Idx = getJewelMapIdx( row , col);
		if(( row < JEWEL_R) && (col < JEWEL_C))
		{
			if( !jewelMapIsFlag( row , col , C_JewelMap.JEWELPUT ))
			{	//沒有寶石則不消除
				return false;
			}
			else if( c_jewelEVT[Idx].m_type == C_Jewel.JEWEL_STONE )
			{	//特殊寶石則不消除
				return false;
			}
			else if( c_jewelEVT[Idx].m_type == C_Jewel.JEWELSPEC_B )
			{	//特殊寶石則不消除 
				return false;
			}
			else if(jewelMapIsFlag(row, col, JEWELTURN_A | JEWELTURN_B) && !m_isTurnEnd)
			{	//交換中的寶石不消除
				return false;
			}
			else if( !jewelMapIsFlag( row , col , C_JewelMap.JEWELEFFECT ))
			{	//-尚未設定將被移除
				return true;
			}
			else if( c_jewelEVT[Idx].EVT.Ctrl != C_Jewel.CTRLEFFECT)
			{	//準備消除
				return true;
			}
		}
		return false;
	}
	/************************************************************************/
	/** 進行交換指定寶石狀態為連消狀態	- 色維count                   -*-  ******/
	/************************************************************************/
	public boolean jewelMapCHKClr_Attr_B( int row , int col )
	{
		// Same test as jewelMapCHKClr_Attr_A except that STONE jewels pass, so area and same-type
		// clears can remove stones that runs cannot.
		int Idx = getJewelMapIdx( row , col);
		if(( row < JEWEL_R) && (col < JEWEL_C))
		{
			if( !jewelMapIsFlag( row , col , C_JewelMap.JEWELPUT ))
			{	//沒有寶石則不消除
				return false;
			}
			else if( c_jewelEVT[Idx].m_type == C_Jewel.JEWELSPEC_B )
			{	//特殊寶石則不消除
				return false;
			}
			else if(jewelMapIsFlag(row, col, JEWELTURN_A | JEWELTURN_B) && !m_isTurnEnd)
			{	//交換中的寶石不消除
				return false;
			}
			else if( !jewelMapIsFlag( row , col , C_JewelMap.JEWELEFFECT ))
			{	//-尚未設定將被移除
				return true;
			}
			else if( c_jewelEVT[Idx].EVT.Ctrl != C_Jewel.CTRLEFFECT)
			{	//準備消除
				return true;
			}
		}
		return false;
	}
	/************************************************************************/
	/** 進行效果行消除-本次與下次為同一種寶石                         ******/	
	/************************************************************************/
	private void setJewelEffect_Col( int Type , int hasDoneNum , int row , int col )
	{
		// Settles a horizontal run of hasDoneNum cells of Type that ends just before (row,col),
		// covering columns col-hasDoneNum..col-1. Runs shorter than 3, or of STONE, do nothing. A
		// run that qualifies raises the combo count and marks each cell. A cell counted a second
		// time (m_CLRNum reaching 2, e.g. where a row run and a column run cross) is not cleared:
		// it becomes a blitz jewel of random direction outside puzzle mode, or an A special in
		// puzzle mode. Runs of exactly 4 or 5 then create an A or B special.
		if( hasDoneNum >= 3 && Type != C_Jewel.JEWEL_STONE )
		{	//可以被消除(場上寶石已有三個相同)
			m_isJewelTurn_A = true;
			//多方塊一次消除
			C_Media.SetMediaCrl(C_Media.FIX_NOTE_F);
			//計算為第n次連寶石
			C_GameData.g_CLRCount++;
			//發現為特殊效果
			m_CountJewelCLRNum = 0;
			int hasDone = hasDoneNum;
			int CLRCount_Idx;
			while(hasDone !=0)
			{
				// A SPECIAL_A cell inside the run sets the counter to 255, and later increments
				// keep it above 5, so the switch below sends no run message. The combo step taken
				// for this run is given back, but the count never drops below 0.
				if(jewelMapIsFlag(row, (col-hasDone), JEWELSPECIAL_A))
				{
					//發生C特效時連加歸零count
					m_CountJewelCLRNum = 255;
					//發生C特效不增加count
					if(C_GameData.g_CLRCount != 0){C_GameData.g_CLRCount--;}
				}
				CLRCount_Idx = getJewelMapIdx( row , (col-hasDone));
				//(場上寶石已有三個相同)若是已被消除一次，使該寶石進行特殊功能
				c_jewelEVT[CLRCount_Idx].m_CLRNum++;
				//發生消除效果(累計二次消除後)
				//MEGA GEM特效不特化
				if(c_jewelEVT[CLRCount_Idx].m_CLRNum >= 2 &&
						C_GameData.g_GameMode != C_ResList.MODE_QUESTION )
				{
					//讓寶石具有消除效果
					C_Media.PlaySound(C_Media.FIX_SPEICALA);
					//取消基本消除
					clrJewelMapFlag( row , (col-hasDone),C_JewelMap.JEWELEFFECT);
					// Clearing EFFECT and SPECIAL_A keeps the jewel on the board in its new form
					// instead of removing it.
					clrJewelMapFlag( row , (col-hasDone),C_JewelMap.JEWELSPECIAL_A);
					//決定寶石特效方向
					{
						if(C_GameData.g_GameMode != C_ResList.MODE_PUZZLE)
						{
							// A Random(2) result of 1 picks vertical; any other result picks
							// horizontal.
							if(C_PUB.Random(2) == 1){
								c_jewelEVT[CLRCount_Idx].SetJewelType(C_Jewel.JEWEBLITZ_V);
							}
							else{
								c_jewelEVT[CLRCount_Idx].SetJewelType(C_Jewel.JEWEBLITZ_H);
							}
						}
						else
						{
							setJewelMapAttr( row , col-hasDone , C_JewelMap.JEWELSPECIAL_A);
							c_jewelEffect.CreateJewelEffect(CLRCount_Idx);
						}
					}
				}
				else
				{	//進行所有寶石清除更新
					setJewelMapAttr( row , col-hasDone , C_JewelMap.JEWELEFFECT );
				}
				//過程
				hasDone-- ;
			}
			// turnType is read at the first swap column of this row, whether or not that cell
			// belongs to this run.
			hasDone = hasDoneNum;
			//交換與一般落下特效產生
			int turnType = getJewelMapType(row, m_turn_c1);
			// Four in a row: during a cascade (no swap pending), the first cell from the left
			// whose jewel has m_isFallFlag becomes an A special. After a swap, the cell at the
			// first swap column is promoted instead, unless it is already A or is a blitz.
			if( hasDone == 4 && C_GameData.g_GameMode != C_ResList.MODE_QUESTION)
			{
				if(!m_isTurnFlag)
				{
					//未交換產生特效
					while(hasDone != 0)
					{
						CLRCount_Idx = getJewelMapIdx( row , (col-hasDone));
						//進行若是落下效果重複則將他▲突變為C
						if(c_jewelEVT[CLRCount_Idx].m_isFallFlag)
						{
							clrJewelMapFlag( row , (col-hasDone), JEWELEFFECT);
							setJewelMapAttr( row , (col-hasDone), JEWELSPECIAL_A);
							c_jewelEffect.CreateJewelEffect(CLRCount_Idx);
							//碰到其他的開關方塊
							C_Media.PlaySound(C_Media.FIX_SPEICALA);	
							break;
						}
						hasDone--;
					}
				}
				else if(!jewelMapIsFlag(row, m_turn_c1, JEWELSPECIAL_A) && 
						turnType != C_Jewel.JEWEBLITZ_V && turnType != C_Jewel.JEWEBLITZ_H)
				{	//交換產生
					clrJewelMapFlag( row , m_turn_c1, JEWELEFFECT);
					setJewelMapAttr( row , m_turn_c1, JEWELSPECIAL_A);
					CLRCount_Idx = getJewelMapIdx(row, m_turn_c1);
					c_jewelEffect.CreateJewelEffect(CLRCount_Idx);
					//碰到其他的開關方塊
					C_Media.PlaySound(C_Media.FIX_SPEICALA);					
				}
			}
			hasDone = hasDoneNum;
			//交換與一般落下特效產生
			if( hasDone == 5 && C_GameData.g_GameMode != C_ResList.MODE_QUESTION)
			{
				if(!m_isTurnFlag)
				{
					//未交換產生特效
					while(hasDone != 0)
					{
						CLRCount_Idx = getJewelMapIdx( row , (col-hasDone));
						//進行若落下效果重複則將他▲突變為B
						if(c_jewelEVT[CLRCount_Idx].m_isFallFlag)
						{
							clrJewelMapFlag( row , (col-hasDone), JEWELEFFECT);
							setJewelMapAttr( row , (col-hasDone), JEWELSPECIAL_B);
							setJewelMapType( row , (col-hasDone), C_Jewel.JEWELSPEC_B);
							//碰到其他的開關方塊
							C_Media.PlaySound(C_Media.FIX_SPEICALB);	
							break;
						}
						hasDone--;
					}
				}
				else if(!jewelMapIsFlag(row, m_turn_c1, JEWELSPECIAL_B)
					   && turnType != C_Jewel.JEWEBLITZ_V && turnType != C_Jewel.JEWEBLITZ_H)
				{	//交換產生
					clrJewelMapFlag( row , m_turn_c1, JEWELEFFECT);
					setJewelMapAttr( row , m_turn_c1, JEWELSPECIAL_B);
					setJewelMapType( row , m_turn_c1, C_Jewel.JEWELSPEC_B);
					//碰到其他的開關方塊
					C_Media.PlaySound(C_Media.FIX_SPEICALB);						
				}
			}
			//總地圖的訊息及效果同位置區別(先發一次"功能-寶石-正式"FLASH)
			//發生普通效果
			switch(m_CountJewelCLRNum)
			{
			case 3:
				// Message ids 1, 2 and 3 report 3, 4 and 5 newly marked cells, with the count in
				// the low bits and the combo in the high 16 bits: 3 cells at combo 2 give 0x20003.
				// When every cell in the run was newly marked, the count equals the run length and
				// the x passed is the run's second cell; a run at columns 2..4 settled at col 5
				// reports column 3.
				c_lib.getMessageMgr().SendMessage(1, C_ResList.MSG_GAMESCORE, Type,
						(m_CountJewelCLRNum|(C_GameData.g_CLRCount<<16)),(col-2), row);	
				break;
			case 4:
				c_lib.getMessageMgr().SendMessage(2, C_ResList.MSG_GAMESCORE, Type,
						(m_CountJewelCLRNum|(C_GameData.g_CLRCount<<16)),(col-3), row);					
				break;
			case 5:
				c_lib.getMessageMgr().SendMessage(3, C_ResList.MSG_GAMESCORE, Type,
						(m_CountJewelCLRNum|(C_GameData.g_CLRCount<<16)),(col-4), row);					
				break;
			}
			// Stops jewelMapCHKIsClr from searching for a move until the next scan resets this
			// flag.
			m_jewelClrFlag = true;
		}
	}
	/************************************************************************/
	/** 進行效果行消除-本次與下次為同一種寶石                         ******/
	/************************************************************************/
	private void setJewelEffect_Row( int Type , int hasDoneNum , int row , int col )
	{
		// Vertical twin of setJewelEffect_Col. The run occupies rows row-hasDoneNum..row-1 in
		// column col, the swap checks use m_turn_r1 instead of m_turn_c1, and the report passes
		// the run's second row as y.
		if(hasDoneNum >= 3 && Type != C_Jewel.JEWEL_STONE  )	//可以被執行
		{	//可以被消除(場上寶石已有三個相同)
			m_isJewelTurn_A = true;
			//多方塊一次消除
			C_Media.SetMediaCrl(C_Media.FIX_NOTE_F);
			//計算為第n次連寶石
			C_GameData.g_CLRCount++;
			//發現為特殊效果
			m_CountJewelCLRNum = 0;
			int hasDone = hasDoneNum;
			int CLRCount_Idx;
			while(hasDone != 0)
			{
				if(jewelMapIsFlag(row-hasDone, col, JEWELSPECIAL_A))
				{
					//發生C特效時連加歸零count
					m_CountJewelCLRNum = 255;
					//發生C特效不增加count
					if(C_GameData.g_CLRCount != 0){C_GameData.g_CLRCount--;}
				}
				CLRCount_Idx = getJewelMapIdx(row-hasDone, col);
				//(場上寶石已有三個相同)若是已被消除一次，使該寶石進行特殊功能
				c_jewelEVT[CLRCount_Idx].m_CLRNum++;
				//發生消除效果(累計二次消除後)
				//MEGA GEM特效不特化
				if(c_jewelEVT[CLRCount_Idx].m_CLRNum >= 2 &&
						C_GameData.g_GameMode != C_ResList.MODE_QUESTION )
				{
					//讓寶石具有消除效果
					C_Media.PlaySound(C_Media.FIX_SPEICALA);
					//取消基本消除
					clrJewelMapFlag( row-hasDone, col ,C_JewelMap.JEWELEFFECT);
					clrJewelMapFlag( row-hasDone, col ,C_JewelMap.JEWELSPECIAL_A);
					//決定寶石特效方向
					{
						if(C_GameData.g_GameMode != C_ResList.MODE_PUZZLE)
						{
							if(C_PUB.Random(2) == 1){
								c_jewelEVT[CLRCount_Idx].SetJewelType(C_Jewel.JEWEBLITZ_V);
							}
							else{
								c_jewelEVT[CLRCount_Idx].SetJewelType(C_Jewel.JEWEBLITZ_H);
							}
						}
						else
						{
							setJewelMapAttr( row-hasDone, col, C_JewelMap.JEWELSPECIAL_A);
							c_jewelEffect.CreateJewelEffect(CLRCount_Idx);
						}
					}
				}
				else
				{	//進行所有寶石清除更新
					setJewelMapAttr( row-hasDone, col, C_JewelMap.JEWELEFFECT );
				}
				//過程
				hasDone-- ;
			}
			hasDone = hasDoneNum;
			//交換與一般落下特效產生
			int turnType = getJewelMapType(m_turn_r1, col);
			if( hasDone == 4 && C_GameData.g_GameMode != C_ResList.MODE_QUESTION)
			{	
				if(!m_isTurnFlag)
				{
					//未交換產生特效
					while(hasDone != 0)
					{
						CLRCount_Idx = getJewelMapIdx( row-hasDone, col);
						//進行若是落下效果重複則將他▲突變為C
						if(c_jewelEVT[CLRCount_Idx].m_isFallFlag)
						{
							clrJewelMapFlag( row-hasDone , col ,JEWELEFFECT);
							setJewelMapAttr( row-hasDone , col,JEWELSPECIAL_A);
							//effect
							c_jewelEffect.CreateJewelEffect(CLRCount_Idx);
							C_Media.PlaySound(C_Media.FIX_SPEICALA);
							//碰到其他的開關方塊	
							break;
						}
						hasDone--;
					}
				}
				else if(!jewelMapIsFlag(m_turn_r1, col, JEWELSPECIAL_A)
						&& turnType != C_Jewel.JEWEBLITZ_V && turnType != C_Jewel.JEWEBLITZ_H)
				{	//交換產生
					clrJewelMapFlag( m_turn_r1, col ,JEWELEFFECT);
					setJewelMapAttr( m_turn_r1, col,JEWELSPECIAL_A);
					CLRCount_Idx = getJewelMapIdx(m_turn_r1, col);
					c_jewelEffect.CreateJewelEffect(CLRCount_Idx);
					//特效
					C_Media.PlaySound(C_Media.FIX_SPEICALA);
					//碰到其他的開關方塊	
				}
			}
			hasDone = hasDoneNum;
			//交換與一般落下特效產生
			if( hasDone == 5 && C_GameData.g_GameMode != C_ResList.MODE_QUESTION)
			{
				if(!m_isTurnFlag)
				{
					//未交換產生特效
					while(hasDone != 0)
					{
						CLRCount_Idx = getJewelMapIdx( row-hasDone, col);
						//進行若落下效果重複則將他▲突變為B
						if(c_jewelEVT[CLRCount_Idx].m_isFallFlag)
						{
							clrJewelMapFlag( row-hasDone, col,JEWELEFFECT);
							setJewelMapAttr( row-hasDone, col,JEWELSPECIAL_B);
							setJewelMapType( row-hasDone, col,C_Jewel.JEWELSPEC_B);								
							C_Media.PlaySound(C_Media.FIX_SPEICALB);						
							//碰到其他的開關方塊	
							break;
						}
						hasDone--;
					}
				}
				else if(!jewelMapIsFlag(m_turn_r1, col, JEWELSPECIAL_B)
						&& turnType != C_Jewel.JEWEBLITZ_V && turnType != C_Jewel.JEWEBLITZ_H)
				{	//交換產生
					clrJewelMapFlag( m_turn_r1, col,JEWELEFFECT);
					setJewelMapAttr( m_turn_r1, col,JEWELSPECIAL_B);
					setJewelMapType( m_turn_r1, col,C_Jewel.JEWELSPEC_B);
					C_Media.PlaySound(C_Media.FIX_SPEICALB);	
					//碰到其他的開關方塊	
				}
			}
			//總地圖的訊息及效果同位置區別(先發一次"功能-寶石-正式"FLASH)
			//發生普通效果
			switch(m_CountJewelCLRNum)
			{
			case 3:
				c_lib.getMessageMgr().SendMessage(1, C_ResList.MSG_GAMESCORE, Type,
						(m_CountJewelCLRNum|(C_GameData.g_CLRCount<<16)), col,(row-2));	
				break;
			case 4:
				c_lib.getMessageMgr().SendMessage(2, C_ResList.MSG_GAMESCORE, Type,
						(m_CountJewelCLRNum|(C_GameData.g_CLRCount<<16)), col,(row-3));					
				break;
			case 5:
				c_lib.getMessageMgr().SendMessage(3, C_ResList.MSG_GAMESCORE, Type,
						(m_CountJewelCLRNum|(C_GameData.g_CLRCount<<16)), col,(row-4));					
				break;
			}
			m_jewelClrFlag = true;
		}
	}
	/************************************************************************/
	/** 寶石特效(A特效)                                             ======  */
	/************************************************************************/
	public void setJewelSpecial_A(int EVTidx_Row , int EVTidx_Col)
	{
		
		//9個方向的效果產生
		c_jewel.setJewelSpecial_APtr(EVTidx_Row, EVTidx_Col);
		//開始
		int Row_ptr = EVTidx_Row-1;
		// Marks the 3x3 block centred on (EVTidx_Row, EVTidx_Col), centre included, after handing
		// the centre to c_jewel. The top row is visited first (numbered 7 8 9, then 4 5 6, then 1
		// 2 3), and off-board positions fail jewelMapCHKClr_Attr_B. When called from
		// jewelMapCHKIsSpecial_A, the centre already has JEWELEFFECT, so it does not add to
		// m_CountJewelCLRNum; each neighbor newly marked adds one.
		int Col_ptr = EVTidx_Col-1;
		//7
		if(jewelMapCHKClr_Attr_B(Row_ptr, Col_ptr))
		{
			setJewelMapAttr( Row_ptr , Col_ptr ,C_JewelMap.JEWELEFFECT);
		}
		//8
		Col_ptr++;
		if(jewelMapCHKClr_Attr_B(Row_ptr, Col_ptr))
		{
			setJewelMapAttr( Row_ptr , Col_ptr ,C_JewelMap.JEWELEFFECT);
		}
		//9
		Col_ptr++;
		if(jewelMapCHKClr_Attr_B(Row_ptr, Col_ptr))
		{
			setJewelMapAttr( Row_ptr , Col_ptr ,C_JewelMap.JEWELEFFECT);
		}
		//4
		Row_ptr++;
		// Rewinds the column to the left neighbor at the start of each new row.
		Col_ptr = EVTidx_Col - 1;
		if(jewelMapCHKClr_Attr_B(Row_ptr, Col_ptr))
		{
			setJewelMapAttr( Row_ptr , Col_ptr ,C_JewelMap.JEWELEFFECT);
		}
		//5
		Col_ptr++;
		if(jewelMapCHKClr_Attr_B(Row_ptr, Col_ptr))
		{
			setJewelMapAttr( Row_ptr , Col_ptr ,C_JewelMap.JEWELEFFECT);
		}
		//6
		Col_ptr++;
		if(jewelMapCHKClr_Attr_B(Row_ptr, Col_ptr))
		{
			setJewelMapAttr( Row_ptr , Col_ptr ,C_JewelMap.JEWELEFFECT);
		}
		//1
		Row_ptr++;
		Col_ptr = EVTidx_Col - 1;
		if(jewelMapCHKClr_Attr_B(Row_ptr, Col_ptr))
		{
			setJewelMapAttr( Row_ptr , Col_ptr ,C_JewelMap.JEWELEFFECT);
		}
		//2
		Col_ptr++;
		if(jewelMapCHKClr_Attr_B(Row_ptr, Col_ptr))
		{
			setJewelMapAttr( Row_ptr , Col_ptr ,C_JewelMap.JEWELEFFECT);
		}
		//3
		Col_ptr++;
		if(jewelMapCHKClr_Attr_B(Row_ptr, Col_ptr))
		{
			setJewelMapAttr( Row_ptr , Col_ptr ,C_JewelMap.JEWELEFFECT);
		}
	}
	/**************************************************************************/
	/** 進行交換指定寶石效果                                          ======  */
	/**							                                              */
	/**************************************************************************/
	public boolean setJewelMapSelTurn(int Flag , int needFul , int needLess)
	{	
		//假設未設定交換寶石
		m_isTurnFlag = false;
		//查詢2個選取點是否為能交換的可能性??
		if((Flag&C_JewelMap.JEWELTURN_A) == C_JewelMap.JEWELTURN_A)
		{	//尋找所有選取寶石
			// Starts a swap of the two selected cells after clearing m_isTurnFlag. When Flag has
			// TURN_A, it first asks the selection box object to locate two selections and fails if
			// it cannot. With TURN_B, as in the swap-back, the current selection indices are
			// reused. Both cells must hold every bit of needFul and none of needLess, where a
			// needLess of JEWELNULL rejects only a fully empty cell.
			if(!c_jewelSelBox.setTurnSelBoxIdx())
			{
				//未找到二個
				return false;
			}			
		}
		//擁有二個點
		m_turn_r1 = c_jewelSelBoxEVT[m_TurnSelBoxIdx1].m_row;
		// These fields are written before the flag checks below, so they hold the new pair even
		// when the call returns false.
		m_turn_c1 = c_jewelSelBoxEVT[m_TurnSelBoxIdx1].m_col;
		m_TurnJewelIdx1 = getJewelMapIdx(m_turn_r1, m_turn_c1);

		m_turn_r2 = c_jewelSelBoxEVT[m_TurnSelBoxIdx2].m_row;
		m_turn_c2 = c_jewelSelBoxEVT[m_TurnSelBoxIdx2].m_col;
		m_TurnJewelIdx2 = getJewelMapIdx(m_turn_r2, m_turn_c2);
		//所有Flag需要在，除了需要移動之外
		if(!jewelMapEqualFlag(m_turn_r1, m_turn_c1, needFul))	{return false;}
		if(!jewelMapEqualFlag(m_turn_r2, m_turn_c2, needFul))	{return false;}
		//所有Flag需要移除(尚未加入清除)
		if(jewelMapIsFlag(m_turn_r1, m_turn_c1, needLess))	{return false;}
		if(jewelMapIsFlag(m_turn_r2, m_turn_c2, needLess))	{return false;}
		//計算要前往的目標位址
		m_Tar_x1 = getJewelMapPos_X(m_turn_c2)<<16;
		// Fixed-point targets: column 3's x of 143 becomes 143<<16 = 9371648.
		m_Tar_y1 = getJewelMapPos_Y(m_turn_r2)<<16;
		m_Tar_x2 = getJewelMapPos_X(m_turn_c1)<<16;
		m_Tar_y2 = getJewelMapPos_Y(m_turn_r1)<<16;		
		//由上到下
		if(m_turn_c1 == m_turn_c2 && m_turn_r1 == (m_turn_r2+1))
		{	
			//目標上方與目標目前所在的下方個別設定為需要移動
			setJewelMapAttr(m_turn_r1, m_turn_c1, Flag);
			//移動
			c_jewel.setJewelTurnSpeed(m_TurnJewelIdx1, C_Jewel.UDIR);
			//目標上方與目標目前所在的下方個別設定為需要移動
			setJewelMapAttr(m_turn_r2, m_turn_c2, Flag);
			//移動
			c_jewel.setJewelTurnSpeed(m_TurnJewelIdx2, C_Jewel.DDIR);
			// Only an orthogonally adjacent pair matches one of the four cases. Here cell 1 is one
			// row below cell 2, so jewel 1 moves up (UDIR) and jewel 2 moves down, and both cells
			// get Flag. A diagonal or distant pair sets no flags and returns false.
			m_isTurnFlag = true;
		}
		//由下到上
		if(m_turn_c1 == m_turn_c2 && (m_turn_r1+1) == m_turn_r2)
		{
			//目標下方與目標目前所在的下方個別設定為需要移動
			setJewelMapAttr(m_turn_r1, m_turn_c1, Flag);
			//移動
			c_jewel.setJewelTurnSpeed(m_TurnJewelIdx1, C_Jewel.DDIR);
			//目標下方與目標目前所在的下方個別設定為需要移動
			setJewelMapAttr(m_turn_r2, m_turn_c2, Flag);
			//移動
			c_jewel.setJewelTurnSpeed(m_TurnJewelIdx2, C_Jewel.UDIR);
			m_isTurnFlag = true;
		}
		//由右到左
		if(m_turn_c1 == (m_turn_c2+1) && m_turn_r1 == m_turn_r2)
		{
			//目標右方與目標目前所在的下方個別設定為需要移動
			setJewelMapAttr(m_turn_r1, m_turn_c1, Flag);
			//移動
			c_jewel.setJewelTurnSpeed(m_TurnJewelIdx1, C_Jewel.LDIR);
			//目標右方與目標目前所在的下方個別設定為需要移動
			setJewelMapAttr(m_turn_r2, m_turn_c2, Flag);
			//移動
			c_jewel.setJewelTurnSpeed(m_TurnJewelIdx2, C_Jewel.RDIR);
			m_isTurnFlag = true;
		}
		//由左到右
		if((m_turn_c1+1) == m_turn_c2 && m_turn_r1 == m_turn_r2)
		{
			//目標左方與目標目前所在的下方個別設定為需要移動
			setJewelMapAttr(m_turn_r1, m_turn_c1, Flag);
			//移動
			c_jewel.setJewelTurnSpeed(m_TurnJewelIdx1, C_Jewel.RDIR);
			//目標左方與目標目前所在的下方個別設定為需要移動
			setJewelMapAttr(m_turn_r2, m_turn_c2, Flag);
			//移動
			c_jewel.setJewelTurnSpeed(m_TurnJewelIdx2, C_Jewel.LDIR);
			m_isTurnFlag = true;				
		}
		return m_isTurnFlag;
	}
	/************************************************************************/
	/** 地圖寶石項目																***/
	/************************************************************************/
	public void setJewelMapAttr(int r , int c , int Attr)
	{
		// Applies one named attribute to a cell. Attr must be a single constant, because combined
		// masks match no case and are ignored; off-board cells are ignored too. JEWELNULL wipes
		// the whole cell, including its jewel index.
		if(chkJewelValid_row_Col(r, c))
		{
			switch(Attr)
			{
				case JEWELNULL:
					JewelMapBuf[r][c] = JEWELNULL;
				break;
				case JEWELMOVE:
					// Placing and moving exclude each other, so setting one removes the other.
					JewelMapBuf[r][c] &= ~JEWELPUT;
					JewelMapBuf[r][c] |= JEWELMOVE;
				break;			
				case JEWELPUT:
					JewelMapBuf[r][c] &= ~JEWELMOVE;
					JewelMapBuf[r][c] |= JEWELPUT;
				break;
				case JEWELSEL:
					JewelMapBuf[r][c] |= JEWELSEL;
				break;
				case JEWELTURN_A:	//普通
					JewelMapBuf[r][c] &= ~(JEWELTURN_B);
					JewelMapBuf[r][c] |=  JEWELTURN_A;
				break;
				case JEWELTURN_B:	//雙色
					JewelMapBuf[r][c] &= ~(JEWELTURN_A);
					JewelMapBuf[r][c] |=  JEWELTURN_B;
				break;
				case JEWELSPECIAL_A:		//A特效
					JewelMapBuf[r][c] |=  JEWELSPECIAL_A;
				break;
				case JEWELSPECIAL_B: 	//B特效
					JewelMapBuf[r][c] |=  JEWELSPECIAL_B;
				break;
				case JEWELEFFECT:	//收集模式
					// JEWELEFFECT takes effect only once per cell. The first time, it drops the
					// SEL and TURN flags and increments m_CountJewelCLRNum. It also sends
					// MSG_JEWELEFFECT for the cell in question mode, or in special mode for a
					// STONE in the bottom row (r == 7). A later call on an already marked cell
					// does nothing, which keeps overlapping runs from counting a cell twice.
					if( (JewelMapBuf[r][c]&JEWELEFFECT) != JEWELEFFECT )
					{
						//本寶石已經加入配對即刻產生效果
						JewelMapBuf[r][c] &= ~(JEWELTURN_B|JEWELTURN_A|JEWELSEL);
						JewelMapBuf[r][c] |= (Attr);	//消除項目
						//進行單次效果
						m_CountJewelCLRNum++;
						if(C_GameData.g_GameMode == C_ResList.MODE_QUESTION)
						{	//產生個別次數訊息
							int JewelType = getJewelMapType(r, c);
							int JewelIndex = getJewelMapIdx(r, c);
							c_lib.getMessageMgr().SendMessage(0,
									C_ResList.MSG_JEWELEFFECT,
									JewelType,JewelIndex , c,r);	
						}
						if(C_GameData.g_GameMode == C_ResList.MODE_SPECIAL)
						{	//最後一排的指定寶石
							if(getJewelMapType(r, c) == C_Jewel.JEWEL_STONE
								 && r == 7)
							{	//產生個別次數訊息
								int JewelType = getJewelMapType(r, c);
								int JewelIndex = getJewelMapIdx(r, c);
								c_lib.getMessageMgr().SendMessage(0,
										C_ResList.MSG_JEWELEFFECT,
										JewelType,JewelIndex , c,r);		
							}
						}
					}
				break;
				case JEWELQUESTION:
					JewelMapBuf[r][c] |= JEWELQUESTION;
				break;
			}
		}
		
	}
	/************************************************************************/
	/** 判斷是否允許進行交換指定寶石                               返回bool ******/
	/**																	  */
	/************************************************************************/
	public boolean jewelMapIsFlag(int r , int c , int Flag)
	{
		// True when the cell has any bit of Flag; JEWELNULL instead asks whether the cell is
		// completely zero. Off-board positions always give false.
		if(!chkJewelValid_row_Col(r, c))	{return false;}
		switch(Flag)
		{
		case JEWELNULL:
			return (JewelMapBuf[r][c] == JEWELNULL)?true:false;
		default:
			return ((JewelMapBuf[r][c] & Flag) != 0)?true:false;
		}
	}
	/************************************************************************/
	/** 符合Flag                                                    ======  */
	/************************************************************************/
	public boolean jewelMapEqualFlag(int r , int c , int Flag)
	{
		// True only when every bit of Flag is set, so a Flag of 0 always passes. There is no
		// bounds check: an off-board r or c throws ArrayIndexOutOfBoundsException.
		return ((JewelMapBuf[r][c] & Flag) == Flag)?true:false;
	}
	/************************************************************************/
	/** 交換寶石IDX時使用，單獨換寶石位置時                         ======  */
	/**																	  */
	/************************************************************************/
	public void setJewelMapIdx(int r , int c , int Idx)
	{
		// Replaces only the index byte and keeps the flags. Idx must lie in 0..0xFF, since any
		// higher bits would be ORed into the flags.
		JewelMapBuf[r][c] &= ~(JEWELIDX);
		JewelMapBuf[r][c] |= (Idx);		
	}
	/************************************************************************/
	/** 設定寶石種類                                               ============= */
	/************************************************************************/
	public void setJewelMapType(int r, int c, int Type)
	{	//設定當前本地寶石的屬性
		// Changes the type on the jewel object the cell points at, not anything in the map, so the
		// type moves with the jewel when cells are swapped.
		int Idx = getJewelMapIdx( r , c );
		c_jewelEVT[Idx].m_type =  Type;
	}
	/************************************************************************/
	/** 清除寶石種類指定旗標														***/
	/************************************************************************/
	public void clrJewelMapFlag(int r , int c , int Flag)
	{
		// Clears the given bits. Unlike setJewelMapAttr it accepts combined masks, and it has no
		// bounds check.
		JewelMapBuf[r][c] &= ~(Flag);
	}
	/************************************************************************/
	/** 清除寶石項目																***/
	/************************************************************************/
	public void clrJewelMapSelAll()
	{
		for(int j = 0 ;j < 8 ;j++ )
		{
			for(int i = 0 ;i < 8 ;i++ )
			{
				// Drops the selection bit on all 64 cells and leaves the indexes and other flags
				// as they are.
				JewelMapBuf[j][i] &= ~(JEWELSEL);
			}
		}
	}
	/************************************************************************/
	/** 交換陣列資訊時使用(動畫演示一半時)                   				             ******/
	/************************************************************************/
	private void jewelMapChangeVal(int turn_r1, int turn_c1, int turn_r2, int turn_c2)
	{
		//移動完畢時將二份所有資料儲存
		int Temp = JewelMapBuf[turn_r1][turn_c1];
		// Swaps the whole cell values, index byte and flags together, so each jewel keeps its
		// flags as it changes cells. Each jewel's m_row/m_col is then rewritten from the cell it
		// now occupies, so object and map agree.
		JewelMapBuf[turn_r1][turn_c1] = JewelMapBuf[turn_r2][turn_c2];
		JewelMapBuf[turn_r2][turn_c2] = Temp;
		//寶石更新
		int Idx = getJewelMapIdx(turn_r1,turn_c1);
		c_jewelEVT[Idx].m_row = turn_r1;
		c_jewelEVT[Idx].m_col = turn_c1;
		//因寶石更新之所以第一個更新是因為防止寶石與地圖資料不對等
		Idx = getJewelMapIdx(turn_r2,turn_c2);
		c_jewelEVT[Idx].m_row = turn_r2;
		c_jewelEVT[Idx].m_col = turn_c2;
	}
	/************************************************************************/
	/** 取得地圖資料(底層值)                                         ======  */
	/************************************************************************/
	public int getJewelMap(int r , int c)
	{
		// Raw cell value (index plus flags), or Error for an off-board position.
		return (!chkJewelValid_row_Col(r,c))?Error:JewelMapBuf[r][c];
	}
	/************************************************************************/
	/** 取得地圖寶石種類屬性                                            ======  */
	/***********************************************************************/
	public int getJewelMapType(int r , int c)
	{
		if(!chkJewelValid_row_Col(r,c))	{return Error;}
		int Idx = getJewelMapIdx(r , c);
		// Error for off-board positions; otherwise the type of the jewel object the cell indexes.
		return c_jewelEVT[Idx].m_type;
	}
	/************************************************************************/
	/** 取得地圖寶石Idx                                             ======  */
	/***********************************************************************/
	public int getJewelMapIdx(int r , int c)
	{
		// An empty cell yields index 0, so callers that need an occupied cell check JEWELPUT
		// first, as jewelMapCHKClr_Attr_A does.
		return (!chkJewelValid_row_Col(r,c))?Error:(JewelMapBuf[r][c]&JEWELIDX);
	}
	/************************************************************************/
	/** 取得地圖寶石座標(COL)                                         ======  */
	/************************************************************************/
	public int getJewelMapPos_X(int c)
	{
		// Pixel x of column c, taken from row 0 of JewelMapPos since every row shares it; c = 2
		// gives 107. Error when c is off-board.
		return (!chkJewelValid_row_Col(0,c))?Error:JewelMapPos[0][c][0];
	}
	/************************************************************************/
	/** 取得地圖寶石座標(ROW)                                          ======  */
	/************************************************************************/
	public int  getJewelMapPos_Y(int r)
	{
		// Pixel y of row r, e.g. r = 4 gives 306; Error when r is off-board.
		return (!chkJewelValid_row_Col(r,0))?Error:JewelMapPos[r][0][1];
	}
	/************************************************************************/
	/** 取得地圖寶石座標(ROW)                                          ======  */
	/**取得正常ROW					                                     ======  */
	public int getJewelMapPos_Row(int YVal)
	{
		// Maps a pixel y back to a row: a row matches within half a cell (18) of its centre.
		// Neighboring ranges share their edge, and the upper row wins because it is checked first:
		// y = 180 lies in both 144..180 and 180..216 and yields row 0. Returns Error outside
		// 144..432.
		int WH = JEWEL_H/2;
		for(int row = 0 ;row < JEWEL_R ; row++)
		{
			if(YVal >= JewelMapPos[row][0][1] - WH &&
					  YVal <= JewelMapPos[row][0][1] + WH)
			{
				return row;
			}
		}
		return Error;
	}
	/************************************************************************/
	/** 取得地圖寶石座標(COL)                                          ======  */
	/**取得正常COL					                                     ======  */
	public int getJewelMapPos_Col(int XVal)
	{
		// Same mapping for x, using JEWEL_H as the width (both are 36): x = 100 lies within column
		// 2's range 89..125 and yields 2. Returns Error outside 17..305.
		int WH = JEWEL_H/2;
		for(int col = 0 ;col < JEWEL_C ; col++)
		{
			if(XVal >= JewelMapPos[0][col][0] - WH &&
					  XVal <= JewelMapPos[0][col][0] + WH)
			{
				return col;
			}
		}
		return Error;
	}
	/************************************************************************/
	/** 取得地圖寶石座標(ctrl)                                       ======  */
	/************************************************************************/
	public int getJewelCtrl(int r , int c)
	{
		if(!chkJewelValid_row_Col(r,c))	{return Error;}
		int Idx = getJewelMapIdx(r , c);
		// Ctrl of the jewel in the cell, or Error for an off-board position.
		return c_jewelEVT[Idx].EVT.Ctrl;
	}
	/************************************************************************/
	/** 需要有此旗標且不能有此旗標                                                  ******/
	/** need needFul                                                               ======  */
	/** not needLess                                                               ======  */
	/************************************************************************/
	public boolean chkJewelMapFlag(int r , int c , int needFul , int needLess)
	{
		// True when the cell is on the board, holds every bit of needFul and none of needLess; a
		// needLess of JEWELNULL fails only for a fully empty cell.
		if( !chkJewelValid_row_Col(r,c) ) {return false;}
		if( !jewelMapEqualFlag(r, c, needFul) ) {return false;}
		return jewelMapIsFlag(r, c, needLess) ?  false : true;
	}
	/************************************************************************/
	/** 判斷是否為有效寶石位置                                                     ======  */
	/**											                                         */
	/************************************************************************/
	public boolean chkJewelValid_row_Col(int r , int c)
	{
		// Valid rows and columns are 0..7.
		return (r >= 0 && c >= 0 && r < JEWEL_R && c < JEWEL_C )?true:false;
	}
}
