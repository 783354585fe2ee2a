/*
 * Runs the jewels of an 8×8 board as a pool of 72 animated sprite events that share one
 * C_JewelMap, which holds per-cell flags and the pool slot that owns each cell. The instance set
 * up by InitJewelOBJ acts as the controller: it spawns jewels, handles touches, starts swaps,
 * fires blitz jewels and checks for a stuck board. EVTRUN on each pooled jewel runs its own fall,
 * shake and clear steps every frame. Callers never set a jewel's state directly; jewelCHKCtrl
 * derives Ctrl each frame from its cell's map flags, and the sprite frames are then picked by type
 * and Ctrl. Positions are 16.16 fixed point, so pixel values are shifted by 16.
 */
package com.solvivel.a28;

import java.util.Random;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

/**
 * 寶石類別
 */

public class C_Jewel extends GameEvent {
	//==== CTRL_Define ====
	public static final int CTRLNORMAL		=0;
	/**
	 * Ctrl values, CTRLNORMAL above included, double as row indices into each type's ACT table;
	 * CTRLBLINK (4) is never assigned to Ctrl in this class and is only read by JewelBlinkCtrl to
	 * index the blink row.
	 */
	public static final int CTRLSEL			=1;
	public static final int CTRLTURN	  =2;
	public static final int CTRLEFFECT  =3;
	public static final int CTRLBLINK 	=4;
	//==== Jewel_Style ====
	public static final int JEWELTYPE_A     	 =1;
	/**
	 * Base types 1–8 fit in the low four bits kept by JEWELTYPE. Values 9–14 are stone, empty,
	 * hidden, special B and the two blitz kinds. JEWELMAXTYPE limits task-mode draws to 1–7.
	 */
	public static final int JEWELTYPE_B     	 =2;
	public static final int JEWELTYPE_C        =3;
	public static final int JEWELTYPE_D        =4;
	public static final int JEWELTYPE_E        =5;
	public static final int JEWELTYPE_F        =6;
	public static final int JEWELTYPE_G        =7;
	public static final int JEWELTYPE_H        =8;
	public static final int JEWEL_STONE        =9;
	public static final int JEWEL_EMPTY        =10;
	public static final int JEWELHIDDEN        =11;
	public static final int JEWELSPEC_B        =12;
	public static final int JEWEBLITZ_V        =13;
	public static final int JEWEBLITZ_H        =14;
	public static final int JEWELMAXTYPE       =7;
	
	/**
	 * Each value is JEWELSPECIAL_A (0x4000) OR'd with a base type, so masking with JEWELTYPE gives
	 * the plain type back, e.g. 0x4003 & 0xf = 3.
	 */
	public static final int JEWELTYPETA        =0x4001;
	public static final int JEWELTYPETB        =0x4002;
	public static final int JEWELTYPETC        =0x4003;	
	public static final int JEWELTYPETD        =0x4004;	
	public static final int JEWELTYPETE        =0x4005;	
	public static final int JEWELTYPETF        =0x4006;	
	public static final int JEWELTYPETG        =0x4007;	
	public static final int JEWELTYPETH        =0x4008;
	
	/**
	 * One static generator is shared by every jewel for shake offsets, blink picks and new jewel
	 * types.
	 */
	public static final Random m_random=new Random();
	//==== Jewel_Sprite_a ====
	private static final int []JewelSprite_A_0={
		R.drawable.act_jewel00,
	};
	
	/**
	 * Four-frame cycle that goes out and back (01, 02, 03, 02), so looping it never jumps from the
	 * last image to the first.
	 */
	private static final int []JewelSprite_A_1={		
		R.drawable.act_jewel01,
		R.drawable.act_jewel02,
		R.drawable.act_jewel03,
		R.drawable.act_jewel02,
	};

	/**
	 * Sixteen frames: the still image twice, then the 14 clear frames that every base type shares.
	 */
	private static final int []JewelSprite_A_3={
		R.drawable.act_jewel00,
		R.drawable.act_jewel00,
		R.drawable.act_jewelclr00,
		R.drawable.act_jewelclr01,
		R.drawable.act_jewelclr02,
		R.drawable.act_jewelclr03,
		R.drawable.act_jewelclr04,
		R.drawable.act_jewelclr05,
		R.drawable.act_jewelclr06,
		R.drawable.act_jewelclr07,
		R.drawable.act_jewelclr08,
		R.drawable.act_jewelclr09,
		R.drawable.act_jewelclr0a,
		R.drawable.act_jewelclr0b,
		R.drawable.act_jewelclr0c,
		R.drawable.act_jewelclr0d,
	};
	//==== Jewel_Sprite_b ====
	private static final int []JewelSprite_B_0={
		R.drawable.act_jewel04,
	};
	
	/**
	 * The B–G and stone tables follow the A layout, each with its own still and cycle images and
	 * the same shared clear frames.
	 */
	private static final int []JewelSprite_B_1={		
		R.drawable.act_jewel05,
		R.drawable.act_jewel06,
		R.drawable.act_jewel07,
		R.drawable.act_jewel06,
	};
	
	private static final int []JewelSprite_B_3={
		R.drawable.act_jewel04,
		R.drawable.act_jewel04,
		R.drawable.act_jewelclr00,
		R.drawable.act_jewelclr01,
		R.drawable.act_jewelclr02,
		R.drawable.act_jewelclr03,
		R.drawable.act_jewelclr04,
		R.drawable.act_jewelclr05,
		R.drawable.act_jewelclr06,
		R.drawable.act_jewelclr07,
		R.drawable.act_jewelclr08,
		R.drawable.act_jewelclr09,
		R.drawable.act_jewelclr0a,
		R.drawable.act_jewelclr0b,
		R.drawable.act_jewelclr0c,
		R.drawable.act_jewelclr0d,
	};	
	//==== Jewel_Sprite_c ====
	private static final int []JewelSprite_C_0={
		R.drawable.act_jewel08,
	};
	
	private static final int []JewelSprite_C_1={		
		R.drawable.act_jewel09,
		R.drawable.act_jewel0a,
		R.drawable.act_jewel0b,
		R.drawable.act_jewel0a,
	};
	
	private static final int []JewelSprite_C_3={
		R.drawable.act_jewel08,
		R.drawable.act_jewel08,
		R.drawable.act_jewelclr00,
		R.drawable.act_jewelclr01,
		R.drawable.act_jewelclr02,
		R.drawable.act_jewelclr03,
		R.drawable.act_jewelclr04,
		R.drawable.act_jewelclr05,
		R.drawable.act_jewelclr06,
		R.drawable.act_jewelclr07,
		R.drawable.act_jewelclr08,
		R.drawable.act_jewelclr09,
		R.drawable.act_jewelclr0a,
		R.drawable.act_jewelclr0b,
		R.drawable.act_jewelclr0c,
		R.drawable.act_jewelclr0d,
	};
	//==== Jewel_Sprite_d ====
	private static final int []JewelSprite_D_0={
		R.drawable.act_jewel0c,
	};
	
	private static final int []JewelSprite_D_1={		
		R.drawable.act_jewel0d,
		R.drawable.act_jewel0e,
		R.drawable.act_jewel0f,
		R.drawable.act_jewel0e,
	};
	
	private static final int []JewelSprite_D_3={
		R.drawable.act_jewel0c,
		R.drawable.act_jewel0c,
		R.drawable.act_jewelclr00,
		R.drawable.act_jewelclr01,
		R.drawable.act_jewelclr02,
		R.drawable.act_jewelclr03,
		R.drawable.act_jewelclr04,
		R.drawable.act_jewelclr05,
		R.drawable.act_jewelclr06,
		R.drawable.act_jewelclr07,
		R.drawable.act_jewelclr08,
		R.drawable.act_jewelclr09,
		R.drawable.act_jewelclr0a,
		R.drawable.act_jewelclr0b,
		R.drawable.act_jewelclr0c,
		R.drawable.act_jewelclr0d,
	};
	//==== Jewel_Sprite_e ====
	private static final int []JewelSprite_E_0={
		R.drawable.act_jewel10,
	};
	
