/*
 * Shows the company logo splash: it draws the logo image, fades the view in, holds for a fixed
 * number of screen refreshes, then fades it out.
 */
package com.solvivel.a28;

import oms.GameEngine.C_Lib;

public class C_CompanyLogo 
{
	/************************************************************************/
	/****************                   欄位宣告               ***************/
	/************************************************************************/
	
	/* 工具類別實體 **********/
	private C_Lib cLib = null;

	/************************************************************************/
	/****************                   方法宣告               ***************/
	/************************************************************************/
	
	/* 建構子 **********/
	public C_CompanyLogo(C_Lib clib)
	{
		cLib = clib;
	}
	
	/* 標題畫面程式 **********/
	public void MainLoop()
	{
		int RunTime = 0;
		
		// 繪製公司logo
		cLib.getGameCanvas().LoadText(R.drawable.scr_logo, 0, 0);
        
        // 漸層開啟動畫
		cLib.ViewOpen(12);
		
		// Each pass clears input state and waits one refresh, so the logo stays up for 61 waits:
		// RunTime goes from 0 to 61, and the break happens once it exceeds 60.
		while(true)
		{
			// 監聽是否結束
			cLib.ClearACT();
			
			// 結束畫面程式
			if(RunTime > 60)
				break;
			RunTime++;
			
			// 監聽螢幕更新
			cLib.WaitBLK();
		}
		
		// 漸層關閉動畫
		cLib.ViewDark(12);
	}
}
