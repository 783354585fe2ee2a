/*
 * Keeps per-type collection counts for the jewel task mode and draws them each frame. Matches add
 * whole jewels to a target held in 16.16 fixed point, and CalCurTask moves the shown count toward
 * that target by a quarter jewel per call. chkjewelTask posts MSG_TASKFINISH once every shown type
 * reaches the stage quota; both steps run only when jewelTaskMain sees game state 10, while
 * drawing always runs. InitJewelTask must run before a stage to set the quota and clear the
 * counts.
 */
package com.solvivel.a28;

import oms.GameEngine.C_Lib;

public class C_JewelTask {
	
	private C_Lib c_lib = null;


	private static final int JEWELTYPE_A	=0;
	private static final int JEWELTYPE_B	=1;
	private static final int JEWELTYPE_C	=2;
	private static final int JEWELTYPE_D	=3;
	private static final int JEWELTYPE_E	=4;
	private static final int JEWELTYPE_F	=5;
	private static final int JEWELTYPE_G	=6;
	private static final int JEWELTYPE_H	=7;
	private static final int JEWELTYPE__MAX =7;
	private static final int JEWEL_EMPTY	=0;
	
	private int				m_CurJewelType;
	private int				m_MaxJewelTask;
    private int[]           JewelTask_Cur;
    private int[]           JewelTask_Tar;
    private int[]			JewelTask_Blink;

    /**
     * One row per shown type: normal icon, completed icon, x and y of the count digits, and the
     * blink overlay icon. The x value steps by 30 from 94.
     */
    public     static final int[][]   jewelTypeTBL ={
        {R.drawable.act_jewel20,R.drawable.act_jewel27,94,106,R.drawable.act_jewel2e},/*0*/
        {R.drawable.act_jewel21,R.drawable.act_jewel28,124,106,R.drawable.act_jewel2f},/*1*/
        {R.drawable.act_jewel22,R.drawable.act_jewel29,154,106,R.drawable.act_jewel30},/*2*/
        {R.drawable.act_jewel23,R.drawable.act_jewel2a,184,106,R.drawable.act_jewel31},/*3*/
        {R.drawable.act_jewel24,R.drawable.act_jewel2b,214,106,R.drawable.act_jewel32},/*4*/
        {R.drawable.act_jewel25,R.drawable.act_jewel2c,244,106,R.drawable.act_jewel33},/*5*/
        {R.drawable.act_jewel26,R.drawable.act_jewel2d,274,106,R.drawable.act_jewel34},/*6*/
     };

	public static final int	TaskShow_X			= 94;
    public static final int	TaskShow_S			= 30;
	public static final int	TaskShow_Y			= 106;



	public C_JewelTask(C_Lib clib){
		
		
		c_lib = clib;

        JewelTask_Cur = new int[8];
        JewelTask_Tar = new int[8];
        JewelTask_Blink= new int[8];
		
	}
	
	/**
	 * 初始化宝石任务
	 * 
	 * @param StageNum
	 */
	public void InitJewelTask(int StageNum){
		
		
		m_CurJewelType = JEWELTYPE_A;
		
		// The quota rises by one per stage: stage 0 asks for 3 of each type, stage 5 for 8.
		m_MaxJewelTask = StageNum + 3;

        for (int i=0; i<7; i++)
        {
            JewelTask_Cur[i] = 0;
            JewelTask_Tar[i] = 0;
			JewelTask_Blink[i]=0;
        }
		
	}

    public void jewelTask_AddScore(int JewelType,int JewelNum){
    	m_CurJewelType = jewelTYPE_Change(JewelType);
    	// The upper 16 bits hold whole jewels, so adding 3 jewels adds 0x30000 to the target.
    	JewelTask_Tar[m_CurJewelType] += (JewelNum << 16);
    }
	
    public void setjewelTaskBlink(int JewelType){
    	int type = jewelTYPE_Change(JewelType);
    	JewelTask_Blink[type] = 1;
    }
    