	private static final int []JewelSprite_E_1={		
		R.drawable.act_jewel11,
		R.drawable.act_jewel12,
		R.drawable.act_jewel13,
		R.drawable.act_jewel12,
	};
	
	private static final int []JewelSprite_E_3={
		R.drawable.act_jewel10,
		R.drawable.act_jewel10,
		R.drawable.act_jewelclr00,
		R.drawable.act_jewelclr01,
		R.drawable.act_jewelclr02,
		R.drawable.act_jewelclr03,
		R.drawable.act_jewelclr04,
		R.drawable.act_jewelclr05,
		R.drawable.act_jewelclr06,
		R.drawable.act_jewelclr07,
		R.drawable.act_jewelclr08,
		R.drawable.act_jewelclr09,
		R.drawable.act_jewelclr0a,
		R.drawable.act_jewelclr0b,
		R.drawable.act_jewelclr0c,
		R.drawable.act_jewelclr0d,
	};
	
	//==== Jewel_Sprite_f ====
	private static final int []JewelSprite_F_0={
		R.drawable.act_jewel14,
	};
	
	private static final int []JewelSprite_F_1={		
		R.drawable.act_jewel15,
		R.drawable.act_jewel16,
		R.drawable.act_jewel17,
		R.drawable.act_jewel16,
	};
	
	private static final int []JewelSprite_F_3={
		R.drawable.act_jewel14,
		R.drawable.act_jewel14,
		R.drawable.act_jewelclr00,
		R.drawable.act_jewelclr01,
		R.drawable.act_jewelclr02,
		R.drawable.act_jewelclr03,
		R.drawable.act_jewelclr04,
		R.drawable.act_jewelclr05,
		R.drawable.act_jewelclr06,
		R.drawable.act_jewelclr07,
		R.drawable.act_jewelclr08,
		R.drawable.act_jewelclr09,
		R.drawable.act_jewelclr0a,
		R.drawable.act_jewelclr0b,
		R.drawable.act_jewelclr0c,
		R.drawable.act_jewelclr0d,
	};
	
	//==== Jewel_Sprite_g ====
	private static final int []JewelSprite_G_0={
		R.drawable.act_jewel18,
	};
	
	private static final int []JewelSprite_G_1={		
		R.drawable.act_jewel19,
		R.drawable.act_jewel1a,
		R.drawable.act_jewel1b,
		R.drawable.act_jewel1a,
	};
	
	private static final int []JewelSprite_G_3={
		R.drawable.act_jewel18,
		R.drawable.act_jewel18,
		R.drawable.act_jewelclr00,
		R.drawable.act_jewelclr01,
		R.drawable.act_jewelclr02,
		R.drawable.act_jewelclr03,
		R.drawable.act_jewelclr04,
		R.drawable.act_jewelclr05,
		R.drawable.act_jewelclr06,
		R.drawable.act_jewelclr07,
		R.drawable.act_jewelclr08,
		R.drawable.act_jewelclr09,
		R.drawable.act_jewelclr0a,
		R.drawable.act_jewelclr0b,
		R.drawable.act_jewelclr0c,
		R.drawable.act_jewelclr0d,
	};
	
	//==== Jewel_Sprite_Stone ====
	private static final int []JewelSprite_Stone_0={
		R.drawable.act_jewel1c,
	};
	
	private static final int []JewelSprite_Stone_1={		
		R.drawable.act_jewel1d,
		R.drawable.act_jewel1e,
		R.drawable.act_jewel1f,
		R.drawable.act_jewel1e,
	};
	
	private static final int []JewelSprite_Stone_3={
		R.drawable.act_jewel1c,
		R.drawable.act_jewel1c,
		R.drawable.act_jewelclr00,
		R.drawable.act_jewelclr01,
		R.drawable.act_jewelclr02,
		R.drawable.act_jewelclr03,
		R.drawable.act_jewelclr04,
		R.drawable.act_jewelclr05,
		R.drawable.act_jewelclr06,
		R.drawable.act_jewelclr07,
		R.drawable.act_jewelclr08,
		R.drawable.act_jewelclr09,
		R.drawable.act_jewelclr0a,
		R.drawable.act_jewelclr0b,
		R.drawable.act_jewelclr0c,
		R.drawable.act_jewelclr0d,
	};
	
	//==== Jewel_Sprite_SpecB ====
	private static final int []JewelSprite_SpecB_0={
		R.drawable.act_jewel_t00,
		R.drawable.act_jewel_t01,
		R.drawable.act_jewel_t02,
		R.drawable.act_jewel_t03,
		R.drawable.act_jewel_t04,
		R.drawable.act_jewel_t05,
		R.drawable.act_jewel_t06,
		R.drawable.act_jewel_t07,
		R.drawable.act_jewel_t08,
		R.drawable.act_jewel_t09,
		R.drawable.act_jewel_t0a,
		R.drawable.act_jewel_t0b,
		R.drawable.act_jewel_t0c,
	};
	
	/**
	 * Same 13 frames as SpecB_0; JewelFRMCtrl sets MaxFRM to 13 for this type in the normal,
	 * selected and swap states.
	 */
	private static final int []JewelSprite_SpecB_1={		
		R.drawable.act_jewel_t00,
		R.drawable.act_jewel_t01,
		R.drawable.act_jewel_t02,
		R.drawable.act_jewel_t03,
		R.drawable.act_jewel_t04,
		R.drawable.act_jewel_t05,
		R.drawable.act_jewel_t06,
		R.drawable.act_jewel_t07,
		R.drawable.act_jewel_t08,
		R.drawable.act_jewel_t09,
		R.drawable.act_jewel_t0a,
		R.drawable.act_jewel_t0b,
		R.drawable.act_jewel_t0c,
	};
	
	private static final int []JewelSprite_SpecB_3={
		R.drawable.act_jewel_t00,
		R.drawable.act_jewel_t00,
		R.drawable.act_jewelclr00,
		R.drawable.act_jewelclr01,
		R.drawable.act_jewelclr02,
		R.drawable.act_jewelclr03,
		R.drawable.act_jewelclr04,
		R.drawable.act_jewelclr05,
		R.drawable.act_jewelclr06,
		R.drawable.act_jewelclr07,
		R.drawable.act_jewelclr08,
		R.drawable.act_jewelclr09,
		R.drawable.act_jewelclr0a,
		R.drawable.act_jewelclr0b,
		R.drawable.act_jewelclr0c,
		R.drawable.act_jewelclr0d,
	};
	//==== Jewel_Sprite_Hidden ====
	private static final int []JewelSprite_Hide_0=new int[1];
	
	/**
	 * The hidden-jewel tables are zero-filled arrays of length 1, 6 and 16, so each state row has
	 * a frame slot to read.
	 */
	private static final int []JewelSprite_Hide_1=new int[6];
	
	private static final int []JewelSprite_Hide_3=new int[16];
	
	//==== Jewel_Sprite_Blitz ====
	private static final int []JewelSprite_BlitzH_0={
		R.drawable.act_blitz00,
		R.drawable.act_blitz01,
		R.drawable.act_blitz02,
		R.drawable.act_blitz03,
		R.drawable.act_blitz04,
		R.drawable.act_blitz05,
		R.drawable.act_blitz06,
		R.drawable.act_blitz07,
		R.drawable.act_blitz08,
		R.drawable.act_blitz09,
		R.drawable.act_blitz0a,
	};
	
