/*
 * Holds the game's shared constants and data tables: input event and touch codes, identifiers for
 * states, modes, messages, buttons and menus, jewel type codes, animation speeds, screen
 * positions, score thresholds, drawable id tables for digit sprites, and the stage layouts for the
 * question and puzzle modes. There are no methods, only static final fields, so nothing here runs
 * or keeps changing state. Many identifiers are chained as the previous one plus one, so changing
 * one value shifts every later value in its chain. The stage tables encode cells with the jewel
 * codes defined in this class, and each table ends with an entry carrying the STAGECOMPLETED
 * marker.
 */
package com.solvivel.a28;

/**
 * Has no instance members, so every value is reached through the class name. The int and boolean
 * fields are compile-time constants that Java copies into each class that reads them, so those
 * classes must be recompiled after a value here changes. The array fields are not copied this way,
 * and final fixes only the array reference, so the elements of every table stay writable and are
 * shared by all readers.
 */
public class C_ResList {
	/**
	 * Blink shape codes 60 and 61 sit above the alignment codes 50 to 52, so the two groups share
	 * no value.
	 */
	public static final int BLINK_STAR = 60;
    public static final int BLINK_SQUARE = 61;
	
	/**
	 * Negative, so it stays apart from the positive codes in this class; the only other negatives
	 * are STAGECOMPLETED at -15 and STAGEINVALID at -16.
	 */
	public static final int Error = -1;

	/**
	 * Three consecutive codes: 50 for left, 51 for middle and 52 for right, so ALIGN_RIGHT -
	 * ALIGN_LEFT is 2.
	 */
	public static final int ALIGN_LEFT = 50;
	public static final int ALIGN_MID = 51;
	public static final int ALIGN_RIGHT = 52;
	
	/**
	 * The two build flags. GAMEISBUY below takes VERSION_Free, so it is false; pointing it at
	 * VERSION_Paid instead makes it true without touching any other constant.
	 */
	public static final boolean VERSION_Paid = true ;
	public static final boolean VERSION_Free = false;
	public static final boolean GAMEISBUY = VERSION_Free;
	
	/**
	 * Language codes 1 and 2; GAMELANGUAGE below is set to VERSION_EN, so its value is 1.
	 */
	public static final int VERSION_EN = 1;
	public static final int VERSION_CN = 2;
	
	/**
	 * Per-mode stage counts named for the free build: 8 classic, 10 puzzle, 6 task, 4 question and
	 * 4 special.
	 */
	public static final int CLASSICMAXSTAGE_FREE = 8;
	public static final int PUZZLEMAXSTAGE_FREE = 10;
	public static final int TASKMAXSTAGE_FREE = 6;
	public static final int QUESTMAXSTAGE_FREE = 4;
	public static final int SPECIALMAXSTAGE_FREE= 4;
	
	public static final int ISTOUCH = 2;
	/**
	 * Event kinds numbered 1 to 7 with no gaps and no repeats.
	 */
	public static final int EVT_MENUBTN = 1;
	public static final int EVT_GAMEBTN	= 2;
	public static final int EVT_GAMEICON = 3;
	public static final int EVT_BLINK = 4;
	public static final int EVT_HINTBTN = 5;
	public static final int EVT_PROMPT = 6;
	public static final int EVT_PUZZLESEL_BTN = 7;
	
	
	/**
	 * Touch actions are single bits, 0x4, 0x8 and 0x10, that is 4, 8 and 16, so they can be
	 * combined with | and tested with &; for example (TOUCHDOWN | TOUCHMOVE) is 20, and 20 &
	 * TOUCHUP is 0.
	 */
	public static final int TOUCHDOWN = 0X0004;
	public static final int TOUCHUP = 0X0008;
	public static final int TOUCHMOVE = 0X0010;
	/**
	 * Resolves to 1 through VERSION_EN; setting it to VERSION_CN gives 2.
	 */
	public static final int GAMELANGUAGE = VERSION_EN;

	
	/**
	 * Button positions as x and y pairs. Pause and quit share y 480 at x 0 and 320; resume and
	 * hint both use x 160, half of 320; sound at 120 and music at 200 lie 40 either side of 160 on
	 * the same y of 310.
	 */
	public static final int BTN_PAUSE_X = 0;
	public static final int BTN_PAUSE_Y = 480;
	public static final int BTN_QUIT_X = 320;
	public static final int BTN_QUIT_Y = 480;
	public static final int BTN_RESUME_X = 160;
	public static final int BTN_RESUME_Y = 240;
	public static final int BTN_SOUND_X = 120;
	public static final int BTN_SOUND_Y = 310;
	public static final int BTN_MUSIC_X = 200;
	public static final int BTN_MUSIC_Y = 310;
	public static final int BTN_HINT_X = 160;
	public static final int BTN_HINT_Y = 456;
	
	public static final int CAPTION_X = 120;
	public static final int CAPTION_Y = 40;
	
	/**
	 * ISBUYACT holds an Android drawable resource id from the generated R class, not a coordinate;
	 * the position pair that follows is x 160 and y 280.
	 */
	public static final int ISBUYACT = R.drawable.act_isbuy00;
	public static final int ISBUYSHOW_X = 160;
	public static final int ISBUYSHOW_Y = 280;

    /**
     * Game states. Derived ones give INIT 1, LOADSOUND 2, LOADACT 3, LOGO 4, VIEW 5 and UI 6;
     * INITAGAIN is a fixed 7, MAKE derives 8 from it, RESET is a fixed 9, and RUNNING onward
     * counts up from RESET to CONTINUE_C at 22. Every value from 1 to 22 occurs exactly once.
     */
    public static final int STATE_INIT = 1;
    public static final int STATE_LOADSOUND = STATE_INIT + 1;
    public static final int STATE_LOADACT = STATE_LOADSOUND + 1;
    public static final int STATE_LOGO = STATE_LOADACT + 1;
    /**
     * A fixed literal between derived values that equals UI + 1; adding one more state after LOGO
     * in the chain would push VIEW to 6 and UI to 7, onto this value.
     */
    public static final int STATE_INITAGAIN = 7;
    public static final int STATE_VIEW = STATE_LOGO + 1;
    public static final int STATE_UI = STATE_VIEW + 1;
    /**
     * Fixed at 9, one above MAKE; RUNNING through CONTINUE_C all derive from it, so changing it
     * moves those thirteen states together.
     */
    public static final int STATE_RESET = 9;
    /**
     * Derives 8 from INITAGAIN even though it is declared after VIEW and UI, whose values are
     * lower.
     */
    public static final int STATE_MAKE = STATE_INITAGAIN + 1;
    public static final int STATE_RUNNING = STATE_RESET + 1;
    public static final int STATE_PAUSE = STATE_RUNNING + 1;
    public static final int STATE_NOCLR = STATE_PAUSE + 1;
    public static final int STATE_PASS = STATE_NOCLR + 1;
    public static final int STATE_FAIL = STATE_PASS + 1;
    public static final int STATE_EXIT = STATE_FAIL + 1;
    public static final int STATE_FADEIN = STATE_EXIT + 1;
    public static final int STATE_FADEOUT = STATE_FADEIN + 1;
    public static final int STATE_COMPLETE = STATE_FADEOUT + 1;
	/**
	 * Continues past COMPLETE at 18: PAID is 19 and CONTINUE_A to CONTINUE_C are 20 to 22.
	 */
	public static final int STATE_PAID = STATE_COMPLETE + 1;
	public static final int STATE_CONTINUE_A = STATE_PAID + 1;
	public static final int STATE_CONTINUE_B = STATE_CONTINUE_A + 1;
	public static final int STATE_CONTINUE_C = STATE_CONTINUE_B + 1;

