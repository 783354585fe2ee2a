/*
 * Collects static helpers that the game screens share. Setters write mode, state and stage into
 * C_GameData, and there is a bounded random number. Sprites draw numbers and the pause overlay.
 * Toggles for sound effects and music persist the choice through C_Save and play a click. Touch
 * input is read each frame into global flags and coordinates, and an integer direction angle
 * between two points is looked up in an arctangent table.
 */
package com.solvivel.a28;

import android.content.Intent;
import android.net.Uri;

import oms.GameEngine.C_Lib;

public class C_PUB {
	/**
	 * Angle units per full turn, the same 256 that ATAN4 uses.
	 */
	private static final int CIRCLE = 256;
	//觸控旗標位元
	private static final int TOUCHTOPVAL = 1;
	private static final int TOUCH_DOWN = 2;
	private static final int TOUCH_UP = 3;
	private static final int TOUCH_MOVE = 4;

	/**
	 * Digit sprites indexed by digit value 0 to 9.
	 */
	private static final int[] ShowNum =
    {
        R.drawable.act_num0a,R.drawable.act_num0b,R.drawable.act_num0c,
        R.drawable.act_num0d,R.drawable.act_num0e,R.drawable.act_num0f,
        R.drawable.act_num10,R.drawable.act_num11,R.drawable.act_num12,
        R.drawable.act_num13
    };
    
	private static final int[] ATAN = 
		/******************************************************************************************
		 *反正切表: 索引為 (短邊<<8)/長邊, 值為角度(一圈256)
		 *ATAN[0]=0, ATAN[256]=32 (45°)
		 ******************************************************************************************/
		{ 	
        // 0 
			 0, 0, 0, 0, 0, 0, 0 // 0-6 
        // 7-12 
			,1, 1, 1, 1, 1, 1
        // 13-18 
			,2, 2, 2, 2, 2, 2 
      //  19-25 
			,3, 3, 3, 3, 3, 3, 3 
       // 26-31 
			,4, 4, 4, 4, 4, 4 
       // 32-37 
			,5, 5, 5, 5, 5, 5
        // 38-44 
			,6, 6, 6, 6, 6, 6, 6 
        // 45-50 
			,7, 7, 7, 7, 7, 7
        // 51-57 
			,8, 8, 8, 8, 8, 8, 8 
        // 58-64 
			,9, 9, 9, 9, 9, 9, 9
        //  65-70 
			,10, 10, 10, 10, 10, 10 
        // 71-77 
			,11, 11, 11, 11, 11, 11, 11 
        // 78-84 
			,12, 12, 12, 12, 12, 12, 12 
        // 85-91 
			,13, 13, 13, 13, 13, 13, 13 
        // 92-98 
			,14, 14, 14, 14, 14, 14, 14
        // 99-106 
			,15, 15, 15, 15, 15, 15, 15, 15 
        // 107-113 
			,16, 16, 16, 16, 16, 16, 16 
        // 114-121 
			,17, 17, 17, 17, 17, 17, 17, 17 
        // 122-128 
			,18, 18, 18, 18, 18, 18, 18 
        // 129-136
			,19, 19, 19, 19, 19, 19, 19, 19  
        // 137-145
			,20, 20, 20, 20, 20, 20, 20, 20, 20 
         // 146-153 
			,21, 21, 21, 21, 21, 21, 21, 21 
        // 154-162 
			,22, 22, 22, 22, 22, 22, 22, 22, 22
        // 163-171 
			,23, 23, 23, 23, 23, 23, 23, 23, 23 
        // 172-180 
			,24, 24, 24, 24, 24, 24, 24, 24, 24
        // 181-189 
			,25, 25, 25, 25, 25, 25, 25, 25, 25 
        // 190-199 
			,26, 26, 26, 26, 26, 26, 26, 26, 26, 26 
        
			// 200-210 
			,27, 27, 27, 27, 27, 27, 27, 27, 27, 27, 27 
        // 211-220 
			,28, 28, 28, 28, 28, 28, 28, 28, 28, 28
        // 221-232 
			,29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29
        // 233-243 
			,30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30
        // 244-255
			,31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31 
        
			,32 // 256 
	
		};
	public static void setGameMode(int mGameMode) {
		/******************************************************************************************
		 *設定遊戲模式
		 ******************************************************************************************/
		C_GameData.g_GameMode = mGameMode;
	}