	private static final int []JewelSprite_BlitzH_1={		
		R.drawable.act_blitz00,
		R.drawable.act_blitz01,
		R.drawable.act_blitz02,
		R.drawable.act_blitz03,
		R.drawable.act_blitz04,
		R.drawable.act_blitz05,
		R.drawable.act_blitz06,
		R.drawable.act_blitz07,
		R.drawable.act_blitz08,
		R.drawable.act_blitz09,
		R.drawable.act_blitz0a,
	};
	
	/**
	 * The four horizontal frames are repeated four times to reach 16 entries, the same length as
	 * the other clear rows.
	 */
	private static final int []JewelSprite_BlitzH_3={
		R.drawable.act_blitz_h00,
		R.drawable.act_blitz_h01,
		R.drawable.act_blitz_h02,
		R.drawable.act_blitz_h03,
		R.drawable.act_blitz_h00,
		R.drawable.act_blitz_h01,
		R.drawable.act_blitz_h02,
		R.drawable.act_blitz_h03,
		R.drawable.act_blitz_h00,
		R.drawable.act_blitz_h01,
		R.drawable.act_blitz_h02,
		R.drawable.act_blitz_h03,
		R.drawable.act_blitz_h00,
		R.drawable.act_blitz_h01,
		R.drawable.act_blitz_h02,
		R.drawable.act_blitz_h03,
	};
		
	private static final int []JewelSprite_BlitzV_0={
		R.drawable.act_blitz0b,
		R.drawable.act_blitz0c,
		R.drawable.act_blitz0d,
		R.drawable.act_blitz0e,
		R.drawable.act_blitz0f,
		R.drawable.act_blitz10,
		R.drawable.act_blitz11,
		R.drawable.act_blitz12,
		R.drawable.act_blitz13,
		R.drawable.act_blitz14,
		R.drawable.act_blitz15,
	};
	
	private static final int []JewelSprite_BlitzV_1={		
		R.drawable.act_blitz0b,
		R.drawable.act_blitz0c,
		R.drawable.act_blitz0d,
		R.drawable.act_blitz0e,
		R.drawable.act_blitz0f,
		R.drawable.act_blitz10,
		R.drawable.act_blitz11,
		R.drawable.act_blitz12,
		R.drawable.act_blitz13,
		R.drawable.act_blitz14,
		R.drawable.act_blitz15,
	};
	
	private static final int []JewelSprite_BlitzV_3={
	  R.drawable.act_blitz_v00,
	  R.drawable.act_blitz_v01,
	  R.drawable.act_blitz_v02,
	  R.drawable.act_blitz_v03,
	  R.drawable.act_blitz_v00,
	  R.drawable.act_blitz_v01,
	  R.drawable.act_blitz_v02,
	  R.drawable.act_blitz_v03,
	  R.drawable.act_blitz_v00,
	  R.drawable.act_blitz_v01,
	  R.drawable.act_blitz_v02,
	  R.drawable.act_blitz_v03,
	  R.drawable.act_blitz_v00,
	  R.drawable.act_blitz_v01,
	  R.drawable.act_blitz_v02,
	  R.drawable.act_blitz_v03,
	};
	
	/**
	 * Twelve effect frames used by the special-A clear once setJewelSpecial_APtr swaps them in.
	 */
	private static final int []JewelEffect_A_3={
		R.drawable.act_effectb00,
		R.drawable.act_effectb01,
		R.drawable.act_effectb02,
		R.drawable.act_effectb03,
		R.drawable.act_effectb04,
		R.drawable.act_effectb05,
		R.drawable.act_effectb06,
		R.drawable.act_effectb07,
		R.drawable.act_effectb08,
		R.drawable.act_effectb09,
		R.drawable.act_effectb0a,
		R.drawable.act_effectb0b,
	};
	
	//==== Jewel_ACT ====
	private static final int [][]JewelSprite_AACT={
		JewelSprite_A_0,
		JewelSprite_A_1,
		JewelSprite_A_0,
		JewelSprite_A_3,
		JewelSprite_A_1,
	};
	
	/**
	 * Row order matches Ctrl: 0 still, 1 cycle, 2 still again for a swap, 3 clear, 4 the cycle
	 * reused as the blink row.
	 */
	private static final int [][]JewelSprite_BACT={
		JewelSprite_B_0,
		JewelSprite_B_1,
		JewelSprite_B_0,
		JewelSprite_B_3,
		JewelSprite_B_1,
	};
	
	private static final int [][]JewelSprite_CACT={
		JewelSprite_C_0,
		JewelSprite_C_1,
		JewelSprite_C_0,
		JewelSprite_C_3,
		JewelSprite_C_1,
	};
	
	private static final int [][]JewelSprite_DACT={
		JewelSprite_D_0,
		JewelSprite_D_1,
		JewelSprite_D_0,
		JewelSprite_D_3,
		JewelSprite_D_1,
	};
	
	private static final int [][]JewelSprite_EACT={
		JewelSprite_E_0,
		JewelSprite_E_1,
		JewelSprite_E_0,
		JewelSprite_E_3,
		JewelSprite_E_1,
	};
	
	private static final int [][]JewelSprite_FACT={
		JewelSprite_F_0,
		JewelSprite_F_1,
		JewelSprite_F_0,
		JewelSprite_F_3,
		JewelSprite_F_1,
	};
	
	private static final int [][]JewelSprite_GACT={
		JewelSprite_G_0,
		JewelSprite_G_1,
		JewelSprite_G_0,
		JewelSprite_G_3,
		JewelSprite_G_1,
	};
	
	private static final int [][]JewelSprite_StoneACT={
		JewelSprite_Stone_0,
		JewelSprite_Stone_1,
		JewelSprite_Stone_0,
		JewelSprite_Stone_3,
		JewelSprite_Stone_1,
	};
	
	private static final int [][]JewelSprite_SpecBACT={
		JewelSprite_SpecB_0,
		JewelSprite_SpecB_1,
		JewelSprite_SpecB_0,
		JewelSprite_SpecB_3,
		JewelSprite_SpecB_1,
	};
	
	private static final int [][]JewelSprite_HideACT={
		JewelSprite_Hide_0,
		JewelSprite_Hide_1,
		JewelSprite_Hide_0,
		JewelSprite_Hide_3,
		JewelSprite_Hide_1,
	};
	
	private static final int [][]JewelSprite_BlitzHACT={
		JewelSprite_BlitzH_0,
		JewelSprite_BlitzH_1,
		JewelSprite_BlitzH_0,
		JewelSprite_BlitzH_3,
		JewelSprite_BlitzH_1,
	};
	
	private static final int [][]JewelSprite_BlitzVACT={
		JewelSprite_BlitzV_0,
		JewelSprite_BlitzV_1,
		JewelSprite_BlitzV_0,
		JewelSprite_BlitzV_3,
		JewelSprite_BlitzV_1,
	};
	
	/**
	 * All five rows are the same table, so the effect plays the same frames whatever Ctrl the
	 * jewel is in.
	 */
	private static final int [][]JewelEffect_AACT={
		JewelEffect_A_3,
		JewelEffect_A_3,
		JewelEffect_A_3,
		JewelEffect_A_3,
		JewelEffect_A_3,
	};
	
	
	
	/**
	 * Four rows of eight values; the last value in each row matches the length of the matching A–G
	 * sprite row (1, 4, 1, 16).
	 */
	public static final int [][]JewelSpriteEVT={
		{0,0,0,0,0,0,3,1,},
		{0,0,0,0,0,0,3,4,},
		{0,0,0,0,0,0,3,1,},
		{0,0,0,0,0,0,1,16,},
		};
	