    public void jewelTaskMain(int GameState){
		if(GameState==10){
			CalCurTask();
			chkjewelTask();
		}
		jewelTaskShow();
    }
    
    private void chkjewelTask(){
 	   boolean result = true;
 	   for(int i=0;i<7;i++){
 		   int num = JewelTask_Cur[i]>>16;
 		   if(num < m_MaxJewelTask){
 			   result = false;
 		   }
 	   }
 	   if(result)
 	   {
 		   // Posted on every state-10 call for as long as all counts stay at or above the quota,
 		   // not only the first time.
 		   c_lib.getMessageMgr().SendMessage(0, C_ResList.MSG_TASKFINISH, 0);
 	   }
    }
    
    //****************************************************************
	//*计算当前任务显示
	//****************************************************************
    private  void CalCurTask(){
    	
        for (int i=0; i<7; i++){
            if (JewelTask_Cur[i] < JewelTask_Tar[i])
            {
                // 0x4000 is a quarter of one jewel, so each added jewel takes four calls to
                // appear. Because targets are whole multiples of 0x10000, the count lands exactly
                // on them.
                JewelTask_Cur[i] += 0x4000;
            }
        }
    }
    /**
  	 * 显示宝石任务
  	 * 
  	 */
  	public void jewelTaskShow() {

          for(int i=0; i<7; i++){
              int Num = JewelTask_Cur[i] >> 16;
              if(Num < m_MaxJewelTask){
                  c_lib.getGameCanvas().WriteSprite(jewelTypeTBL[i][0],jewelTypeTBL[i][2]+4,jewelTypeTBL[i][3]-16,2);
              }
              else{
                  c_lib.getGameCanvas().WriteSprite(jewelTypeTBL[i][1],jewelTypeTBL[i][2]+4,jewelTypeTBL[i][3]-16,2);
              }
          }
          // The quota is drawn as two digits, so values of 100 or more show only their last two
          // digits.
          c_lib.getGameCanvas().WriteSprite(C_ResList.RoleNumTBL[(m_MaxJewelTask/10)%10],291,67,2);
          c_lib.getGameCanvas().WriteSprite(C_ResList.RoleNumTBL[(m_MaxJewelTask/1)%10],299,67,2);
          
          for (int i=0; i<7; i++){
              int Num = JewelTask_Cur[i] >> 16;
              c_lib.getGameCanvas().WriteSprite(C_ResList.RoleNumTBL[(Num/10)%10],jewelTypeTBL[i][2],jewelTypeTBL[i][3]-1,2);
              c_lib.getGameCanvas().WriteSprite(C_ResList.RoleNumTBL[(Num/1)%10],jewelTypeTBL[i][2]+8,jewelTypeTBL[i][3]-1,2);
          }
          
          for (int i=0; i<7; i++){
              if (JewelTask_Blink[i] != 0){
                  // setjewelTaskBlink stores 1, so the overlay shows for a single call and then
                  // clears.
                  --JewelTask_Blink[i];
                  c_lib.getGameCanvas().WriteSprite(jewelTypeTBL[i][4],jewelTypeTBL[i][2]+4,jewelTypeTBL[i][3]-16,2);
              }
          }
  		
  	}
  	
  	/**
  	 * Maps type codes 2 to 8 onto indices 1 to 7; any other code, including 1, falls through to
  	 * index 0.
  	 */
  	public static int jewelTYPE_Change(int JewelType){
		int i = 0;
		
  		switch(JewelType){
		case 2:
			i = JEWELTYPE_B;
			break;
		case 3:
			i = JEWELTYPE_C;
			break;
		case 4:
			i = JEWELTYPE_D;
			break;
		case 5:
			i = JEWELTYPE_E;
			break;
		case 6:
			i = JEWELTYPE_F;
			break;
		case 7:
			i = JEWELTYPE_G;
			break;
		case 8:
			i = JEWELTYPE_H;
			break;
		}
  		return i;
  	}
  	
	
}