    /**
     * Modes written in hex run without gaps from 0x1 to 0x11, that is 1 to 17; for example MENU is
     * 5, CLASSIC 7, PUZZLE 9, and 0xF, 0x10 and 0x11 are 15, 16 and 17.
     */
    public static final int MODE_INIT = 0X1;
    public static final int MODE_LOGO = 0X2;
    public static final int MODE_LOADRES = 0X3;
    public static final int MODE_INITAGAIN = 0X4;
    public static final int MODE_MENU = 0X5;
    public static final int MODE_ENDLESS = 0X6;
    public static final int MODE_CLASSIC = 0X7;
    public static final int MODE_PUZZLESEL = 0X8;
    public static final int MODE_PUZZLE = 0X9;
    public static final int MODE_TASK = 0XA;
    public static final int MODE_HELP = 0XB;
    public static final int MODE_OPTION = 0XC;
    public static final int MODE_BANK = 0XD;
    public static final int MODE_PICTURE = 0XE;
    public static final int MODE_QUESTION = 0XF;
    public static final int MODE_SPECIAL = 0X10;
    public static final int MODE_EXIT = 0X11;
    
    /**
     * Screen messages chained from MSG_MENU: MENU 1, ENDLESS 2, CLASSIC 3, PUZZLESEL 4, PUZZLE 5,
     * TASK 6, HELP 7, OPTION 8, BANK 9 and PICTURE 10. From MENU through PICTURE each message
     * equals its mode minus four, e.g. MSG_CLASSIC 3 and MODE_CLASSIC 7; QUESTION, SPECAIL and
     * EXIT do not keep that offset.
     */
    public static final int MSG_MENU = 1;
    public static final int MSG_ENDLESS = MSG_MENU + 1;
    public static final int MSG_CLASSIC = MSG_ENDLESS + 1;
    public static final int MSG_PUZZLESEL = MSG_CLASSIC + 1;
    public static final int MSG_PUZZLE = MSG_PUZZLESEL + 1;
    public static final int MSG_TASK = MSG_PUZZLE + 1;
    public static final int MSG_HELP = MSG_TASK + 1;
    public static final int MSG_OPTION = MSG_HELP + 1;
    public static final int MSG_BANK = MSG_OPTION + 1;
    public static final int MSG_PICTURE = MSG_BANK + 1;
    /**
     * QUESTION is a fixed 12 and SPECAIL follows at 13, while EXIT derives from PICTURE and lands
     * on 11, so 11, 12 and 13 are each used once.
     */
    public static final int MSG_QUESTION = 12;
    public static final int MSG_SPECAIL = MSG_QUESTION + 1;
	public static final int MSG_EXIT = MSG_PICTURE + 1;
 	/**
 	 * Button messages start at a fixed 20 and chain up to BTNPUZZLE at 24, above the screen
 	 * messages, which stop at 13.
 	 */
 	public static final int MSG_BTNSEL = 20;  
 	public static final int MSG_BTNMOVE = MSG_BTNSEL + 1;
 	public static final int MSG_BTNSTOP = MSG_BTNMOVE + 1;
 	public static final int MSG_BTNEXEC = MSG_BTNSTOP + 1;
 	public static final int MSG_BTNPUZZLE = MSG_BTNEXEC + 1;
 	
	/**
	 * Gameplay messages are plain literals, not a chain: 30 to 35 here, then 40 to 46 in mixed
	 * order, MSG_STATE at 50 and BLINKCLR at 51. No two share a value, so a new message must be
	 * checked against each of them by hand.
	 */
	public static final int MSG_JEWELCLR	= 30;
	public static final int MSG_JEWELEFFECT	= 31;
 	public static final int MSG_GAMESCORE 	= 32;
 	public static final int MSG_TIMEOFFSET 	= 33;
	public static final int MSG_RETURN 		= 34;
	public static final int MSG_TASKFINISH 	= 35;
	/**
	 * GAMEOVER is 41 while PASS below is 40, so declaration order does not follow value order in
	 * this group.
	 */
	public static final int MSG_GAMEOVER 	= 41;
 	
	
	public static final int MSG_PASS		= 40;
	public static final int MSG_BLINKCLR		= 51;
 
	/**
	 * Written in hex: 0x32 is 50, one below MSG_BLINKCLR at 51.
	 */
	public static final int MSG_STATE		   	= 0x32;
	
	/**
	 * NOCLR 44, VICTORY 42, LEVEL 43, TIMEOVER 45 and TIMEFULL 46 fill the range 42 to 46 together
	 * with GAMEOVER 41 and PASS 40.
	 */
	public static final int MSG_NOCLR			= 44;
	public static final int MSG_VICTORY		 	= 42;
	public static final int MSG_LEVEL			= 43;
	public static final int MSG_TIMEOVER	 	= 45;
	public static final int MSG_TIMEFULL	 	= 46;
	//----------------------------- Common --------------------------------------------
	public static final int BTN_BACK = 33;
	/**
	 * Button IDs are literals that, together with the groups below, use every value from 20 to 40
	 * exactly once; SOUND 20 and MUSIC 21 are the lowest.
	 */
	public static final int BTN_PAUSE = 30;
	public static final int BTN_HINT = 31;
 	public static final int BTN_RESUME = 32;
 	public static final int BTN_MUSIC = 21;
 	public static final int BTN_SOUND = 20;
 	
 	public static final int BTN_QUIT = 34;
 	
 	public static final int BTN_PUZZLE = 35;
 	/**
 	 * Arrow buttons are adjacent, left at 36 and right at 37.
 	 */
 	public static final int BTN_ARROW_L = 36;
 	public static final int BTN_ARROW_R = 37;
 	public static final int BTN_PAID = 38;
 	public static final int BTN_MAINMENU = 39;
 	public static final int BTN_SLIP = 40;
 	
 	public static final int BTN_OK = 28;
 	public static final int BTN_CANCEL = 29;
 	public static final int BTN_RETURN = 27;
 	public static final int BTN_RESETA = 25;
 	public static final int BTN_RESETB = 26;
 	
 	/**
 	 * BANK 24, SHARE 23 and MORE 22 count down as declared and fill the gap between MUSIC 21 and
 	 * RESETA 25.
 	 */
 	public static final int BTN_BANK = 24;
 	public static final int BTN_SHARE = 23;
 	public static final int BTN_MORE = 22; 
 	
 	//------------------------ GameID ---------------------------
 	//---------------Types of Jewels ---------------
	public static final int JEWELTYPE_A = 1;
	/**
	 * Jewel colours A to H take 1 to 8, then STONE 9 and EMPTY 10. The stage tables below write
	 * cells with these same numbers, so renumbering any of them changes what every stage contains.
	 */
	public static final int JEWELTYPE_B = 2;
	public static final int JEWELTYPE_C = 3;
	public static final int JEWELTYPE_D = 4;
	public static final int JEWELTYPE_E = 5;
	public static final int JEWELTYPE_F = 6;
	public static final int JEWELTYPE_G = 7;
	public static final int JEWELTYPE_H = 8;
	public static final int JEWEL_STONE = 9;
	public static final int JEWEL_EMPTY = 10;

	/**
	 * Special pieces start at 12, and the two blitz codes derive from it as 13 for V and 14 for H;
	 * 12 itself is written directly into several puzzle stages.
	 */
	public static final int JEWELSPEC_B = 12;	
	public static final int JEWEBLITZ_V  =	JEWELSPEC_B + 1;
	public static final int JEWEBLITZ_H  =	JEWELSPEC_B + 2;
	
