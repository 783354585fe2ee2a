/*
 * Keeps the player's high-score tables, saved stage and score per game mode, and sound and music
 * switches in static fields, and packs them into a fixed byte buffer stored in "Test0.ini" through
 * DataAccess. LoadData fills the statics from the file, or writes defaults through ResetData when
 * the file cannot be opened. The static Record* methods change only memory, so UpdataData must be
 * called afterwards to persist them. SaveBuff and LoadBuff walk the same shared cursor over the
 * same field order, so the two must be changed together.
 */
package com.solvivel.a28;

import oms.GameEngine.C_Lib;
import oms.GameEngine.DataAccess;

//存檔
public class C_Save{
	/**
	 * Size of the file record; the fields written take 198 bytes (40 bank ints, 9 stage/score
	 * ints, 2 flag bytes), so the last 16 bytes are never touched by SaveBuff.
	 */
	public static final int USER_SIZE=214;
	
	public static final int SPECIALSCORENUM=11;
	public static final int SPECIALSCORE=1;
	public static final int CLASSICSCORENUM=11;
	public static final int CLASSICSCORE=1;
	public static final int TASKSCORENUM=11;
	public static final int TASKSCORE=1;
	public static final int QUESTIONSCORENUM=11;
	public static final int QUESTIONSCORE=1;
	
	public static final int QUESTIONSTAGE=1;
	public static final int SPECIALSTAGE=1;
	public static final int CLASSICSTAGE=1;
	public static final int TASKSTAGE=1;
	public static final int PUZZLESTAGE=1;

    //音樂開關
    public static final int SOUNDSTATUS=1;
    public static final int MUSICSTATUS=1;
	
	/**
	 * Each bank holds 11 entries, but only the first 10 are saved; the last slot is where the
	 * Record*ScoreBank methods drop a new score before sorting.
	 */
	public static int[] g_ClassicScoreBank=new int[CLASSICSCORENUM];
	public static int[] g_TaskScoreBank=new int[TASKSCORENUM];
	public static int[] g_QuestionScoreBank=new int[QUESTIONSCORENUM];
	public static int[] g_SpecialScoreBank=new int[SPECIALSCORENUM];
	
	public static int g_ClassicStage=0;
	public static int g_ClassicScore=0;
	public static int g_TaskStage=0;
	public static int g_TaskScore=0;
	public static int g_QuestionStage=0;
	public static int g_QuestionScore=0;
	public static int g_SpecialStage=0;
	public static int g_SpecialScore=0;
	public static int g_PuzzleStage=0;

    //音樂資料
    public static boolean g_SoundStatus=true;
    public static boolean g_MusicStatus=true;

	/**
	 * Write/read position in Buff, shared by SaveInt, SaveBln, LoadInt and LoadBln and reset to 0
	 * at the start of SaveBuff and LoadBuff.
	 */
	private int BuffIdx;
	private byte [] Buff= new byte[USER_SIZE];
	private C_Lib cLib;
	public C_Save(C_Lib CLib){
		cLib=CLib;
	}
	
	/**
	 * Opens the save file and decodes it, or rebuilds defaults and writes them when opening fails.
	 */
	public void LoadData(){
		 DataAccess UserData = new DataAccess();
	      if(UserData.OpenInputFile(cLib.getMContext(), "Test0.ini"))
	      {
	         // Reads first, then pads, then decodes, so bytes past the real file length are zeroed
	         // before LoadBuff turns them into values.
	         UserData.read(Buff);
	         checkInputFileSize(UserData.inputFileLen);
	         LoadBuff();
	         UserData.CloseInputFile();
	      }
	      else
	    	  ResetData();
	}
	
	/**
	 * Zeroes Buff from the file length up to USER_SIZE so a short file loads missing fields as 0
	 * and flags as false; a file of USER_SIZE bytes or more leaves Buff as read.
	 */
	public void checkInputFileSize(int CurFileSize)
    {    
       int i;
       if (CurFileSize != USER_SIZE)
       {
          for (i=CurFileSize; i<USER_SIZE; i++ )
          {           
             Buff[i] = 0;
          }
       }
    } 
	
	   /**
	    * Restores every bank from the C_ResList default tables (all 11 slots), clears all stages
	    * and scores, turns sound and music on, and writes the result to the file at once.
	    */
	   public void ResetData()
	    {      
	 	   int i;
	 	   for (i=0; i<CLASSICSCORENUM; i++ )
	 	   {           
	 	      g_ClassicScoreBank[i] = C_ResList.ClassicScoreBankTBL[i];
	 	   }
	 	   for (i=0; i<TASKSCORENUM; i++ )
	 	   {           
	 	      g_TaskScoreBank[i] = C_ResList.TaskScoreBankTBL[i];
	 	   }
	 	   for (i=0; i<QUESTIONSCORENUM; i++ )
	 	   {           
	 	      g_QuestionScoreBank[i] = C_ResList.QuestionScoreBankTBL[i];
	 	   }
	 	   for (i=0; i<SPECIALSCORENUM; i++ )
	 	   {           
	 	      g_SpecialScoreBank[i] = C_ResList.SpecialScoreBankTBL[i];
	 	   }
	 	   g_ClassicStage=0;
	 	   g_ClassicScore=0;
	 	   g_TaskStage=0;
	 	   g_TaskScore=0;
	 	   g_QuestionStage=0;
	 	   g_QuestionScore=0;
	 	   g_SpecialStage=0;
	 	   g_SpecialScore=0;
	 	   g_PuzzleStage=0;

            g_SoundStatus=true;
            g_MusicStatus=true;
	 	   
	 	   SaveBuff();
	 	   DataAccess UserData = new DataAccess();
	 	   if(UserData.OpenOutFile(cLib.getMContext(), "Test0.ini"))
	 	   {            
	 	       UserData.write(Buff);
	 	       UserData.CloseOutputFile();
	 	   }
	    }
	