	public static void setGameState(int mGameState) {
		/******************************************************************************************
		 *設定遊戲狀態
		 ******************************************************************************************/
		C_GameData.g_GameState = mGameState;
	}

	public static void calGameStage(int addNum) {
		/******************************************************************************************
		 *設定遊戲關卡
		 ******************************************************************************************/
		C_GameData.g_GameStage += addNum;
	}

	/**
	 * Returns 0 to Ran - 1; Ran must be positive or nextInt throws IllegalArgumentException.
	 */
	public static int Random(int Ran)
    {
        return C_GameData.m_random.nextInt(Ran) % Ran;
    }
	/**
	 * Opens the store listing through a view intent started from the engine's activity.
	 */
	public static void Paid(C_Lib c_lib) {
    	Uri uri=Uri.parse("market://details?id=com.example.game.paid");
    	Intent it=new Intent(Intent.ACTION_VIEW, uri);
    	it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	c_lib.GetActivity().startActivity(it); 
	}
	
    public static void showPauseSCR(C_Lib c_lib)
    {
        // Draws at most once per engine frame: the overlay is skipped when the frame counter has
        // not moved since the last draw.
        if(C_GameData.g_PreVBLCount!=c_lib.getVBLCount())
        {
        	C_GameData.g_PreVBLCount=c_lib.getVBLCount();
        	int YVal=0;
        	/*****************************************************************************************
        	 *於X=160由上而下繪製30個暫停圖塊,每格Y座標＋16
        	 ******************************************************************************************/
        	for(int i=0;i<30;i++)
            {
        		c_lib.getGameCanvas().WriteSprite(R.drawable.act_gamebnta00,160,YVal,6);
                YVal+=16; 
            }
        }
    }