	/**
	 * Each sets bit 14, worth 16384, on top of a base jewel type, e.g. JEWELTYPETA is 16384 | 1 =
	 * 16385 and JEWELTYPETD is 16384 | 4 = 16388. Every base type is below 16384, so value & ~(1
	 * << 14) gives the base type back. The puzzle stages write these as the literals 16385 and
	 * 16388.
	 */
	public static final int JEWELTYPETA = 1 << 14 | JEWELTYPE_A ;
	public static final int JEWELTYPETB = 1 << 14 | JEWELTYPE_B ;
	public static final int JEWELTYPETC = 1 << 14 | JEWELTYPE_C ;
	public static final int JEWELTYPETD = 1 << 14 | JEWELTYPE_D ;
	public static final int JEWELTYPETE = 1 << 14 | JEWELTYPE_E ;
	public static final int JEWELTYPETF = 1 << 14 | JEWELTYPE_F ;
	public static final int JEWELTYPETG = 1 << 14 | JEWELTYPE_G ;
	public static final int JEWELTYPETH = 1 << 14 | JEWELTYPE_H ;

	//-------------Speed in game ---------------------
	public static final int SPD_JEWEL = 2;
		
 	/**
 	 * Speed values in this group are small integers from 2 to 7, and several repeat, e.g.
 	 * SPD_PAUSESCR, SPD_SCORE and SPD_SHIELD are all 6.
 	 */
 	public static final int SPD_TIMEBAR = 5;
	/**
	 * SPD_SELBOX at 3 matches SPD_JEWELEFFECT, SPD_GameLOGO and SPD_GAMEICON.
	 */
	public static final int SPD_SELBOX = 3;
	
	public static final int SPD_PAUSESCR = 6;
	public static final int SPD_SCORE = 6;
	public static final int SPD_SHIELD = 6;
	
	public static final int SPD_JEWELEFFECT = 3;
	public static final int SPD_GAMEINFO = 2;
	public static final int SPD_GAMESCORE = 7;
	public static final int SPD_ISBUY = 7;
	
	public static final int SPD_HINTBTN = 7;
	public static final int SPD_PROMPT = 7;

	public static final int SPD_BLINK = 5;
	public static final int SPD_GameBNT = 7;
	public static final int SPD_TESTNUM = 7;
	public static final int SPD_GameLOGO = 3;
	public static final int SPD_GAMEICON = 3;
	
	/**
	 * Menu entries numbered 1 to 9 with no gaps. This numbering is separate from the MODE and MSG
	 * values, so MENU_TASK 2 is not MODE_TASK 0xA.
	 */
	public static final int MENU_TIME = 1;
	public static final int MENU_TASK = 2;
	public static final int MENU_QUESTION = 3;
	public static final int MENU_SPECIAL = 4;
	public static final int MENU_PUZZLESEL = 5;
	public static final int MENU_NEW = 6;
	public static final int MENU_CONTINUE = 7;
	public static final int MENU_BACK = 8;
	public static final int MENU_EXIT = 9;

	public static final int PULL_AREA = 15;	
	//-------------Menu in game ----------------------
	public static final int MENULOGO_X = 150;	
	public static final int MENULOGO_Y = 73;	
	
	public static final int MENU_CAPTION_X = 400;
	public static final int MENU_CAPTION_Y = 168;

	/**
	 * Eleven classic score thresholds in strictly falling order from 90000 down to a final 0, so
	 * any score of zero or more is at least the last entry, with ten steps above it.
	 */
	public static final  int[] ClassicScoreBankTBL = 
	{
		90000,
		70000,
		50000,
		40000,
		30000,
		20000,
		10000,
		7000,
		6000,
		5000,
		0,
	};
	
	/**
	 * Task thresholds with the same shape: eleven entries, strictly falling, ending in 0, from
	 * 65000 down. From the second entry on, 35000 to 0, they match the question and special tables
	 * exactly.
	 */
	public static final  int[] TaskScoreBankTBL = 
	{
		65000,
		35000,
		25000,
		20000,
		15000,
		10000,
		5000,
		4000,
		3000,
		2500,
		0,
	};
	/**
	 * Differs from the task table only in its top entry, 55000 instead of 65000.
	 */
	public static final  int[] QuestionScoreBankTBL = 
	{
		55000,
		35000,
		25000,
		20000,
		15000,
		10000,
		5000,
		4000,
		3000,
		2500,
		0,
	};
	
	/**
	 * Differs from the task table only in its top entry, 45000, so the three tables set the same
	 * thresholds from 35000 down.
	 */
	public static final  int[] SpecialScoreBankTBL = 
	{
		45000,
		35000,
		25000,
		20000,
		15000,
		10000,
		5000,
		4000,
		3000,
		2500,
		0,
	};
	
	/**
	 * Ten drawable ids, so valid indices are 0 to 9, and index n picks the nth id in order, e.g.
	 * NumTBL[3] is R.drawable.act_num0d.
	 */
	public static final  int[] NumTBL = 
	{
		R.drawable.act_num0a,
		R.drawable.act_num0b,
		R.drawable.act_num0c,
		R.drawable.act_num0d,
		R.drawable.act_num0e,
		R.drawable.act_num0f,
		R.drawable.act_num10,
		R.drawable.act_num11,
		R.drawable.act_num12,
		R.drawable.act_num13,
	};
	/**
	 * A different set of ten drawables from NumTBL, act_num14 through act_num1d, with the same
	 * index range of 0 to 9.
	 */
	public static final  int[] RoleNumTBL = 
	{
		R.drawable.act_num14,
		R.drawable.act_num15,
		R.drawable.act_num16,
		R.drawable.act_num17,
		R.drawable.act_num18,
		R.drawable.act_num19,
		R.drawable.act_num1a,
		R.drawable.act_num1b,
		R.drawable.act_num1c,
		R.drawable.act_num1d,
	};
	/**
	 * Holds the same ten ids in the same order as NumTBL, so TimeNumTBL[i] == NumTBL[i] for each i
	 * from 0 to 9; each array literal makes its own array, so writing into one does not change the
	 * other.
	 */
	public static final  int[] TimeNumTBL = 
	{
		R.drawable.act_num0a,
		R.drawable.act_num0b,
		R.drawable.act_num0c,
		R.drawable.act_num0d,
		R.drawable.act_num0e,
		R.drawable.act_num0f,
		R.drawable.act_num10,
		R.drawable.act_num11,
		R.drawable.act_num12,
		R.drawable.act_num13,
	};
	/**
	 * Again the same ten ids as NumTBL, in its own array.
	 */
	public static final  int[] ScorceNumTBL = 
	{
		R.drawable.act_num0a,
		R.drawable.act_num0b,
		R.drawable.act_num0c,
		R.drawable.act_num0d,
		R.drawable.act_num0e,
		R.drawable.act_num0f,
		R.drawable.act_num10,
		R.drawable.act_num11,
		R.drawable.act_num12,
		R.drawable.act_num13
	};
	/**
	 * Same ten ids as NumTBL once more, also a separate array.
	 */
	public static final  int[] BankNumTBL = 
	{
		R.drawable.act_num0a,
		R.drawable.act_num0b,
		R.drawable.act_num0c,
		R.drawable.act_num0d,
		R.drawable.act_num0e,
		R.drawable.act_num0f,
		R.drawable.act_num10,
		R.drawable.act_num11,
		R.drawable.act_num12,
		R.drawable.act_num13,
	};
	/**
	 * Ten drawables act_num00 to act_num09, a set distinct from the one NumTBL uses.
	 */
	public static final  int[] StageNumTBL = 
	{
		R.drawable.act_num00,
		R.drawable.act_num01,
		R.drawable.act_num02,
		R.drawable.act_num03,
		R.drawable.act_num04,
		R.drawable.act_num05,
		R.drawable.act_num06,
		R.drawable.act_num07,
		R.drawable.act_num08,
		R.drawable.act_num09,
	};
	
