/*
 * Hosts the game for an Android component: the constructor creates and configures the engine and
 * the game object, and the first onResume starts a thread that runs the game's main loop.
 * Lifecycle and input callbacks are forwarded to the engine or the game. When the main loop
 * returns, the thread ends the process; onDestory releases media and then waits for that thread.
 */
package com.solvivel.a28;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import oms.GameEngine.C_Lib;

public class C_OPhoneApp {
    private C_Lib cLib; //載入引擎
    private C_LostTreasure c_LostTreasure;     //遊戲主體
    private C_GameThread cGameThread;

    public C_OPhoneApp(Context mContext)
    {
        //-----------------------初始引擎設定參數------------------------
        cLib = new C_Lib(mContext, 3, 2048, 256);
        c_LostTreasure = new C_LostTreasure(cLib);
        //----------------------- 音樂效果設定------------------------
        cLib.setFrameReflashTime(30);
        cLib.getMediaManager().Init(30, 2);
        cLib.getMediaManager().SetSoundStopEn(true);
        //-----------------------設定遊戲圖層參數-----------------------
        cLib.getGameCanvas().SetMaxLogicLayer(10);
        //----------------------------------------------------------
        cGameThread = null;
    }

    public C_Lib getCLib()
    {
        return cLib;
    }

    private class C_GameThread extends Thread
    {
        C_LostTreasure c_LostTreasure;
        public C_GameThread(C_Lib clib,C_LostTreasure cGemMagic)
        {
            c_LostTreasure = cGemMagic;
        }
        public void run()
        {
            cLib.SetBackground(R.drawable.scr_grid);
            cLib.SetBackgroundTop(true);
            c_LostTreasure.GameMain();
            // Ends the whole process as soon as the game loop returns.
            System.exit(0);
        }
    }

    public void onPause()
    {
        cLib.onPause();
    }

    public void onResume()
    {
        // The thread is created on the first resume only; later resumes reuse it, and
        // cLib.onResume wakes it.
        if(cGameThread==null)
        {
            cGameThread = new C_GameThread(cLib,c_LostTreasure);
            cGameThread.start();
        }
        cLib.onResume();
    }

    public void onDestory()
    {
        cLib.getMediaManager().release();
        // Needs a prior onResume, since cGameThread stays null until then; join blocks until the
        // game loop has returned.
        boolean retry = true;
        // 等待遊戲主執行緒結束
        while(retry)
        {
            try
            {
                cGameThread.join();
                retry = false;
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
        cGameThread = null;
    }

    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
        return c_LostTreasure.onKeyDown(keyCode);
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount,KeyEvent event)
    {
        // Consumes repeated key events without passing them to the game.
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent msg)
	{
		return c_LostTreasure.onKeyUp(keyCode);
	}

    public boolean onTouchEvent(MotionEvent event)
    {
        // Touch coordinates are truncated to whole pixels before reaching the game.
        return c_LostTreasure.onTouchEvent(event, (int) event.getX(), (int) event.getY());
    }

}