	   /**
	    * Writes the current static values to the save file; if the file cannot be opened nothing
	    * is written and no error is reported.
	    */
	   public void UpdataData()
	   {      
		   SaveBuff();
	 	   DataAccess UserData = new DataAccess();
	 	   if(UserData.OpenOutFile(cLib.getMContext(), "Test0.ini"))
	 	   {            
	 	       UserData.write(Buff);
	 	       UserData.CloseOutputFile();
	 	   }
	   }
	   
	   /**
	    * Field order here fixes the file layout and must match LoadBuff exactly, since neither
	    * side stores tags or lengths.
	    */
	   private void SaveBuff()
	   {
		   BuffIdx=0;
		   int i=0;
		   // Loops stop at NUM-1, so the scratch slot of each bank is left out of the file.
		   for(i=0;i<CLASSICSCORENUM-1;i++)SaveInt(g_ClassicScoreBank[i]);
		   for(i=0;i<TASKSCORENUM-1;i++)SaveInt(g_TaskScoreBank[i]);
		   for(i=0;i<QUESTIONSCORENUM-1;i++)SaveInt(g_QuestionScoreBank[i]);
		   for(i=0;i<SPECIALSCORENUM-1;i++)SaveInt(g_SpecialScoreBank[i]);
		   
		   SaveInt(g_ClassicStage);
		   SaveInt(g_ClassicScore);
		   
		   SaveInt(g_TaskStage);
		   SaveInt(g_TaskScore);
		   
		   SaveInt(g_QuestionStage);
		   SaveInt(g_QuestionScore);
		   
		   SaveInt(g_SpecialStage);
		   SaveInt(g_SpecialScore);
		   
		   SaveInt(g_PuzzleStage);

           SaveBln(g_SoundStatus);
           SaveBln(g_MusicStatus);
	   }
	   
	   /**
	    * Stores the int as four bytes, lowest first; for example 300 becomes 0x2C, 0x01, 0x00,
	    * 0x00.
	    */
	   private void SaveInt(int Data)
	   {
		    byte a, b, c, d;
		    
		    a = (byte) (Data & 0xff);
		    b = (byte) ((Data >> 8) & 0xff);
		    c = (byte) ((Data >> 16) & 0xff);
		    d = (byte) ((Data >> 24) & 0xff);
		    Buff[BuffIdx++]=a;
		    Buff[BuffIdx++]=b;
		    Buff[BuffIdx++]=c;
		    Buff[BuffIdx++]=d;
	   }

       /**
        * One byte per flag: 1 for true, 0 for false.
        */
       private void SaveBln(boolean Data)
       {
           if(Data)
               Buff[BuffIdx++] = 1;
           else
               Buff[BuffIdx++]=0;
       }
	   
	   /**
	    * Decodes Buff in the same order SaveBuff wrote it, then hands the sound and music flags to
	    * the media manager so the loaded settings take effect.
	    */
	   private void LoadBuff()
	   {
		   BuffIdx=0;
		   int i=0;
		   for(i=0;i<CLASSICSCORENUM-1;i++)g_ClassicScoreBank[i]=LoadInt();
		   for(i=0;i<TASKSCORENUM-1;i++)g_TaskScoreBank[i]=LoadInt();
		   for(i=0;i<QUESTIONSCORENUM-1;i++)g_QuestionScoreBank[i]=LoadInt();
		   for(i=0;i<SPECIALSCORENUM-1;i++)g_SpecialScoreBank[i]=LoadInt();
		   
		   g_ClassicStage=LoadInt();
		   g_ClassicScore=LoadInt();
		   
		   g_TaskStage=LoadInt();
		   g_TaskScore=LoadInt();
		   
		   g_QuestionStage=LoadInt();
		   g_QuestionScore=LoadInt();
		   
		   g_SpecialStage=LoadInt();
		   g_SpecialScore=LoadInt();
		   
		   g_PuzzleStage=LoadInt();

           g_SoundStatus=LoadBln();
           g_MusicStatus=LoadBln();

            cLib.getMediaManager().SetSoundEnable(g_SoundStatus);
            cLib.getMediaManager().SetMediaEnable(g_MusicStatus);
	   }
	   