	/**
	 * Ten prompt drawables, act_prompt01 to act_prompt0a, indexed 0 to 9.
	 */
	public static final  int[] LevelNumTBL = 
	{
		R.drawable.act_prompt01,
		R.drawable.act_prompt02,
		R.drawable.act_prompt03,
		R.drawable.act_prompt04,
		R.drawable.act_prompt05,
		R.drawable.act_prompt06,
		R.drawable.act_prompt07,
		R.drawable.act_prompt08,
		R.drawable.act_prompt09,
		R.drawable.act_prompt0a,
	};

	/**
	 * Only five entries, so valid indices are 0 to 4; index 5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final  int[] MultipleTBL = 
	{
		R.drawable.act_num55,
		R.drawable.act_num56,
		R.drawable.act_num57,
		R.drawable.act_num58,
		R.drawable.act_num59,
	};

	/** ------------------Puzzle--------------------- **/
	public static final int PUZZLESTAGE_MAX = 69;
	public static final  int[] PuzzleNumTBL = 
	{
	};
	
	// markers in the first value of a stage's parameter row
	public static final int STAGECOMPLETED = -15;
	/**
	 * STAGEINVALID is -16, one below STAGECOMPLETED; of the two, only STAGECOMPLETED is written
	 * into the stage tables here, as the literal -15.
	 */
	public static final int STAGEINVALID = -16;
	
	/** ---------------------------- Question ---------------------------------------- **/
	public static final int  QUESTION_OFF_R = 1;
	/**
	 * Indices into a question stage's parameter row, in the R, C, X, Y order noted in the table: R
	 * at 1, C at 2, X at 3 and Y at 4, so index 0 is not among them.
	 */
	public static final int  QUESTION_OFF_C = 2;
	public static final int  QUESTION_OFF_X = 3;
	public static final int  QUESTION_OFF_Y = 4;
	/**
	 * Index of the parameter row inside each question stage: rows 0 to 4 form the grid and row 5
	 * holds the parameters, e.g. SceneQuestionStageTBL[2][QUESTION_PARA][QUESTION_OFF_X] is -7.
	 */
	public static final int  QUESTION_PARA = 5;

	/**
	 * Grid size of a question stage, 5 columns by 5 rows, matching the five rows of five cells in
	 * each stage.
	 */
	public static final int QUESTION_C = 5;
	public static final int QUESTION_R = 5;
	/**
	 * Both are 7, the same size as the nonzero X and Y values in the parameter rows, which are all
	 * -7, 0 or 7.
	 */
	public static final int QUES_W = 7;
	public static final int QUES_H = 7;
	public static final int QUESTION_SUM = 0;
	
	/**
	 * Thirty-five question stages, indices 0 to 34, each with six rows: five 5-cell grid rows and
	 * then the parameter row at QUESTION_PARA. Grid cells are 10 (JEWEL_EMPTY) around a shape
	 * drawn in a single jewel type from 1 to 5. In the parameter rows R and C are -1, 0 or 1 and X
	 * and Y are -7, 0 or 7, and through stages 0 to 33 the last value never falls, rising from 1
	 * to 13. Stage 34 is all 10 and has -15 (STAGECOMPLETED) as its first parameter.
	 */
	public static final  int SceneQuestionStageTBL[][][] =
	{		
		
		{ //0
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			{10,  3,  3,  3, 10},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{5, 0, 0, 0, 0, 1}
		},
		
		{ //1
			{10, 10, 10, 10, 10},
			{10, 10,  1, 10, 10},
			{10, 10,  1, 10, 10},
			{10, 10,  1, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{5, 0, 0, 0, 0, 2}
		},
		
		{ //2
			{10, 10, 10, 10, 10},
			{10, 10,  4, 10, 10},
			{10, 10,  4,  4, 10},
			{10, 10,  4, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, -7, 0, 3}
		},
		
		{ //3
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			{10,  2,  2,  2, 10},
			{10, 10,  2, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 0, -7, 3}
		},
		
		{ //4
			{10, 10, 10, 10, 10},
			{10, 10,  4, 10, 10},
			{10,  4,  4, 10, 10},
			{10, 10,  4, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 7, 0, 3}
		},
		
		{ //5
			{10, 10, 10, 10, 10},
			{10, 10,  5, 10, 10},
			{10,  5,  5,  5, 10},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, -1, 0, 0, 7, 3}
		},
		
		{ //6
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			{10,  2,  2,  2,  2},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{3, 0, 0, -7, 0, 4}
		},
		
		{ //7
			{10, 10,  1, 10, 10},
			{10, 10,  1, 10, 10},
			{10, 10,  1, 10, 10},
			{10, 10,  1, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{3, 0, 0, 0, 7, 5}
		},
		
		{ //8
			{10, 10, 10, 10, 10},
			{10, 10,  3,  3, 10},
			{10, 10,  3, 10, 10},
			{10, 10,  3, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, -7, 0, 6}
		},
		
		{ //9
			{10, 10, 10, 10, 10},
			{10,  2,  2,  2, 10},
			{10, 10, 10,  2, 10},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 0, 7, 6}
		},
		
		{ //10
			{10, 10, 10, 10, 10},
			{10, 10, 10,  4, 10},
			{10, 10, 10,  4, 10},
			{10, 10,  4,  4, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, -7, 0, 6}
		},
		
		{ //11
			{10, 10, 10, 10, 10},
			{10,  5, 10, 10, 10},
			{10,  5,  5,  5, 10},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, -1, 0, 0, 7, 6}
		},
		
		{ //12
			{10, 10, 10, 10, 10},
			{10, 10,  3,  3, 10},
			{10, 10,  3,  3, 10},
			{10, 10,  3, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, -7, 0, 7}
		},
		