	/**
	 * Single-bit directions; setJewelTurnSpeed only acts on one of these, and a combined value
	 * hits its default and changes nothing.
	 */
	public static final int UDIR=1;
	public static final int DDIR=2;
	public static final int LDIR=4;
	public static final int RDIR=8;
        
	
	/**
	 * SHAKETBL gives offsets of −1, 0 or +1 pixel, picked by a random index 0–2.
	 */
	public static final int SHAKEAREA=1;
	public static final int []SHAKETBL={-1,0,1};
	
	
	/**
	 * Keeps the low four bits, which drops the special flags and leaves the base type.
	 */
	public static final int JEWELTYPE =0xf;
	public static final int JEWELTYPEBEG =JEWELTYPE_A;
	
	/**
	 * Flag bits above the type bits; SPECIAL_A is also written to the map as a cell attribute, as
	 * is SPECIAL_B.
	 */
	public static final int JEWELSPECIAL_A=0x4000;
	public static final int JEWELSPECIAL_B=0x8000;
	
	/**
	 * Pool size; the jewel array passed to InitJewelOBJ needs at least this many non-null entries.
	 */
	public static final int JEWELEVT_MAX=72;
	/**
	 * Shared collaborators. InitJewelOBJ copies the lib, map, pool and selection box into every
	 * pooled jewel, but c_jewelEffect only into the instance it is called on. CreateJewel and
	 * MakeJewel_Puzzle must therefore run on that instance.
	 */
	private C_Lib c_lib=null;
	private C_JewelMap c_jewelMap=null;
	private C_Jewel[] c_jewelEVT=null;
	private C_JewelSelBox c_jewelSelBox=null;
	private C_JewelEffect c_jewelEffect=null;
	/**
	 * Set each frame by JewelFallCtrl: true while the jewel is still above its row's target Y or
	 * has just landed with speed.
	 */
	public boolean  m_isFallFlag=true;
	/**
	 * True from the moment JewelBlinkCtrl starts a blink until the last frame of that blink has
	 * played.
	 */
	public boolean  m_isBlink=false;
	/**
	 * Board cell the jewel currently claims. It moves down one row at a time in JewelFallCtrl, and
	 * jewelUpdatePos recomputes it from the pixel position.
	 */
	public int  	m_col=0;
	public int  	m_row=0;
	/**
	 * Own slot in the pool array; it is stored in the map so a cell lookup leads back to this
	 * event.
	 */
	public int  	m_index=0;
	/**
	 * Base type after masking, e.g. JEWEBLITZ_H, which selects the sprite tables and the blitz and
	 * special-B behaviour.
	 */
	public int  	m_type=0;
	/**
	 * Carries the SPECIAL_A flag from the old cell to the new one when a falling jewel moves down
	 * a row.
	 */
	public int  	m_bakMapAttr=0;
	/**
	 * Cleared at the start of every EVTRUN call.
	 */
	public int  	m_CLRNum=0;
	
	private static final int[] JewelTypeTBL={
		5,5,1,6,1,6,6,3,6,5,
		5,3,5,6,1,4,5,6,0x4005,5,
		1,5,3,6,3,5,4,2,2,1,
		4,2,6,5,6,5,0xd,4,1,5,
		5,6,5,5,1,5,3,5,1,5,
		4,1,4,6,2,1,5,4,2,3,
		6,5,2,5,
	};
		
	/**
	 * A new jewel shows type A frames until SetJewelType picks its real tables.
	 */
	public C_Jewel(){
		this.EVT.ACTPtr=JewelSprite_AACT;
		this.EVT.EVTPtr=JewelSpriteEVT;
		
	}
	
	/**
	 * Must run before any jewel logic, since every map and pool access goes through the references
	 * set here.
	 */
	public void InitJewelOBJ(C_Lib clib,C_JewelMap jewelMap,C_Jewel[] jewelEVT,C_JewelSelBox jewelSelBox,C_JewelEffect JewelEffect){
		c_lib=clib;
		c_jewelMap=jewelMap;
		c_jewelEVT=jewelEVT;
		c_jewelSelBox=jewelSelBox;
		c_jewelEffect=JewelEffect;
		for(int i=0;i<JEWELEVT_MAX;i++){		
			c_jewelEVT[i].c_lib=clib;
			c_jewelEVT[i].c_jewelMap=jewelMap;
			c_jewelEVT[i].c_jewelEVT=jewelEVT;
			c_jewelEVT[i].c_jewelSelBox=jewelSelBox;
			
		}
		
	}
	/**
	 * Per-frame step: run the action for the current Ctrl, then re-derive Ctrl from the map, then
	 * apply type-specific frame counts. A state change made here takes effect on the next frame.
	 */
	@Override
	public void EVTRUN() {
		m_CLRNum=0;
		switch (this.EVT.Ctrl) {
		case CTRLNORMAL:
			JewelExe00();
			JewelShake();
			break;
		case CTRLSEL:
			JewelExe01();
			JewelShake();
			break;
		case CTRLTURN:
			JewelExe02();			
			break;
		case CTRLEFFECT:			
			JewelExe03();
			break;
		default:
			break;
		}
		
		this.jewelCHKCtrl();
		this.JewelFRMCtrl();
		
		
	}
	
	/**
	 * Normal and selected jewels both keep falling, so a selected jewel can still drop into a cell
	 * emptied below it.
	 */
	private void JewelExe00(){
		JewelFallCtrl();
	}
	
	private void JewelExe01(){
		JewelFallCtrl();
	}
	