	   private int LoadInt()
	   {
		    byte a, b, c, d;
		    int Data;
		    // Reads four bytes lowest first, mirroring SaveInt.
		    a =Buff[BuffIdx++] ;
		    b = Buff[BuffIdx++];
		    c = Buff[BuffIdx++];
		    d = Buff[BuffIdx++];
		 
		    // Masking each byte with 0xff stops sign extension; without it a byte such as 0xFF
		    // would fill the upper bits with ones and corrupt the value.
		    Data = (a & 0xff) | (b & 0xff) << 8 | (c & 0xff) << 16 | (d & 0xff) << 24;
	       return Data;
	   }

       /**
        * Only the byte 1 reads as true; 0 or any other value reads as false.
        */
       private boolean LoadBln()
       {
           return Buff[BuffIdx++]==1;
       }
	   
	   public static void RecordSoundStatus(boolean SoundStatus)
	   {
		   g_SoundStatus=SoundStatus;
	   }

    public static void RecordMusicStatus(boolean MusicStatus)
    {
        g_MusicStatus=MusicStatus;
    }
	   
	   /**
	    * Puts the new score in the last slot and sorts the whole bank highest first, so the lowest
	    * of the 11 ends in the scratch slot and is dropped on save; for example, ten scores
	    * 100..10 plus 95 leaves 10 in the last slot.
	    */
	   public static void RecordClassicScoreBank(int gameScore)
	   {
		   g_ClassicScoreBank[CLASSICSCORENUM-1]=gameScore;
		   // Swaps whenever a later entry is larger, which gives descending order after the outer
		   // pass.
		   for(int i=0;i<CLASSICSCORENUM;i++)
			   for(int j=i;j<CLASSICSCORENUM;j++)
				   if(g_ClassicScoreBank[i]<g_ClassicScoreBank[j])
				   {
					   int temp=g_ClassicScoreBank[i];
					   g_ClassicScoreBank[i]=g_ClassicScoreBank[j];
					   g_ClassicScoreBank[j]=temp;
				   }
	   }
	   
	   /**
	    * Same insert-and-sort as the classic bank, on the task bank.
	    */
	   public static void RecordTaskScoreBank(int gameScore)
	   {
		   g_TaskScoreBank[TASKSCORENUM-1]=gameScore;
		   for(int i=0;i<TASKSCORENUM;i++)
			   for(int j=i;j<TASKSCORENUM;j++)
				   if(g_TaskScoreBank[i]<g_TaskScoreBank[j])
				   {
					   int temp=g_TaskScoreBank[i];
					   g_TaskScoreBank[i]=g_TaskScoreBank[j];
					   g_TaskScoreBank[j]=temp;
				   }
	   }
	   
	   /**
	    * Same insert-and-sort as the classic bank, on the question bank.
	    */
	   public static void RecordQuestionScoreBank(int gameScore)
	   {
		   g_QuestionScoreBank[QUESTIONSCORENUM-1]=gameScore;
		   for(int i=0;i<QUESTIONSCORENUM;i++)
			   for(int j=i;j<QUESTIONSCORENUM;j++)
				   if(g_QuestionScoreBank[i]<g_QuestionScoreBank[j])
				   {
					   int temp=g_QuestionScoreBank[i];
					   g_QuestionScoreBank[i]=g_QuestionScoreBank[j];
					   g_QuestionScoreBank[j]=temp;
				   }
	   }
	   
	   /**
	    * Same insert-and-sort as the classic bank, on the special bank.
	    */
	   public static void RecordSpecialScoreBank(int gameScore)
	   {
		   g_SpecialScoreBank[SPECIALSCORENUM-1]=gameScore;
		   for(int i=0;i<SPECIALSCORENUM;i++)
			   for(int j=i;j<SPECIALSCORENUM;j++)
				   if(g_SpecialScoreBank[i]<g_SpecialScoreBank[j])
				   {
					   int temp=g_SpecialScoreBank[i];
					   g_SpecialScoreBank[i]=g_SpecialScoreBank[j];
					   g_SpecialScoreBank[j]=temp;
				   }
	   }
	   
	   /**
	    * Records the mode's stage and score in memory only; UpdataData writes them out.
	    */
	   public static void RecordClassicStage(int gameStage,int gameScore)
	   {
		   g_ClassicStage=gameStage;
		   g_ClassicScore=gameScore;
	   }
	   
	   public static void RecordTaskStage(int gameStage,int gameScore)
	   {
		   g_TaskStage=gameStage;
		   g_TaskScore=gameScore;
	   }
	   
	   public static void RecordQuestionStage(int gameStage,int gameScore)
	   {
		   g_QuestionStage=gameStage;
		   g_QuestionScore=gameScore;
	   }
	   
	   public static void RecordSpecialStage(int gameStage,int gameScore)
	   {
		   g_SpecialStage=gameStage;
		   g_SpecialScore=gameScore;
	   }
	   
	   public static void RecordPuzzleStage(int gameStage)
	   {
		   g_PuzzleStage=gameStage;
	   }
	   
}
