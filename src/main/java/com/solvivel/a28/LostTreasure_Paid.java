/*
 * Android activity that runs the game full screen. onCreate builds C_OPhoneApp, passes the
 * activity and the display width, height and scaled density to its C_Lib, and sets a GameView
 * bound to that C_Lib as the content. Pause, resume and destroy are passed to the app first, then
 * to the view, and then to the base class. Key-down, key-up and touch events also go to the app.
 */
package com.solvivel.a28;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import oms.GameEngine.GameView;

public class LostTreasure_Paid extends Activity {
	
	private GameView cView = null ;
	
	private C_OPhoneApp cOPhoneApp = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // タイトルを非表示にする
        requestWindowFeature(Window.FEATURE_NO_TITLE) ;
        
        // ステータスバーを非表示にする
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN , 
                WindowManager.LayoutParams.FLAG_FULLSCREEN) ;

        // create 
        cOPhoneApp = new C_OPhoneApp( this );

        // Filled from the default display so the library can scale drawing to the real screen.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        // info 
        cOPhoneApp.getCLib().SetActivity(this);
        cOPhoneApp.getCLib().SetReflashSize( dm.widthPixels , dm.heightPixels , dm.scaledDensity );
        
        // Created after the screen size is set, and tied to C_Lib by SetDraw before it becomes the
        // content view.
        cView = new GameView(this);
        cView.SetDraw(cOPhoneApp.getCLib());
        setContentView(cView);
    }
    
    //---------------------------------------------------------------------------
	//
	// onPause()
	//
	//---------------------------------------------------------------------------
	protected void onPause()
	{
		// ポーズ
		cOPhoneApp.onPause();
		// The view pauses after the app and before the base class.
		cView.onPause();
		
		super.onPause();
	}
	//---------------------------------------------------------------------------
	//
	// onResume()
	//
	//---------------------------------------------------------------------------
	protected void onResume()
	{
		// レジューム
		cOPhoneApp.onResume();
		// Resume uses the same order as pause: app, then view, then the base class.
		cView.onResume();
		
		super.onResume();
	}
	//---------------------------------------------------------------------------
	//
	// onDestroy()
	//
	//---------------------------------------------------------------------------
	protected void onDestroy() {
		// 終了
		cOPhoneApp.onDestory();
		// The view is torn down after the app.
		cView.onDestory();
		
		super.onDestroy();
	}
	//---------------------------------------------------------------------------
	//
	// onKeyDown()
	//
	//---------------------------------------------------------------------------
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// キーイベントはアプリ側で処理
		return cOPhoneApp.onKeyDown(keyCode, event);
	}

	//---------------------------------------------------------------------------
	//
	// onKeyMultiple()
	//
	//---------------------------------------------------------------------------
	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {

		// Not passed to the app; the base Activity handles repeated keys.
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}
	//---------------------------------------------------------------------------
	//
	// onKeyUp()
	//
	//---------------------------------------------------------------------------
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// キーイベントはアプリ側で処理
		return cOPhoneApp.onKeyUp(keyCode, event);
	}
	
	//---------------------------------------------------------------------------
	//
	// onTouchEvent()
	//
	//---------------------------------------------------------------------------
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// タッチイベント
		cOPhoneApp.onTouchEvent(event);

		// Always reports the touch as unhandled to Android, even after the app has processed it.
		return false;
	}
}