	/**
	 * Swapping jewels do not fall, and the 0x800 status bit that JewelShake sets is cleared.
	 */
	private void JewelExe02(){
		this.EVT.Status &=~0x800;

	}
	/**
	 * Clearing step. On the first frame of a special-A clear it calls the map's setJewelSpecial_A
	 * and shortens the animation to 13 frames. When the animation ends it reports the clear and
	 * frees both the event and its cell.
	 */
	private void JewelExe03(){
		this.EVT.Status &=~0x800;
		if(c_jewelMap.jewelMapIsFlag(this.m_row,this.m_col,JEWELSPECIAL_A)){
			if (this.EVT.CurCNT==0&&this.EVT.CurFRM==0){
				c_jewelMap.setJewelSpecial_A(this.m_row, this.m_col);
				this.EVT.MaxCNT=1;
				this.EVT.MaxFRM=13;
			}			
		}
		// The message carries the type, 1 if the cell has JEWELQUESTION and 0 if not, and the
		// pixel position. The event is then cleared and the cell set to JEWELNULL, so CreateJewel
		// or a fall can fill it.
		if (CHKEVTACTEnd()==true) {
			int XVal=this.EVT.XVal>>16;
			int YVal=this.EVT.YVal>>16;
			if(c_jewelMap.jewelMapIsFlag(this.m_row, this.m_col, C_JewelMap.JEWELQUESTION))
				c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_JEWELCLR, this.m_type ,1, XVal, YVal);
			else
				c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_JEWELCLR, this.m_type ,0, XVal, YVal);
			this.EVTCLR();
			c_jewelMap.setJewelMapAttr(this.m_row,this.m_col,C_JewelMap.JEWELNULL);
			
		}
	}
	
	/**
	 * Redirects the event at that cell to the effect tables, whose rows are all the same, so the
	 * effect plays in any state.
	 */
	public void setJewelSpecial_APtr(int row,int col){
		int Idx=c_jewelMap.getJewelMapIdx(row,col) ;
		c_jewelEVT[Idx].EVT.ACTPtr=JewelEffect_AACT;
		
	}
	
	/**
	 * While the global shake flag is on, the drawn position is offset by up to one pixel on each
	 * axis while XVal and YVal stay unchanged. Otherwise the status bit is cleared.
	 */
	private void JewelShake(){
		if (C_GameData.g_isJewelShake==true) {
			EVT.Status|=0x800;
			this.EVT.DispX=(EVT.XVal>>16)+SHAKETBL[m_random.nextInt(3)%3];
			this.EVT.DispY=(EVT.YVal>>16)+SHAKETBL[m_random.nextInt(3)%3];
		}else 
			this.EVT.Status &=~0x800;
		
	}
	
	/**
	 * Priority order: EFFECT over TURN over SEL, with normal only when none of these flags is set.
	 * Each Ctrl change is made only on a transition, so the frame counters are not reset every
	 * frame.
	 */
	private void jewelCHKCtrl(){
		if(c_jewelMap.jewelMapIsFlag(this.m_row,this.m_col,C_JewelMap.JEWELEFFECT)){
			if (this.EVT.Ctrl !=CTRLEFFECT){
				// A blitz jewel reached by another clear fires its own row or column before its
				// state changes, because setJewelBlitzClr acts only while Ctrl is not yet
				// CTRLEFFECT.
				setJewelBlitzClr(this.m_row, this.m_col);
				this.SetEVTCtrl(CTRLEFFECT,0);
			}
		}else if(c_jewelMap.jewelMapIsFlag(this.m_row,this.m_col,C_JewelMap.JEWELTURN_A|C_JewelMap.JEWELTURN_B)) { 
			if (this.EVT.Ctrl !=CTRLTURN) this.SetEVTCtrl(CTRLTURN,1024);
			
		}else if (c_jewelMap.jewelMapIsFlag(this.m_row,this.m_col,C_JewelMap.JEWELSEL)==true){
			if (this.EVT.Ctrl !=CTRLSEL) this.SetEVTCtrl(CTRLSEL,1024);
		}
		else{
			if(c_jewelMap.jewelMapIsFlag(this.m_row,this.m_col,
					C_JewelMap.JEWELSEL|C_JewelMap.JEWELTURN_A|C_JewelMap.JEWELTURN_B|C_JewelMap.JEWELEFFECT)==false)			
				if (this.EVT.Ctrl !=CTRLNORMAL) this.SetEVTCtrl(CTRLNORMAL,1024);
		}
	}
	
	/**
	 * Converts the event's pixel position to a cell through the map's pixel-to-row and
	 * pixel-to-column functions.
	 */
	public void jewelUpdatePos(int Idx){
		int  XVal=c_jewelEVT[Idx].EVT.XVal>>16;		
		c_jewelEVT[Idx].m_col=c_jewelMap.getJewelMapPos_Col(XVal);
		int  YVal=c_jewelEVT[Idx].EVT.YVal>>16;
		c_jewelEVT[Idx].m_row=c_jewelMap.getJewelMapPos_Row(YVal);
		
	}
	
	/**
	 * Moves a jewel down one row at a time. Above the row's target Y it keeps accelerating. On
	 * reaching the target it claims the next row if that cell is empty; otherwise it snaps to the
	 * target and stops. Swapping or clearing cells do not fall.
	 */
	private void JewelFallCtrl(){
		m_isFallFlag=false;
		if((c_jewelMap.jewelMapIsFlag(this.m_row, this.m_col,C_JewelMap.JEWELTURN_A)==false)
				&&(c_jewelMap.jewelMapIsFlag(this.m_row, this.m_col,C_JewelMap.JEWELTURN_B)==false) 
				&&(c_jewelMap.jewelMapIsFlag(this.m_row, this.m_col,C_JewelMap.JEWELEFFECT)==false) ){
			// Target Y of the current row, shifted into the same 16.16 scale as EVT.YVal.
			final int MID_Y=c_jewelMap.getJewelMapPos_Y(this.m_row)<<16;
			int YVal=EVT.YVal;
			if (YVal<MID_Y){
				m_isFallFlag=true;
				setJewelFallStart(this.m_index);
				// The next row must exist (rows 0–7) and be occupied before the gap rule applies.
				// Row 0 is exempt, so jewels still above the board are not held back.
				if((this.m_row+1<8) && (c_jewelMap.jewelMapIsFlag(this.m_row+1, this.m_col,C_JewelMap.JEWELNULL)==false)){
					int idx=c_jewelMap.getJewelMapIdx(this.m_row+1, this.m_col);
					// keep at least one cell (36 px) above the jewel below
					int YVal2=c_jewelEVT[idx].EVT.YVal-(36<<16);
					if(YVal>YVal2 && this.m_row!=0 )
					{
						EVT.YVal=YVal2;					
					}
				}
				
				
			}else{
				// Tentatively moves to the next row; if that row is out of range or filled, the
				// else branch undoes the step.
				this.m_row++;
				
				if((this.m_row<8)&&(c_jewelMap.jewelMapIsFlag(this.m_row, this.m_col,C_JewelMap.JEWELNULL)==true)){
					//==== Clr Last JEWELMAP Attr ===
					m_bakMapAttr=0x0000;
					// Only the SPECIAL_A flag survives the move. The old cell becomes empty and
					// its selection box is cleared, so a falling jewel drops its selection.
					if (c_jewelMap.jewelMapIsFlag(this.m_row-1, this.m_col, JEWELSPECIAL_A))
						m_bakMapAttr|=JEWELSPECIAL_A;
					c_jewelMap.setJewelMapAttr(this.m_row-1,this.m_col,C_JewelMap.JEWELNULL);
					c_jewelSelBox.clrJewelSelBox(this.m_row-1, this.m_col);
					//==== Set New JEWELMAP Attr ===
					c_jewelMap.setJewelMapAttr(this.m_row,this.m_col,m_bakMapAttr);
					// JEWELMOVE marks the new cell as claimed while the jewel is still in flight,
					// and the map's index points at this slot.
					c_jewelMap.setJewelMapAttr(this.m_row,this.m_col,C_JewelMap.JEWELMOVE);
					c_jewelMap.setJewelMapIdx(this.m_row,this.m_col,this.m_index);
				}else{
					// Blocked: the jewel stays in its row, lands exactly on the target Y and is
					// marked JEWELPUT.
					this.m_row--;
					EVT.YVal=MID_Y;
					c_jewelMap.setJewelMapAttr(this.m_row,this.m_col, C_JewelMap.JEWELPUT);
					c_jewelMap.setJewelMapIdx(this.m_row,this.m_col,this.m_index);
					// Any leftover speed means this is a real landing rather than a jewel already
					// at rest, so the fall flags are set and the landing sound plays once.
					if(EVT.YAdc!=0 ||  EVT.YInc!=0)
						 {
						m_isFallFlag=true;
						c_jewelMap.m_jewelFallFlag=true;
						C_Media.SetMediaCrl(C_Media.FIX_FALL_F); 
					}
					
					setJewelFallStop(this.m_index);					
					
				}
			}
		}
		
	}
	/**
	 * Type-specific frame handling. Special B re-applies its tables and marks settled cells
	 * SPECIAL_B. Blitz jewels get their own frame counts, and while clearing they are pinned to a
	 * fixed line.
	 */
	private void JewelFRMCtrl(){
		if (this.m_type==JEWELSPEC_B) {
			// The SPECIAL_B attribute is only written once the jewel has settled (JEWELPUT).
			if (c_jewelMap.jewelMapIsFlag(this.m_row, this.m_col, C_JewelMap.JEWELPUT))
				c_jewelMap.setJewelMapAttr(this.m_row, this.m_col, JEWELSPECIAL_B);
			// Re-applied every frame, so special-B frames are restored if ACTPtr was changed
			// elsewhere.
			this.SetJewelType(JEWELSPEC_B);
			switch (EVT.Ctrl) {
			case CTRLNORMAL:
			case CTRLSEL:
			case CTRLTURN:
				this.EVT.MaxCNT=2;
				this.EVT.MaxFRM=13;
			break;
			default:
				break;
			}
		}
		// Blitz jewels use 3 counts by 10 frames in the idle states.
		if((this.m_type==JEWEBLITZ_V )||(this.m_type==JEWEBLITZ_H)) {
			switch (EVT.Ctrl) {
			case CTRLNORMAL:
			case CTRLSEL:
			case CTRLTURN:
				this.EVT.MaxCNT=3;
				this.EVT.MaxFRM=10;
			break;
			case CTRLEFFECT:
				// While clearing, a horizontal blitz is pinned to x = 160 and a vertical one to y
				// = 288, so the sweep is drawn at a fixed place along the row or column.
				if (this.m_type==JEWEBLITZ_H) this.EVT.XVal=160<<16;
				if (this.m_type==JEWEBLITZ_V) this.EVT.YVal=288<<16;
				this.EVT.Attrib=7;
				C_PUB.showPauseSCR(c_lib);
			break;
			default:
				break;
			}
		}

	}
	
	
	/**
	 * Gives a jewel a starting fall speed of 11 px per step plus acceleration, but only when its
	 * speed is at or below that. Calling it every frame while falling therefore does not cancel
	 * speed already gained.
	 */
	public void setJewelFallStart(int Idx){
		if (c_jewelEVT[Idx].EVT.YInc<=(11<<16)) {
			c_jewelEVT[Idx].EVT.YInc=(11<<16);
			c_jewelEVT[Idx].EVT.YAdc=49152;
		}
	}
	public void setJewelFallStop(int Idx){
		c_jewelEVT[Idx].EVT.YAdc=0;
		c_jewelEVT[Idx].EVT.YInc=0;
	}
	
	/**
	 * Sets a 6-pixel-per-step swap speed on one axis for pool slot Idx, with the sign from the
	 * direction bit.
	 */
	public void setJewelTurnSpeed(int Idx,int dire){
		switch (dire) {
		case UDIR:
			c_jewelEVT[Idx].EVT.YInc=-(6<<16);
			break;
		case DDIR:
			c_jewelEVT[Idx].EVT.YInc=(6<<16);
			break;
		case LDIR:
			c_jewelEVT[Idx].EVT.XInc=-(6<<16);
			break;
		case RDIR:
			c_jewelEVT[Idx].EVT.XInc=(6<<16);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Handles a touch when bit value 2 of g_TouchFlag is set. The touch pixel is turned into a
	 * cell, then handled in order: outside the board clears all selections, an already-selected
	 * cell is ignored, a blitz fires, and any other idle cell is selected.
	 */
	public void jewelTouchMain(){
		if((C_GameData.g_TouchFlag&2)==2){
			// The touched cell is stored back into C_GameData, next to the raw touch position.
			C_GameData.g_Touch_R=c_jewelMap.getJewelMapPos_Row(C_GameData.g_Touch_Y);
			C_GameData.g_Touch_C=c_jewelMap.getJewelMapPos_Col(C_GameData.g_Touch_X);
			
			final int TouchRow=C_GameData.g_Touch_R;
			final int TouchCol=C_GameData.g_Touch_C;
			// A touch outside the board drops every current selection.
			if((c_jewelMap.chkJewelValid_row_Col(TouchRow, TouchCol)==false)){
				c_jewelSelBox.clrJewelSelBoxAll();
			}else if(c_jewelSelBox.chkJewelSelBoxIsExist(TouchRow, TouchCol)==true){
			}else if(setJewelBlitzClr(TouchRow, TouchCol)==true){
			}else{
				// A touch on a busy (falling, selected, swapping or clearing) cell is ignored.
				if((c_jewelMap.jewelMapIsFlag(TouchRow, TouchCol,C_JewelMap.JEWELMOVE|C_JewelMap.JEWELSEL
						|C_JewelMap.JEWELTURN_A|C_JewelMap.JEWELTURN_B|C_JewelMap.JEWELEFFECT)==false) ){
					if ((c_jewelMap.jewelMapIsFlag(TouchRow, TouchCol,C_JewelMap.JEWELNULL)==true) ){
						// an empty cell only takes a hidden jewel in puzzle mode next to a neighbour
						if (C_GameData.g_GameMode!=C_ResList.MODE_PUZZLE
								|| c_jewelSelBox.getJewelSelBoxNum()==3
								|| (c_jewelMap.chkJewelMapFlag(TouchRow-1, TouchCol+0, C_JewelMap.JEWELPUT|C_JewelMap.JEWELSEL, C_JewelMap.JEWELTURN_A|C_JewelMap.JEWELTURN_B)==false
								&& c_jewelMap.chkJewelMapFlag(TouchRow+1, TouchCol+0, C_JewelMap.JEWELPUT|C_JewelMap.JEWELSEL, C_JewelMap.JEWELTURN_A|C_JewelMap.JEWELTURN_B)==false
								&& c_jewelMap.chkJewelMapFlag(TouchRow+0, TouchCol-1, C_JewelMap.JEWELPUT|C_JewelMap.JEWELSEL, C_JewelMap.JEWELTURN_A|C_JewelMap.JEWELTURN_B)==false
								&& c_jewelMap.chkJewelMapFlag(TouchRow+0, TouchCol+1, C_JewelMap.JEWELPUT|C_JewelMap.JEWELSEL, C_JewelMap.JEWELTURN_A|C_JewelMap.JEWELTURN_B)==false))
							return;
						MakeJewel_Hidden(TouchRow,TouchCol);
					}
					// A second selection starts a swap between the two selected cells, unless one
					// is already running. If the map rejects the pair, both selections are
					// dropped.
					if(c_jewelSelBox.CreateJewelSelBox()!=-1){
						final int Count=c_jewelSelBox.getJewelSelBoxNum();
						if(Count==1){
							C_Media.PlaySound(C_Media.FIX_NOTE00);
						}else if(Count==2){
							if(c_jewelMap.m_isTurnFlag==false){
								boolean result=c_jewelMap.setJewelMapSelTurn(C_JewelMap.JEWELTURN_A, C_JewelMap.JEWELSEL, C_JewelMap.JEWELTURN_A|C_JewelMap.JEWELTURN_B);
								if(result==false)  c_jewelSelBox.clrJewelSelBoxAll();
							}
						}
					}
				}
			}
			
		}
	}
	
	/**
	 * Fires a blitz jewel at (row, col). It scores, plays the sound and flags every clearable cell
	 * in its row (horizontal) or column (vertical) as JEWELEFFECT. It returns true only when it
	 * fired, so the caller stops handling the touch.
	 */
	private boolean setJewelBlitzClr(final int row , final int col){
		boolean result;
		int Type;
		int Idx;
		Type=c_jewelMap.getJewelMapType(row, col);
		Idx=c_jewelMap.getJewelMapIdx(row, col);
		if ((Type == JEWEBLITZ_H) || (Type == JEWEBLITZ_V)){
			if (c_jewelEVT[Idx].EVT.Ctrl!=CTRLEFFECT){
				// The score message carries the blitz type, the value 65536 and the cell.
				c_lib.getMessageMgr().SendMessage(6, C_ResList.MSG_GAMESCORE, Type, 65536, col, row);
				C_Media.PlaySound(C_Media.FIX_ELECTRIC);
				c_jewelEVT[Idx].EVT.Attrib=3;
				if (Type == JEWEBLITZ_H) {
					// The loop covers all 8 cells of the line, the blitz's own cell included;
					// jewelMapCHKClr_Attr_B decides which of them are flagged.
					for(int i=0;i<8 ;i++){
						if (c_jewelMap.jewelMapCHKClr_Attr_B(row,i)==true) 
							c_jewelMap.setJewelMapAttr(row, i, C_JewelMap.JEWELEFFECT);
					}
				}
				if (Type == JEWEBLITZ_V) {
					for(int i=0;i<8 ;i++){
						if (c_jewelMap.jewelMapCHKClr_Attr_B(i,col)==true) 
							c_jewelMap.setJewelMapAttr(i, col, C_JewelMap.JEWELEFFECT);
					}
				}
					
				result=true;
			}else{
				result=false;
			}				
		}else{
			result=false;
		}
		return result;
	}
	
	/**
	 * Controller-side blink. Every 16th frame it tries one random cell. Then, every frame, each
	 * blinking jewel's ACTIdx is overridden from its blink row until the final count and frame are
	 * reached.
	 */
	public void JewelBlinkCtrl(){
		// Only a valid, settled jewel in the normal state can start blinking. If the random cell
		// fails that test, no blink starts this time.
		if (c_lib.nVBLCount%16==0){		
			int row=m_random.nextInt(8)%8;
			int col=m_random.nextInt(8)%8;
			if(c_jewelMap.jewelMapIsFlag(row, col,C_JewelMap.JEWELPUT)){
				int i=c_jewelMap.getJewelMapIdx(row, col);
				if (c_jewelEVT[i].EVT.Valid && c_jewelEVT[i].EVT.Ctrl==CTRLNORMAL){
					// The blink row (the type's glint frames) is indexed with the current frame, so
					// it must cover every frame counter a normal jewel can reach.
					c_jewelEVT[i].EVT.ACTIdx=c_jewelEVT[i].EVT.ACTPtr[CTRLBLINK][c_jewelEVT[i].EVT.CurFRM];
					c_jewelEVT[i].EVT.CurCNT=0;
					c_jewelEVT[i].EVT.CurFRM=0;
					c_jewelEVT[i].m_isBlink=true;
				}
			}		
		}
		// The blink ends by itself when the counters hit their last values. A jewel that leaves
		// the normal state stops being overridden but keeps its m_isBlink flag.
		for(int i=0;i<JEWELEVT_MAX;i++){			
			if (c_jewelEVT[i].m_isBlink==true){	
				if (c_jewelEVT[i].EVT.Valid && c_jewelEVT[i].EVT.Ctrl==CTRLNORMAL){
					c_jewelEVT[i].EVT.ACTIdx=c_jewelEVT[i].EVT.ACTPtr[CTRLBLINK][c_jewelEVT[i].EVT.CurFRM];
					if (c_jewelEVT[i].EVT.CurCNT==c_jewelEVT[i].EVT.MaxCNT-1 && 
						c_jewelEVT[i].EVT.CurFRM==c_jewelEVT[i].EVT.MaxFRM-1) c_jewelEVT[i].m_isBlink=false;
				}		
				
			}
		}		
		
	}	
	/**
	 * Runs the map's clear check only when the whole board is settled. It returns early on any
	 * empty or unsettled cell, or on a valid jewel that is special B, swapping or clearing.
	 */
	public void chkJewelNoClear(){
		for(int row=0;row<8;row++){
			for(int col=0;col<8;col++){
				if (c_jewelMap.jewelMapIsFlag(row, col, C_JewelMap.JEWELNULL) || !c_jewelMap.jewelMapIsFlag(row, col, C_JewelMap.JEWELPUT))
					return;
				int Idx=c_jewelMap.getJewelMapIdx(row, col);
				if (c_jewelEVT[Idx].EVT.Valid ){
					if (c_jewelEVT[Idx].m_type==JEWELSPEC_B || c_jewelEVT[Idx].EVT.Ctrl
						==CTRLTURN || c_jewelEVT[Idx].EVT.Ctrl == CTRLEFFECT)
						return;
				}
			}
		}
		// m_jewelCHKClrFlag gates the check; if the map then reports m_jewelIsClrFlag false,
		// MSG_NOCLR is sent.
		if(c_jewelMap.m_jewelCHKClrFlag==false){
			c_jewelMap.jewelMapCHKIsClr();
			if(c_jewelMap.m_jewelIsClrFlag==false) c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_STATE, C_ResList.MSG_NOCLR);
		}		
	}	
	
	/**
	 * Masks off the special flags before choosing tables, e.g. 0x4005 & 0xf = 5 selects the E
	 * tables.
	 */
	public void SetJewelType(int Type){
		m_type=Type&JEWELTYPE ;
		switch (m_type) {
		case JEWELTYPE_A:
			EVT.ACTPtr=JewelSprite_AACT;
			break;
		case JEWELTYPE_B:
			EVT.ACTPtr=JewelSprite_BACT;
			break;
		case JEWELTYPE_C:		
			EVT.ACTPtr=JewelSprite_CACT;
			break;
		case JEWELTYPE_D:
			EVT.ACTPtr=JewelSprite_DACT;
			break;
		case JEWELTYPE_E:
			EVT.ACTPtr=JewelSprite_EACT;
			break;
		case JEWELTYPE_F:
			EVT.ACTPtr=JewelSprite_FACT;
			break;
		case JEWELTYPE_G:
			EVT.ACTPtr=JewelSprite_GACT;
			break;
		case JEWEBLITZ_H:
			EVT.ACTPtr=JewelSprite_BlitzHACT;
			break;
		case JEWEBLITZ_V:
			EVT.ACTPtr=JewelSprite_BlitzVACT;
			break;
		case JEWELHIDDEN:
			EVT.ACTPtr=JewelSprite_HideACT;
			break;
		case JEWEL_STONE:
			EVT.ACTPtr=JewelSprite_StoneACT;
			break;
		case JEWELSPEC_B:
			EVT.ACTPtr=JewelSprite_SpecBACT;
			break;
			
		// JEWELTYPE_H and JEWEL_EMPTY fall through here, leaving ACTPtr as it was.
		default:
			break;
		}			
	}	

	/**
	 * Flags every non-empty cell for clearing. It returns true only when the board was already
	 * empty, so it can be called each frame until it does.
	 */
	public boolean clrAllJewelEVT_B(){
		boolean result=true;
		for(int row=0;row<8;row++){
			for(int col=0;col<8;col++){
				if (c_jewelMap.jewelMapIsFlag(row, col, C_JewelMap.JEWELNULL)==false){
					c_jewelMap.setJewelMapAttr(row, col, C_JewelMap.JEWELEFFECT);
					result=false;
				}
			}
		}
		return result;
	}
	
	/**
	 * Drops every valid jewel and disables each one once it passes y = 464 px. It returns true
	 * only when no event was valid at the start of the call, so the final true comes one call
	 * after the last jewel goes.
	 */
	public boolean clrAllJewelEVT_A(){
		boolean result=true;
		for(int i=0;i<JEWELEVT_MAX;i++){
			if (c_jewelEVT[i].EVT.Valid ){
				setJewelFallStart(i);		
				c_jewelEVT[i].EVT.XInc=0;
				c_jewelEVT[i].EVT.Status &=~0x800;
				if (c_jewelEVT[i].EVT.YVal>=(464<<16)) {
					c_jewelEVT[i].EVT.Valid=false;
					
				}
				result=false;					
			}
		}
		return result;
	}
	/**
	 * Linear scan for the first free slot; returns −1 when all 72 are in use.
	 */
	private int getJewelEVTNullIdx(){
		int i=0;
		while((i<JEWELEVT_MAX)){
			if(c_jewelEVT[i].EVT.Valid==false) break;
			i++;
		}
		return  i<JEWELEVT_MAX ? i : -1;
	}
	/**
	 * Refills the top row only: each empty cell gets a new jewel flagged JEWELMOVE, which
	 * JewelFallCtrl then drops down the column. When the pool is full the cell stays empty until a
	 * later call.
	 */
	public void CreateJewel(){
		for(int row=0;row<1;row++){
			for(int col=0;col<8;col++){
				if(c_jewelMap.JewelMapBuf[row][col]==0){
					final int i=getJewelEVTNullIdx();
					if (i!=-1) {						
						// Spawns at x = col*36+35 and y = 129, e.g. column 2 starts at x = 107.
						c_jewelEVT[i].MakeEVENT(col*36+35, 129, 0) ;
						c_jewelEVT[i].EVT.Attrib=2;
						c_jewelEVT[i].m_isBlink=false;
						c_jewelEVT[i].m_col=col;
						c_jewelEVT[i].m_row=row;
						c_jewelEVT[i].m_index=i;
						c_jewelEVT[i].m_bakMapAttr=0;
						c_jewelEVT[i].m_CLRNum=0;						
						int Type=CreateJewel_Sub(row,col);						
						c_jewelEVT[i].m_type=Type;
						c_jewelEVT[i].SetJewelType(c_jewelEVT[i].m_type);
						// The cell is claimed at once with this slot's index, so a second call in
						// the same frame does not spawn into it again.
						c_jewelMap.setJewelMapAttr(row, col, C_JewelMap.JEWELMOVE);
						c_jewelMap.setJewelMapIdx(row, col, c_jewelEVT[i].m_index);						
						// Needs c_jewelEffect, which only the InitJewelOBJ instance holds.
						if ((Type&JEWELSPECIAL_A)==JEWELSPECIAL_A){
							c_jewelEffect.CreateJewelEffect(i);
							c_jewelMap.setJewelMapAttr(row, col, C_JewelMap.JEWELSPECIAL_A);
						}
						
					}
				}				
			}
		}		
	}
	/**
	 * Draws a type for a new jewel at (row, col). It redraws while the jewel would match the two
	 * cells to its left or the two below. After more than 64 jewels it returns the first draw
	 * without checks and without advancing g_MakeJewelIdx.
	 */
	private int CreateJewel_Sub(int row , int col){
		int ran;
		// draw again until the new jewel does not complete a line of three
		while (true) {
			switch (C_GameData.g_GameMode) {
			case C_ResList.MODE_TASK:
				// nextInt(7)%7+1 gives 1–7; the other modes use nextInt(5)%5+1, giving 1–5.
				ran=m_random.nextInt(JEWELMAXTYPE)%JEWELMAXTYPE+1;
				break;		
			case C_ResList.MODE_QUESTION:
				ran=m_random.nextInt(5)%5+1;
				break;				
			case C_ResList.MODE_SPECIAL:
				// Special mode adds stones while g_SpecStone_CurNum is below g_SpecStone_MAXNum.
				// For the first 64 jewels the chance is 1 in 30 and only after 16 have been made;
				// after that it is 1 in 10.
				if(C_GameData.g_MakeJewelIdx<64){
					if ((m_random.nextInt(30)%30==0) && (C_GameData.g_MakeJewelIdx>16)
							&& (C_GameData.g_SpecStone_CurNum<C_GameData.g_SpecStone_MAXNum)) ran=JEWEL_STONE;
					else ran=m_random.nextInt(5)%5+1;
				}else{
					if ((m_random.nextInt(10)%10==0)
							&& (C_GameData.g_SpecStone_CurNum<C_GameData.g_SpecStone_MAXNum)) ran=JEWEL_STONE;
					else ran=m_random.nextInt(5)%5+1;
				}
				break;
			default:
				ran=m_random.nextInt(5)%5+1;
				break;
			}		
			if(C_GameData.g_MakeJewelIdx>64){
				return ran;
			}
			// Left check, e.g. types 3 and 3 at col−1 and col−2 with ran = 3 forces a redraw.
			int jewelType1=c_jewelMap.getJewelMapType(row, col-1);
			int jewelType2=c_jewelMap.getJewelMapType(row, col-2);
			if (ran==jewelType1 && ran==jewelType2)
				continue;
			// The draw is kept unless both cells below also equal it; when they do, the loop draws
			// again.
			jewelType1=c_jewelMap.getJewelMapType(row+1, col);
			jewelType2=c_jewelMap.getJewelMapType(row+2, col);
			if ((ran!=jewelType1 || ran!=jewelType2))
				break;
		}
		C_GameData.g_MakeJewelIdx++;	
		return ran;
	}	
	
	/**
	 * Lays out a puzzle stage directly from ScenePuzzleStageTBL. Each empty cell gets its table
	 * entry at its final position, already settled (JEWELPUT), and JEWEL_EMPTY entries leave the
	 * cell empty.
	 */
	public void MakeJewel_Puzzle(int StateNum){
			for(int row=0;row<8;row++){
				for(int col=0;col<8;col++){
					if(c_jewelMap.JewelMapBuf[row][col]==0){
						// Slot index equals cell index, e.g. row 2, column 3 uses slot 19 at x =
						// 143, y = 234.
						final int i=row*8+col;
						int Type=C_ResList.ScenePuzzleStageTBL[StateNum][i];
						if(Type!=JEWEL_EMPTY){
							c_jewelEVT[i].MakeEVENT(col*36+35, row*36+162, 0) ;
							c_jewelEVT[i].EVT.Attrib=2;
							c_jewelEVT[i].m_isBlink=false;
							c_jewelEVT[i].m_col=col;
							c_jewelEVT[i].m_row=row;
							c_jewelEVT[i].m_index=i;
							c_jewelEVT[i].m_bakMapAttr=0;			
							c_jewelEVT[i].m_type=Type&JEWELTYPE;
							c_jewelEVT[i].SetJewelType(c_jewelEVT[i].m_type);
							// No falling is needed, so the cell is marked settled right away.
							c_jewelMap.setJewelMapAttr(row, col, C_JewelMap.JEWELPUT);
							c_jewelMap.setJewelMapIdx(row, col, c_jewelEVT[i].m_index);
							if ((Type&JEWELSPECIAL_A)==JEWELSPECIAL_A) { 
								c_jewelEffect.CreateJewelEffect(i);
								c_jewelMap.setJewelMapAttr(row, col, C_JewelMap.JEWELSPECIAL_A);
							}
						}
					}					
				}
			}
	}
	/**
	 * Places a hidden jewel on an empty touched cell at its final position, already settled, so
	 * the selection code that follows in jewelTouchMain can select it. Nothing is placed when the
	 * pool is full.
	 */
	public void MakeJewel_Hidden(int row,int col){	
		final int i=getJewelEVTNullIdx();
		if (i!=-1) {					
			this.c_jewelEVT[i].MakeEVENT(col*36+35, row*36+162, 0) ;
			// Status bits 0x600 are set only for hidden jewels here.
			this.c_jewelEVT[i].EVT.Status|=0x600;
			this.c_jewelEVT[i].EVT.Attrib=2;
			this.c_jewelEVT[i].m_isBlink=false;
			this.c_jewelEVT[i].m_col=col;
			this.c_jewelEVT[i].m_row=row;
			this.c_jewelEVT[i].m_index=i;
			this.c_jewelEVT[i].m_bakMapAttr=0;
			this.c_jewelEVT[i].m_type=JEWELHIDDEN;
			this.c_jewelEVT[i].SetJewelType(this.c_jewelEVT[i].m_type);
			this.c_jewelMap.setJewelMapAttr(row, col, C_JewelMap.JEWELPUT);
			this.c_jewelMap.setJewelMapIdx(row, col, this.c_jewelEVT[i].m_index);						
		}		
		
	}
	
}
