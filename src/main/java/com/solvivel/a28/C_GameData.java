package com.solvivel.a28;

import java.util.Random;

/**
 * Global game state shared by every screen through static fields; nothing here resets them, so
 * callers must set them before use.
 */
public class C_GameData 
{
	////////////////////////////////////////////////////////////////////////
	////////////////   欄位宣告區
	////////////////////////////////////////////////////////////////////////
	
	/*觸控點位置資料*/
	public static int g_Touch_X = 0;								//觸控點X
	public static int g_Touch_Y = 0;								//觸控點Y
	/**
	 * Touch position converted to a board row and column; CreateJewelSelBox indexes the map with
	 * these, so they must be in range.
	 */
	public static int g_Touch_R = 0;								//觸控點列
	public static int g_Touch_C = 0;								//觸控點欄
	
	/*亂數變數*/
	public final static Random m_random = new Random();				//RAM亂數產生器
	
	/*遊戲系統資料*/
	//讀圖管理
	public static boolean g_isLoadRes = false;						//是否重新讀取資料
	//音效系統
	public static boolean g_SoundStatus = true;						//紀錄遊戲音效狀態
	public static boolean g_MusicStatus = true;						//紀錄遊戲音樂狀態
	//進度狀態
	public static boolean g_isContinue = false;						//是否繼續遊戲
	public static boolean g_isGameFree = true;						//是否過關
	public static int g_GameMode = 0;								//紀錄目前遊戲模式
	public static int g_GameStage = 0;								//紀錄目前遊戲關卡
	public static int g_GameState = 0;								//紀錄目前遊戲狀態
	public static int g_PreGameMode = 0;							//紀錄之前遊戲模式
	//回合狀態
	public static int g_GameSocre = 0;								//紀錄目前遊戲點數
	public static int g_PriseSocre = 0;								//紀錄獎勵點數
	
	public static int g_CLRCount = 0;								//紀錄連鎖次數
	public static int g_PreBTNSel = 0;								//紀錄按鈕選項
	//行動狀態
 	public static int g_PreVBLCount = 0;							//紀錄上次執行貪步
	public static boolean g_isInput = true;							//是否可進行輸入
	public static int g_TouchFlag = 0;								//紀錄觸控狀態
	
	/*遊戲機制資料*/
	//寶石
	public static boolean g_isJewelShake = false;					//不破壞任何寶石狀態器				
	/**
	 * Read by other classes; no value range is enforced here.
	 */
	public static int g_LuckJewel = 0;								//紀錄對手幸運寶石索引
	public static int g_MakeJewelIdx = 0;							//紀錄播放音效索引
	//特殊能量
	public static int g_SpecStone_CurNum = 0;						//紀錄自己特殊能量值
	public static int g_SpecStone_MAXNum = 0;						//紀錄自己特殊能量最大值
}