		{ //13
			{10, 10, 10, 10, 10},
			{10,  2,  2,  2, 10},
			{10, 10,  2,  2, 10},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 0, 7, 7}
		},
		
		{ //14
			{10, 10, 10, 10, 10},
			{10, 10, 10,  4, 10},
			{10, 10,  4,  4, 10},
			{10, 10,  4,  4, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, -7, 0, 7}
		},
		
		{ //15
			{10, 10, 10, 10, 10},
			{10,  5,  5, 10, 10},
			{10,  5,  5,  5, 10},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, -1, 0, 0, 7, 7}
		},
		
		{ //16
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			{ 5,  5,  5,  5,  5},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 0, 0, 8}
		},
		
		{ //17
			{10, 10, 10, 10, 10},
			{10,  3,  3,  3, 10},
			{10, 10,  3, 10, 10},
			{10, 10,  3, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, -1, 0, 0, 9}
		},
		
		{ //18
			{10, 10, 10, 10, 10},
			{10, 10, 10,  2, 10},
			{10,  2,  2,  2, 10},
			{10, 10, 10,  2, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, -1, 0, 0, 0, 9}
		},
		
		{ //19
			{10, 10, 10, 10, 10},
			{10, 10,  4, 10, 10},
			{10, 10,  4, 10, 10},
			{10,  4,  4,  4, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 0, 0, 9}
		},
		
		{ //20
			{10, 10, 10, 10, 10},
			{10,  5, 10, 10, 10},
			{10,  5,  5,  5, 10},
			{10,  5, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 0, 0, 9}
		},
		
		{ //21
			{10, 10,  1, 10, 10},
			{10, 10,  1, 10, 10},
			{10, 10,  1, 10, 10},
			{10, 10,  1, 10, 10},
			{10, 10,  1, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 0, 0, 10}
		},
		
		{ //22
			{10, 10, 10, 10, 10},
			{10,  3,  3,  3, 10},
			{10,  3, 10, 10, 10},
			{10,  3, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 0, 0, 11}			
		},
		
		{ //23
			{10, 10, 10, 10, 10},
			{10,  2,  2,  2, 10},
			{10, 10, 10,  2, 10},
			{10, 10, 10,  2, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 0, 0, 11}			
		},
		{ //24
			{10, 10, 10, 10, 10},
			{10, 10, 10,  4, 10},
			{10, 10, 10,  4, 10},
			{10,  4,  4,  4, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 0, 0, 11}			
		},
		
		{ //25
			{10, 10, 10, 10, 10},
			{10,  5, 10, 10, 10},
			{10,  5, 10, 10, 10},
			{10,  5,  5,  5, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 0, 0, 11}			
		},
		
		{ //26
			{10, 10, 10, 10, 10},
			{10,  3,  3, 10, 10},
			{10, 10,  3,  3,  3},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, -1, -1, -7, 7, 12}
		},
		
		{ //27
			{10, 10, 10,  2, 10},
			{10, 10,  2,  2, 10},
			{10, 10,  2, 10, 10},
			{10, 10,  2, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, -1, 1, -7, 7, 12}
		},
		
		{ //28
			{10, 10, 10, 10, 10},
			{10,  3,  3,  3, 10},
			{10, 10, 10,  3,  3},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, -7, 7, 12}
		},
		
		{ //29
			{10, 10, 10,  5, 10},
			{10, 10, 10,  5, 10},
			{10, 10,  5,  5, 10},
			{10, 10,  5, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, -7, 7, 12}
		},
		
		{ //30
			{10, 10, 10, 10, 10},
			{10,  3, 10,  3, 10},
			{10,  3,  3,  3, 10},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, -1, 0, 0, 7, 13}
		},
		
		{ //31
			{10, 10, 10, 10, 10},
			{10, 10,  2,  2, 10},
			{10, 10,  2, 10, 10},
			{10, 10,  2,  2, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, -7, 0, 13}
		},
		
		{ //32
			{10, 10, 10, 10, 10},
			{10,  4,  4,  4, 10},
			{10,  4, 10,  4, 10},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, 0, 0, 7, 13}
		},
		
		{ //33
			{10, 10, 10, 10, 10},
			{10, 10,  5,  5, 10},
			{10, 10, 10,  5, 10},
			{10, 10,  5,  5, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{2, 0, -1, -7, 0, 13}
		},
		
		{ //34
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10},
			//R,C,X,Y
			{-15, 0, 0, 0, 0, 0}
		},
	};
	
	/**
	 * Seventy rows. Rows 0 to 68 are the 69 puzzle stages counted by PUZZLESTAGE_MAX, each 64
	 * values written as eight lines of eight; row 69, at index PUZZLESTAGE_MAX, holds only -15
	 * (STAGECOMPLETED), so only its first element exists. Cells use jewel types 1 to 7, 9
	 * (JEWEL_STONE), 10 (JEWEL_EMPTY), 12 (JEWELSPEC_B) and the flagged 16385 and 16388
	 * (JEWELTYPETA, JEWELTYPETD). The cell at line r, column c sits at index r * 8 + c, e.g. stage
	 * 5's 16385 is at 7 * 8 + 3 = 59.
	 */
	public static final  int ScenePuzzleStageTBL[][] =
	{		

		{ //0
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 3,  5,  1,  4,  5,  3,  10,
			10, 3,  5,  1,  4,  5,  3,  10,
			10, 5,  3,  4,  1,  3,  5,  10,
			4,  6,  2,  7,  7,  2,  6,  4,
			4,  6,  2,  7,  7,  2,  6,  4,
			6,  4,  7,  2,  2,  7,  4,  6,
		},
		
		{ //1
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			4,  2,  4,  2,  4,  2,  4,  2,
			4,  2,  4,  2,  4,  2,  4,  2,
			5,  3,  5,  3,  5,  3,  5,  3,
			5,  3,  5,  3,  5,  3,  5,  3,
			3,  5,  3,  5,  3,  5,  3,  5,
			4,  2,  4,  2,  4,  2,  4,  2,
		},
		
		{ //2
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			7,  5,  4,  1,  6,  2,  5,  3,
			3,  7,  5,  4,  1,  6,  2,  5,
			7,  5,  4,  1,  6,  2,  5,  3,
		},
		
		{ //3
			10, 10, 10, 4,  10, 10, 10, 10,
			10, 10, 5,  1,  4,  10, 10, 10,
			10, 5,  3,  5,  1,  5,  10, 10,
			10, 3,  7,  3,  5,  3,  5,  10,
			10, 7,  2,  7,  3,  7,  3,  10,
			10, 2,  6,  2,  7,  2,  7,  10,
			10, 6,  4,  6,  2,  6,  2,  10,
			10, 4,  1,  4,  6,  4,  6,  10,
		},
		
		{ //4
			10, 3,  1,  10, 10, 10, 10, 10,
			10, 1,  3,  10, 10, 10, 10, 10,
			10, 1,  3,  4,  10, 10, 10, 10,
			10, 4,  4,  5,  10, 10, 10, 10,
			10, 6,  3,  5,  7,  10, 10, 10,
			10, 1,  1,  4,  1,  10, 10, 10,
			10, 6,  3,  5,  4,  10, 10, 10,
			10, 6,  3,  7,  4,  7,  10, 10,
		},
		
		{ //5
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 1,  1,  10, 10,
			10, 10, 10, 10, 6,  2,  6,  10,
			10, 10, 10, 10, 2,  6,  2,  10,
			10, 10, 10, 10, 6,  2,  6,  10,
			10, 10, 10, 10, 2,  6,  2,  10,
			10, 10, 7,  7,  6,  2,  6,  10,
			10, 10, 7,  16385, 2, 6, 2,  10,
		},
		
		{ //6
			10, 10, 10, 10, 10, 10, 10, 10,
			4,  10, 10, 10, 10, 10, 10, 10,
			4,  10, 10, 10, 10, 10, 10, 10,
			5,  5,  10, 5,  10, 10, 10, 10,
			4,  6,  2,  7,  3,  5,  1,  10,
			4,  6,  2,  7,  3,  5,  1,  10,
			1,  4,  6,  2,  7,  3,  5,  10,
			4,  6,  2,  7,  3,  5,  1,  10,
		},
		
		{ //7
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 7,  10, 10, 10, 10, 10, 10,
			10, 5,  3,  10, 10, 10, 10, 10,
			10, 5,  3,  10, 10, 10, 10, 10,
			10, 3,  5,  2,  4,  10, 10, 10,
			10, 5,  1,  5,  4,  10, 10, 10,
			10, 1,  5,  4,  5,  10, 10, 10,
			10, 1,  7,  7,  4,  10, 10, 10,
		},
		
		{ //8
			10, 10, 10, 10, 10, 10, 3,  10,
			10, 10, 10, 10, 10, 10, 1,  10,
			10, 10, 10, 10, 10, 10, 7,  10,
			10, 10, 10, 10, 10, 10, 1,  7,
			10, 10, 10, 10, 10, 1,  7,  6,
			16388, 7, 5, 1,  6,  3,  2,  5,
			7,  5,  1,  6,  3,  2,  5,  4,
			7,  5,  1,  6,  3,  2,  5,  4,
		},
		
		{ //9
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 5,  10,
			10, 10, 10, 10, 10, 10, 2,  5,
			10, 10, 10, 10, 10, 10, 2,  5,
			7,  5,  1,  6,  3,  2,  5,  4,
			16388, 7, 5, 1,  6,  3,  2,  5,
			7,  5,  1,  6,  3,  2,  5,  4,
		},
		
		{ //10
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 4,  10, 10, 10, 10, 10,
			10, 1,  3,  1,  10, 10, 10, 10,
			10, 6,  1,  6,  10, 10, 10, 10,
			10, 5,  6,  5,  10, 10, 10, 10,
			10, 1,  5,  1,  10, 10, 10, 10,
			10, 6,  1,  6,  10, 10, 10, 10,
			3,  3,  6,  3,  3,  10, 10, 4,
		},
		
		{ //11
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 5,  4,  1,  6,  3,  2,  10,
			10, 5,  4,  1,  6,  3,  2,  10,
			10, 4,  6,  2,  3,  5,  1,  10,
			10, 12, 12, 12, 12, 12, 12, 10,
			10, 5,  4,  1,  6,  3,  2,  10,
			10, 4,  6,  2,  3,  5,  1,  10,
			10, 4,  6,  2,  3,  5,  1,  10,
		},
		
		{ //12
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 1,  10, 10, 10, 10, 2,  10,
			10, 1,  10, 10, 10, 10, 2,  10,
			10, 5,  10, 10, 10, 10, 6,  10,
			5,  1,  5,  10, 10, 6,  2,  6,
			1,  5,  1,  10, 10, 2,  6,  2,
			5,  1,  5,  12, 12, 6,  2,  6,
		},
		
		{ //13
			10, 10, 4,  7,  10, 10, 10, 10,
			10, 10, 4,  1,  10, 10, 10, 10,
			10, 10, 6,  1,  10, 10, 10, 10,
			12, 7,  1,  3,  10, 10, 10, 5,
			12, 4,  1,  7,  10, 10, 10, 3,
			12, 1,  2,  7,  10, 10, 10, 2,
			12, 3,  7,  5,  3,  10, 10, 6,
			12, 3,  1,  4,  7,  10, 10, 4,
		},
		
		{ //14
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 1,  10, 10, 10, 10,
			10, 10, 10, 2,  10, 10, 10, 10,
			10, 10, 2,  6,  2,  10, 10, 10,
			10, 10, 6,  2,  6,  10, 10, 10,
			10, 10, 2,  6,  2,  10, 10, 10,
			10, 10, 6,  4,  6,  10, 10, 10,
			10, 10, 4,  12, 4,  10, 10, 10,
		},
		
		{ //15
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 4,  6,  16388, 10,
			10, 10, 10, 10, 6,  4,  6,  10,
			9,  4,  6,  2,  7,  3,  5,  1,
			4,  6,  2,  7,  3,  5,  1,  9,
			4,  6,  2,  7,  3,  5,  1,  9,
		},
		
		{ //16
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 7,  10, 10, 10, 10, 10,
			10, 10, 7,  10, 10, 10, 10, 10,
			10, 10, 6,  10, 10, 10, 10, 10,
			10, 10, 7,  6,  6,  10, 10, 10,
			10, 9,  3,  5,  1,  4,  7,  10,
			10, 9,  7,  3,  5,  1,  4,  10,
			10, 9,  7,  3,  5,  1,  4,  10,
		},
		
		{ //17
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 3,  2,  3,  10, 10, 10,
			10, 10, 2,  3,  2,  10, 10, 10,
			10, 10, 3,  2,  3,  10, 10, 10,
			10, 10, 3,  2,  3,  10, 10, 10,
			10, 10, 2,  9,  2,  10, 10, 10,
			10, 10, 9,  2,  9,  10, 10, 10,
		},
		
		{ //18
			10, 10, 10, 16388, 10, 10, 10, 10,
			10, 10, 6,  6,  2,  10, 10, 10,
			10, 10, 6,  2,  6,  10, 10, 10,
			10, 10, 2,  6,  2,  10, 10, 10,
			10, 10, 6,  2,  6,  10, 10, 10,
			10, 10, 2,  6,  2,  10, 10, 10,
			10, 10, 2,  6,  2,  10, 10, 10,
			10, 10, 9,  9,  9,  10, 10, 10,
		},
		
		{ //19
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 3,  10, 4,  10, 10,
			10, 10, 5,  5,  10, 4,  10, 10,
			10, 10, 5,  9,  10, 3,  10, 10,
			10, 10, 3,  1,  10, 4,  10, 10,
			10, 5,  9,  1,  9,  5,  10, 10,
			10, 5,  3,  3,  1,  5,  10, 10,
			10, 9,  5,  3,  5,  9,  10, 10,
		},
		
		{ //20
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 7,  7,  10, 10, 10, 10, 10,
			4,  4,  1,  10, 10, 10, 10, 10,
			1,  1,  5,  10, 10, 10, 10, 10,
			5,  5,  3,  10, 10, 10, 10, 10,
			3,  3,  2,  10, 10, 3,  2,  6,
			2,  2,  6,  10, 10, 3,  2,  6,
			6,  6,  4,  10, 3,  2,  6,  7,
		},
		
		{ //21
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			7,  5,  4,  1,  3,  2,  7,  5,
			3,  7,  5,  4,  2,  7,  5,  1,
			7,  5,  4,  1,  3,  2,  7,  5,
		},
		
		{ //22
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			7,  5,  1,  4,  4,  2,  3,  7,
			7,  4,  5,  1,  3,  4,  2,  7,
			5,  7,  4,  4,  1,  3,  7,  2,
		},
		
		{ //23
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			7,  5,  1,  4,  4,  1,  5,  7,
			7,  4,  5,  4,  1,  5,  4,  7,
			5,  7,  1,  1,  4,  1,  7,  5,
		},
		
		{ //24
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 4,  4,  10, 10, 10,
			10, 10, 10, 7,  7,  10, 10, 10,
			10, 7,  10, 4,  4,  10, 7,  10,
			10, 4,  10, 7,  7,  10, 4,  10,
			7,  5,  1,  4,  4,  2,  3,  7,
			7,  4,  5,  1,  3,  4,  2,  7,
			5,  7,  4,  4,  1,  3,  7,  2,
		},
		
		{ //25
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 7,  10, 10, 10, 10,
			10, 10, 7,  9,  7,  10, 10, 10,
			10, 7,  9,  7,  9,  7,  10, 10,
			10, 9,  7,  9,  7,  9,  10, 10,
		},
		
		{ //26
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 7,  10, 10, 10, 10,
			10, 10, 7,  9,  7,  10, 10, 10,
			10, 7,  9,  7,  9,  7,  10, 10,
			7,  9,  7,  9,  7,  9,  7,  10,
			9,  7,  9,  7,  9,  7,  9,  10,
			7,  9,  7,  9,  7,  9,  7,  10,
		},
		
		{ //27
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 9,  7,  9,  7,  9,  10, 10,
			10, 7,  9,  7,  9,  7,  10, 10,
			10, 9,  7,  9,  7,  9,  10, 10,
			10, 7,  9,  7,  9,  7,  10, 10,
			10, 9,  7,  9,  7,  9,  10, 10,
			10, 7,  9,  7,  9,  7,  10, 10,
			10, 9,  7,  9,  7,  9,  10, 10,
		},
		
		{ //28
			10, 10, 10, 10, 10, 10, 10, 7,
			10, 10, 10, 10, 10, 10, 7,  9,
			10, 10, 10, 10, 10, 7,  9,  7,
			10, 10, 10, 10, 7,  9,  7,  9,
			10, 10, 10, 7,  9,  7,  9,  7,
			10, 10, 7,  9,  7,  9,  7,  9,
			10, 7,  9,  7,  9,  7,  9,  7,
			7,  9,  7,  9,  7,  9,  7,  9,
		},
		
		{ //29
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 7,  4,  10, 4,  7,  10,
			10, 10, 4,  7,  4,  7,  4,  10,
			10, 10, 7,  4,  7,  4,  7,  10,
			10, 10, 4,  7,  4,  7,  4,  10,
			10, 10, 7,  4,  7,  4,  7,  10,
		},
		
		{ //30
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 4,  4,  7,  4,  4,  10,
			10, 10, 7,  7,  4,  7,  7,  10,
			10, 10, 4,  4,  7,  4,  4,  10,
			10, 10, 7,  7,  4,  7,  7,  10,
			10, 10, 4,  4,  7,  4,  4,  10,
		},
		
		{ //31
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 4,  4,  7,  4,  10, 10,
			10, 10, 7,  7,  4,  7,  10, 10,
			10, 10, 4,  4,  7,  4,  10, 10,
			10, 10, 7,  7,  4,  7,  10, 10,
			10, 10, 4,  4,  7,  4,  10, 10,
		},
		
		{ //32
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 7,  4,  7,  4,  10, 10,
			10, 10, 4,  7,  4,  7,  10, 10,
			10, 10, 7,  4,  7,  4,  10, 10,
			10, 10, 4,  7,  4,  7,  10, 10,
			10, 10, 7,  4,  7,  4,  10, 10,
		},
		
		{ //33
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 7,  4,  7,  4,  7,  10,
			10, 10, 4,  7,  4,  7,  4,  10,
			10, 10, 7,  4,  7,  4,  7,  10,
			10, 10, 4,  7,  4,  7,  4,  10,
			10, 10, 7,  4,  7,  4,  7,  10,
		},
		
		{ //34
			10, 10, 10, 4,  4,  10, 10, 10,
			10, 10, 10, 1,  1,  10, 10, 10,
			10, 10, 10, 5,  5,  10, 10, 10,
			10, 10, 10, 3,  3,  10, 10, 10,
			10, 4,  10, 7,  7,  10, 1,  10,
			10, 5,  10, 2,  2,  10, 3,  10,
			10, 7,  10, 6,  6,  10, 2,  10,
			10, 6,  10, 4,  4,  10, 4,  10,
		},
		
		{ //35
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			6,  10, 10, 10, 10, 10, 10, 10,
			1,  10, 10, 10, 10, 10, 10, 3,
			7,  10, 10, 10, 10, 10, 10, 1,
			3,  6,  10, 10, 10, 10, 1,  6,
			1,  3,  6,  10, 3,  1,  6,  6,
			3,  7,  6,  7,  1,  6,  6,  3,
		},
		
		{ //36
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			5,  5,  10, 5,  5,  10, 5,  5,
			4,  4,  10, 4,  4,  10, 4,  4,
			5,  5,  10, 5,  5,  10, 5,  5,
			4,  4,  10, 4,  4,  10, 4,  4,
			5,  5,  10, 5,  5,  10, 5,  5,
			4,  4,  10, 4,  4,  10, 4,  4,
		},
		
		{ //37
			10, 10, 10, 5,  5,  10, 10, 10,
			10, 4,  10, 4,  4,  10, 4,  10,
			10, 5,  10, 5,  5,  10, 5,  10,
			10, 4,  10, 4,  4,  10, 4,  10,
			10, 5,  10, 5,  5,  10, 5,  10,
			10, 4,  10, 4,  4,  10, 4,  10,
			10, 5,  10, 5,  5,  10, 5,  10,
			4,  4,  10, 4,  4,  10, 4,  4,
		},
		
		{ //38
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 5,  10, 5,  5,  10, 5,  10,
			4,  4,  10, 4,  4,  10, 4,  4,
			5,  5,  10, 5,  5,  10, 5,  5,
			4,  4,  10, 4,  4,  10, 4,  4,
			5,  5,  10, 5,  5,  10, 5,  5,
			4,  4,  10, 4,  4,  10, 4,  4,
		},
		
		{ //39
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 4,  10, 10, 10,
			10, 10, 10, 4,  2,  4,  10, 10,
			10, 10, 4,  2,  6,  2,  4,  10,
			10, 4,  2,  6,  4,  6,  2,  4,
			10, 2,  6,  4,  2,  4,  6,  2,
			10, 6,  4,  2,  6,  2,  4,  6,
			10, 4,  2,  6,  4,  6,  2,  4,
		},
		
		{ //40
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 6,  10, 10, 10,
			10, 10, 10, 6,  4,  6,  10, 10,
			10, 10, 6,  4,  2,  4,  6,  10,
			10, 6,  4,  2,  6,  2,  4,  6,
			10, 4,  2,  6,  4,  6,  2,  4,
		},
		
		{ //41
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 4,  10, 10, 10,
			10, 10, 10, 4,  2,  4,  10, 10,
			10, 10, 4,  2,  6,  2,  4,  10,
			10, 4,  2,  6,  4,  6,  2,  4,
		},
		
		{ //42
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 4,  10, 10, 10,
			10, 10, 10, 4,  2,  4,  10, 10,
			10, 10, 4,  2,  4,  2,  4,  10,
			10, 4,  2,  4,  2,  4,  2,  4,
			10, 2,  4,  2,  4,  2,  4,  2,
		},
		
		{ //43
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 2,  10, 10, 10,
			10, 10, 10, 2,  6,  2,  10, 10,
			10, 10, 2,  6,  4,  6,  2,  10,
			10, 2,  6,  4,  7,  4,  6,  2,
			10, 6,  4,  7,  2,  7,  4,  6,
			10, 4,  7,  2,  6,  2,  7,  4,
			10, 7,  2,  6,  4,  6,  2,  7,
		},
		
		{ //44
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 1,  10, 10, 10, 10, 10,
			10, 10, 7,  1,  10, 10, 10, 10,
			10, 10, 7,  3,  6,  10, 10, 10,
			10, 3,  5,  7,  3,  10, 10, 10,
			10, 2,  7,  2,  7,  10, 10, 10,
			10, 1,  2,  5,  6,  10, 10, 10,
			4,  5,  7,  7,  6,  10, 10, 10,
		},
		
		{ //45
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			7,  4,  4,  7,  5,  7,  7,  5,
			4,  7,  7,  4,  7,  5,  5,  7,
			4,  7,  7,  4,  7,  5,  5,  7,
			7,  4,  4,  7,  5,  7,  7,  5,
		},
		
		{ //46
			10, 10, 7,  10, 10, 10, 10, 10,
			10, 10, 6,  10, 10, 6,  6,  10,
			10, 10, 4,  10, 10, 7,  7,  10,
			7,  10, 5,  10, 10, 4,  1,  10,
			7,  5,  7,  6,  10, 4,  1,  10,
			5,  6,  5,  5,  10, 5,  3,  5,
			7,  5,  5,  3,  6,  3,  5,  3,
			7,  7,  4,  6,  6,  4,  1,  7,
		},
		
		{ //47
			10, 10, 1,  1,  7,  10, 7,  10,
			10, 10, 5,  7,  5,  7,  7,  10,
			10, 10, 1,  1,  7,  9,  5,  10,
			10, 10, 1,  6,  1,  9,  1,  10,
			10, 5,  2,  9,  9,  9,  9,  10,
			10, 5,  1,  6,  9,  9,  9,  10,
			12, 3,  1,  3,  1,  7,  1,  1,
			2,  1,  6,  1,  7,  1,  7,  7,
		},
		
		{ //48
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 6,  6,  3,  3,  6,  6,  10,
			10, 6,  9,  6,  6,  9,  6,  10,
			10, 3,  6,  3,  3,  6,  3,  10,
			10, 3,  6,  3,  3,  6,  3,  10,
			10, 6,  9,  6,  6,  9,  6,  10,
			10, 6,  6,  3,  3,  6,  6,  10,
		},
		
		{ //49
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 1,  5,  1,  5,  1,  2,  10,
			10, 5,  1,  5,  1,  2,  7,  10,
			10, 1,  5,  1,  2,  7,  2,  10,
			10, 5,  1,  2,  7,  2,  7,  10,
			10, 1,  2,  7,  2,  7,  2,  10,
			10, 2,  7,  2,  7,  2,  7,  10,
		},
		
		{ //50
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 5,  7,  5,  7,  4,  7,  10,
			10, 7,  5,  7,  4,  7,  4,  10,
			10, 5,  7,  5,  7,  4,  7,  10,
			10, 7,  4,  7,  4,  7,  4,  10,
			10, 4,  7,  4,  7,  4,  7,  10,
			10, 7,  4,  7,  4,  7,  4,  10,
		},
		
		{ //51
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 1,  2,  7,  2,  7,  2,  10,
			10, 5,  1,  2,  7,  2,  1,  10,
			10, 1,  5,  1,  2,  1,  5,  10,
			10, 5,  1,  2,  1,  5,  1,  10,
			10, 1,  2,  7,  2,  1,  5,  10,
			10, 2,  7,  2,  7,  2,  1,  10,
		},
		
		{ //52
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 7,  5,  7,  5,  7,  9,  10,
			10, 5,  7,  5,  7,  9,  7,  10,
			10, 7,  5,  7,  9,  7,  5,  10,
			10, 5,  7,  9,  7,  5,  7,  10,
			10, 7,  9,  7,  5,  7,  5,  10,
			10, 9,  7,  5,  7,  5,  7,  10,
		},
		
		{ //53
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 2,  7,  2,  2,  7,  2,  10,
			10, 7,  2,  6,  6,  2,  7,  10,
			10, 2,  6,  4,  4,  6,  2,  10,
			10, 2,  6,  4,  4,  6,  2,  10,
			10, 7,  2,  6,  6,  2,  7,  10,
			10, 2,  7,  2,  2,  7,  2,  10,
		},
		
		{ //54
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 5,  5,  7,  7,  10, 10,
			10, 10, 5,  5,  7,  7,  10, 10,
			10, 10, 7,  7,  5,  5,  10, 10,
			10, 10, 7,  7,  5,  5,  10, 10,
			10, 10, 5,  5,  7,  7,  10, 10,
			10, 10, 5,  5,  7,  7,  10, 10,
		},
		
		{ //55
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 5,  5,  7,  7,  5,  5,  10,
			10, 5,  5,  7,  7,  5,  5,  10,
			10, 7,  7,  5,  5,  7,  7,  10,
			10, 7,  7,  5,  5,  7,  7,  10,
			10, 5,  5,  7,  7,  5,  5,  10,
			10, 5,  5,  7,  7,  5,  5,  10,
		},
		
		{ //56
			10, 10, 4,  7,  4,  7,  10, 10,
			10, 10, 7,  4,  7,  4,  10, 10,
			10, 10, 4,  7,  4,  7,  10, 10,
			10, 10, 7,  4,  7,  4,  10, 10,
			10, 10, 4,  7,  4,  7,  10, 10,
			10, 10, 7,  4,  7,  4,  10, 10,
			10, 10, 4,  7,  4,  7,  10, 10,
			10, 10, 7,  4,  7,  4,  10, 10,
		},
		
		{ //57
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			4,  7,  4,  7,  4,  7,  4,  10,
			7,  4,  7,  4,  7,  4,  7,  10,
			4,  7,  4,  7,  4,  7,  4,  10,
			7,  4,  7,  4,  7,  4,  7,  10,
		},
		
		{ //58
			5,   7,   5,   7,   5,   7,   5,   7,
			7,   5,   7,   5,   7,   5,   7,   5,
            5,   7,   5,   7,   5,   7,   5,   7,
            7,   5,   7,   5,   7,   5,   7,   5,
            
            5,   7,   5,   7,   5,   7,   5,   7,
            7,   5,   7,   5,   7,   5,   7,   5,
            5,   7,   5,   7,   5,   7,   5,   7,
            7,   5,   7,   5,   7,   5,   7,   5,
		},
		
		{ //59
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 16385, 10, 10, 10, 10,
			10, 10, 10, 6,  10, 10, 10, 10,
			10, 10, 6,  4,  6,  10, 10, 10,
			10, 10, 4,  6,  4,  10, 10, 10,
			10, 4,  6,  4,  6,  4,  10, 10,
			4,  6,  4,  6,  4,  6,  4,  10,
			6,  4,  1,  4,  1,  4,  6,  10,
		},
		
		{ //60
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 1,  10,
			10, 10, 10, 10, 10, 1,  1,  10,
			10, 10, 10, 10, 1,  1,  6,  10,
			10, 10, 10, 1,  1,  6,  6,  10,
			10, 10, 1,  1,  6,  6,  3,  10,
			10, 1,  1,  6,  6,  3,  3,  10,
			1,  1,  6,  6,  3,  3,  7,  10,
		},
		
		{ //61
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 1,  10, 10,
			10, 10, 10, 10, 1,  3,  10, 10,
			10, 10, 10, 1,  3,  1,  10, 10,
			10, 10, 1,  3,  1,  6,  10, 10,
			10, 1,  3,  1,  6,  3,  10, 10,
			1,  3,  1,  6,  3,  1,  10, 10,
		},
		
		{ //62
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 5,  5,  10, 10, 10,
			10, 3,  5,  3,  2,  5,  3,  10,
			10, 3,  5,  3,  2,  5,  3,  10,
			10, 5,  3,  2,  3,  3,  5,  10,
			4,  6,  2,  7,  7,  2,  6,  4,
			4,  6,  2,  7,  7,  2,  6,  4,
			6,  4,  7,  2,  2,  7,  4,  6,
		},
		
		{ //63
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 4,  2,  10, 10, 10,
			10, 3,  5,  2,  4,  5,  3,  10,
			10, 3,  5,  2,  4,  5,  3,  10,
			10, 5,  3,  4,  2,  3,  5,  10,
			4,  6,  2,  7,  7,  2,  6,  4,
			4,  6,  2,  7,  7,  2,  6,  4,
			6,  4,  7,  2,  2,  7,  4,  6,
		},
		
		{ //64
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 5,  3,  10, 10, 10, 10, 10,
			10, 3,  5,  10, 10, 10, 10, 10,
			10, 5,  3,  5,  3,  5,  10, 10,
			10, 3,  5,  3,  5,  3,  10, 10,
			10, 5,  3,  9,  3,  5,  10, 10,
			10, 3,  5,  3,  5,  5,  10, 10,
			10, 5,  3,  5,  5,  3,  10, 10,
		},
		
		{ //65
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 1,  6,  10, 10,
			10, 10, 10, 10, 6,  1,  10, 10,
			10, 10, 10, 10, 1,  6,  10, 10,
			10, 10, 10, 10, 6,  1,  10, 10,
			10, 10, 1,  10, 1,  6,  10, 10,
			10, 10, 6,  1,  6,  1,  10, 10,
			10, 10, 1,  6,  1,  6,  10, 10,
		},
		
		{ //66
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			5,  7,  10, 7,  5,  10, 5,  7,
			7,  5,  10, 5,  7,  10, 7,  5,
			5,  7,  10, 7,  5,  10, 5,  7,
			7,  5,  10, 5,  7,  10, 7,  5,
			5,  7,  10, 7,  5,  10, 5,  7,
			7,  5,  7,  5,  7,  5,  7,  5,
		},
		
		{ //67
			4,  6,  4,  10, 10, 10, 10, 10,
			6,  4,  6,  10, 10, 10, 10, 10,
			4,  6,  4,  10, 10, 10, 10, 10,
			6,  4,  6,  10, 10, 10, 10, 10,
			4,  6,  4,  10, 10, 10, 10, 10,
			6,  4,  6,  4,  6,  4,  6,  4,
			4,  6,  4,  6,  4,  6,  4,  6,
			6,  4,  6,  4,  6,  4,  6,  4,
		},
		
		{ //68
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 10, 10, 10,
			10, 10, 7,  5,  2,  3,  9,  10,
			10, 10, 5,  7,  3,  2,  3,  10,
			10, 10, 7,  5,  9,  3,  2,  10,
			10, 10, 5,  7,  9,  2,  3,  10,
			10, 10, 7,  5,  2,  3,  2,  10,
			10, 10, 5,  7,  3,  2,  9,  10,
		},
		
		{ //69
			-15,
		},
		
	};
	
}