    /**
     * Draws the absolute value right-aligned, with its last digit at x and each earlier digit s
     * pixels further left, on layer 7; at most 8 digits are drawn, and 0 still draws one digit.
     * For example, 305 with s = 10 puts 5 at x, 0 at x - 10 and 3 at x - 20.
     */
    public static void ShowNum(long number, int x, int y, int s, C_Lib c_lib) {

        long Value = Math.abs(number);
        for (int i = 0; i < 8 && (Value!=0 || i == 0); i++) {

            int Num = (int) (Value % 10); 

            Value /= 10; 
            c_lib.getGameCanvas().WriteSprite(ShowNum[Num], x -(i*s), y,7);
        }

    }
    /**
     * Toggles sound effects from the engine's current state and saves the new one. When turning
     * on, the click plays after enabling so it is heard; when turning off, it plays before
     * disabling.
     */
    public static void setSoundStatus(C_Lib c_lib) {
		C_GameData.g_SoundStatus=c_lib.getMediaManager().GetSoundStatus();
		if(!C_GameData.g_SoundStatus){
			C_Save.RecordSoundStatus(true);
			c_lib.getMediaManager().SetSoundEnable(true);
			C_Media.PlaySound(C_Media.FIX_BTNSEL);
		}
		else{
			C_Save.RecordSoundStatus(false);
			C_Media.PlaySound(C_Media.FIX_BTNSEL);
			c_lib.getMediaManager().SetSoundEnable(false);
		}
    
	}
	/**
	 * Toggles music the same way. Turning it on in menu mode also starts the background track on
	 * channel 0 if nothing is playing there, and turning it off stops that channel before
	 * disabling.
	 */
	public static void setMusicStatus(C_Lib c_lib) {
		C_GameData.g_MusicStatus=c_lib.getMediaManager().GetMediaStatus();
		if(!C_GameData.g_MusicStatus){
			C_Save.RecordMusicStatus(true);
			c_lib.getMediaManager().SetMediaEnable(true);
			C_Media.PlaySound(C_Media.FIX_BTNSEL);
			if(C_GameData.g_GameMode==C_ResList.MODE_MENU
					&& (!c_lib.getMediaManager().CH_MediaIsPlaying(C_Media.BGM_MUSICCHANNEL)))
				c_lib.getMediaManager().CH_MediaPlay(C_Media.BGM_MUSICCHANNEL,R.raw.bgm_music, true);
		}
		else{
			C_Media.PlaySound(C_Media.FIX_BTNSEL);
			c_lib.getMediaManager().CH_MediaStop(C_Media.BGM_MUSICCHANNEL);
			C_Save.RecordMusicStatus(false);
			c_lib.getMediaManager().SetMediaEnable(false);
		}
	}
    /**
     * Event bits are cleared on every call so each lasts one frame, while the held bit persists
     * from down or move until an up arrives. Up is checked last, so if several events come in one
     * frame its coordinates win and the held bit ends cleared.
     */
    public static void ReadTouchDown(C_Lib c_lib) {

		/******************************************************************************************
		 *檢查觸控狀態,記錄狀態
		 ******************************************************************************************/
		C_GameData.g_TouchFlag&=~(1<<TOUCH_MOVE);
		C_GameData.g_TouchFlag&=~(1<<TOUCH_UP);
		C_GameData.g_TouchFlag&=~(1<<TOUCH_DOWN);
		if(c_lib.getInput().CHKTouchDown()){
			C_GameData.g_TouchFlag|=1<<TOUCHTOPVAL;
			C_GameData.g_TouchFlag|=1<<TOUCH_DOWN;
			C_GameData.g_Touch_X=c_lib.getInput().GetTouchDownX();
			C_GameData.g_Touch_Y=c_lib.getInput().GetTouchDownY();
		}
		if(c_lib.getInput().CHKTouchMove()){
			C_GameData.g_TouchFlag|=1<<TOUCHTOPVAL;
			C_GameData.g_TouchFlag|=1<<TOUCH_MOVE;
			C_GameData.g_Touch_X=c_lib.getInput().GetTouchMoveX();
			C_GameData.g_Touch_Y=c_lib.getInput().GetTouchMoveY();
		}			
		if(c_lib.getInput().CHKTouchUp()){
			C_GameData.g_TouchFlag&=~(1<<TOUCHTOPVAL);
			C_GameData.g_TouchFlag|=1<<TOUCH_UP;
			C_GameData.g_Touch_X=c_lib.getInput().GetTouchUpX();
			C_GameData.g_Touch_Y=c_lib.getInput().GetTouchUpY();
		}
	}

    /**
     * Returns the direction from (X0, Y0) to (X1, Y1) in 256ths of a turn: 0 when X1 is greater
     * with no Y change, 64 toward smaller Y, 128 toward smaller X and 192 toward larger Y.
     * Identical points return 256, outside the normal 0 to 255.
     */
    public static int ATAN4(int X0,int Y0,int X1,int Y1)
    {
        int Quadrant = 0; 
        int Angle;        
       
        // Set quadrant 
        if (X1 > X0) Quadrant |= 1;
        if (Y1 > Y0) Quadrant |= 2;

        int Dx = Math.abs(X1 - X0);
        int Dy = Math.abs(Y1 - Y0);
        
        if(Dx == 0 && Dy == 0) 
            return 256;
        
        // Dividing the shorter side by the longer keeps the index within 0 to 256. When Dy is
        // larger, the table gives the angle from the Y axis, so it is taken from 64, a quarter
        // turn.
        if (Dx >= Dy) 
        {
            Angle = ATAN[(Dy << 8)/ Dx];
           
        } 
        else 
        {
            Angle = 64 - ATAN[(Dx << 8) / Dy];
           
        }
        
        // Put angle in correct quadrant 
        if(Quadrant == 0)Angle = 128 - Angle;
        if(Quadrant == 2)Angle = 128 + Angle;
        // For example, (0,0) to (10,10) gives quadrant 3 and ATAN[256] = 32, so 256 - 32 = 224;
        // the mask at return turns 256 - 0 into 0.
        if(Quadrant == 3)Angle = 256 - Angle;
        
        return (Angle & 0xff);
   }

}
