/*
 * Maps each sound number to a resource id, an on/off switch and a playback channel through three
 * parallel tables indexed by that number, and plays sounds through the engine's media manager held
 * in the static c_lib. The constructor must run before Initialize, which preloads every resource
 * up to the 0xffff sentinel. During a frame, game code raises request bits with SetMediaCrl.
 * MediaContrl then plays each flagged sound once and clears all bits, so several requests before
 * one MediaContrl call collapse into one playback.
 */
package com.solvivel.a28;

import oms.GameEngine.C_Lib;
import oms.GameEngine.MediaManager;

public class C_Media {
	/******************************************************************************************
	 * 宣告音效資源
	 *******************************************************************************************/
	private static C_Lib c_lib;
	//背景音樂使用的音效聲道
	public static final int BGM_MUSICCHANNEL=0;
	//音效編號與音效旗標
	public static final int FIX_XTOUCH=0;
	/**
	 * Sound numbers index the three parallel tables, while the _F constants are separate bit flags
	 * for m_FIXControl; several share a value with a sound number (FIX_NOTE_F and FIX_NOTE00 are
	 * both 1) but live in a different space.
	 */
	public static final int FIX_SELECT=9;
	public static final int FIX_NOTE00=1;
	public static final int FIX_NOTE_F=1;
	public static final int FIX_SELECT_F=8;
	public static final int FIX_NOTE01=2;
	public static final int FIX_BTNSEL_F=2;
	public static final int FIX_NOTE02=3;
	public static final int FIX_NOTE03=4;
	public static final int FIX_FALL_F=4;
	public static final int FIX_NOTE04=5;
	public static final int FIX_NOTE05=6;
	public static final int FIX_BTNSEL=7;
	public static final int FIX_FALL=8;
	public static final int FIX_SHAKE=10;
	public static final int FIX_SHAKE_F=16;
	public static final int FIX_EXPLODEA=11;
	public static final int FIX_EXPLODEA_F=32;
	public static final int FIX_EXPLODEB=12;
	public static final int FIX_TRANS=13;
	public static final int FIX_SPEICALA=14;
	public static final int FIX_SPEICALB=15;
	public static final int FIX_WIN=16;
	public static final int FIX_LOSE=17;
	public static final int FIX_LEVEL=18;
	public static final int FIX_NOCLR=19;
	public static final int FIX_PRISE=20;
	public static final int FIX_ELECTRIC=21;
	public static final int FIX_MAX=22;
	//音效旗標
	public static int		m_FIXControl=0;
	
	
	//音效池
	public static final int[]	SoundResIDTBL =
		/******************************************************************************************
		 *宣告音效資源,以0xffff結尾
		 ******************************************************************************************/
	{
		R.raw.fix_xtouch,
		R.raw.fix_note00,
		R.raw.fix_note01,
		R.raw.fix_note02,
		R.raw.fix_note03,
		R.raw.fix_note04,
		R.raw.fix_note05,
		R.raw.fix_btn00,
		R.raw.fix_fall,
		R.raw.fix_select,
		R.raw.fix_shake,
		R.raw.fix_explodea,
		R.raw.fix_explodeb,
		R.raw.fix_trans,
		R.raw.fix_speicala,
		R.raw.fix_speicalb,
		R.raw.fix_win,
		R.raw.fix_lose,
		R.raw.fix_level,
		R.raw.fix_noclr,
		R.raw.fix_prise,
		R.raw.fix_electric,
		0xffff,
		
	};
	public static final boolean[]	SoundPlayMode =
		/******************************************************************************************
		 *音效是否可播放
		 *true=播放
		 *false=不播放
		 ******************************************************************************************/
	{
		true,true,true,true,
		true,true,true,true,true,true,
		true,true,true,true,true,true,
		true,true,true,true,true,true,
		true,true,true,
	};
	/**
	 * Sounds on the same channel cut each other off: numbers 7, 8 and 9 (button, fall, select) all
	 * use channel 7, and 16 to 19 share channel 12.
	 */
	public static final int[]	SoundPlayChannel =
	{
		/******************************************************************************************      
		 *定義音效播放聲道,音效為PlaySoundMode=true,但使用同一個聲道時
		 *,播放最新的一個聲音會將前一個聲音蓋掉
		 ******************************************************************************************/
		0,1,2,3,4,5,6,7,7,7,8,9,9,10,11,11,12,12,12,12,13,14,0,0,0
		
	};
	
	public C_Media(C_Lib clib) {
		c_lib = clib;
	}

	public static void Initialize() {
		/******************************************************************************************
		 *預先載入所有音效資源
		 ******************************************************************************************/
		int i = 0;
		while (SoundResIDTBL[i] != 0xffff)
			c_lib.getMediaManager().addSound(SoundResIDTBL[i++]);
	}

	public static void InitMedia() {
		m_FIXControl = 0;
	}

	public static void StopAllSound() {
		/******************************************************************************************
		 *停止所有音效
		 ******************************************************************************************/
		for (int i=0;SoundResIDTBL[i]!=0xffff;i++)
			  c_lib.getMediaManager().soundStop(SoundResIDTBL[i]);
		
	}
	/**
	 * The argument is a sound number such as FIX_BTNSEL, not a resource id; it indexes all three
	 * tables, and the sound plays only when its SoundPlayMode entry is true.
	 */
	public static void PlaySound(int SoundResID) {
		/******************************************************************************************
		 *依照音效播放旗標去決定是否播放音效
		 ******************************************************************************************/
		if (SoundPlayMode[SoundResID]) {
			c_lib.getMediaManager().CH_SoundPlay(SoundPlayChannel[SoundResID],SoundResIDTBL[SoundResID]);
		}
	}
	public static void SetMediaCrl(int fix_Flag) {
		m_FIXControl |= fix_Flag;
	}

	public static void MediaContrl() {
		if ((m_FIXControl & FIX_EXPLODEA_F) == FIX_EXPLODEA_F) {
			PlaySound(FIX_EXPLODEA);
			// An explosion in the same frame suppresses the note sound.
			m_FIXControl &= ~FIX_NOTE_F;
		}
		if ((m_FIXControl & FIX_NOTE_F) == FIX_NOTE_F) {
			// Rotates among the first three note sounds by clear count: g_CLRCount 5 gives 5 % 3 =
			// 2, so sound 1 + 2 = 3 (FIX_NOTE02) plays.
			PlaySound(FIX_NOTE00 + (C_GameData.g_CLRCount % 3));
		}
		if ((m_FIXControl & FIX_BTNSEL_F) == FIX_BTNSEL_F)
			PlaySound(FIX_BTNSEL);
		
		if ((m_FIXControl & FIX_FALL_F) == FIX_FALL_F)
			PlaySound(FIX_FALL);
		
		// Clears every bit, including ones this method never tests, so each request lasts one
		// call.
		m_FIXControl = 0;
		// While the game is running with the shake flag set, the shake sound repeats every 12
		// frames, at nVBLCount 0, 12, 24 and so on.
		if (C_GameData.g_GameState == C_ResList.STATE_RUNNING 
					&& C_GameData.g_isJewelShake && (c_lib.nVBLCount % 12) == 0)
			PlaySound(FIX_SHAKE);
		
	}
}
