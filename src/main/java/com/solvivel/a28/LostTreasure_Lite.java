/*
 * Android activity that hosts the game. It creates the C_OPhoneApp, gives that object's C_Lib this
 * activity and the screen size, and shows a GameView that draws through the same C_Lib. After
 * that, the lifecycle, key-down, key-up and touch callbacks are passed to the app object. The
 * lifecycle calls reach the app before the view and reach the base class last.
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

public class LostTreasure_Lite extends Activity {
	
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
        
        // The metrics are read once the app exists, so its C_Lib gets the real width, height and
        // scaled density before any drawing.
        DisplayMetrics dm = new DisplayMetrics();
        //まず表示の縦横長さを取る
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // info
        cOPhoneApp.getCLib().SetActivity(this);
        cOPhoneApp.getCLib().SetReflashSize( dm.widthPixels , dm.heightPixels , dm.scaledDensity );
        
        // The view is built only after C_Lib knows the screen size, and SetDraw binds the view to
        // that C_Lib for drawing.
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
		// The app pauses before its view and before the base class.
		cOPhoneApp.onPause();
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
		cOPhoneApp.onResume();
		cView.onResume();
		super.onResume();
	}
	//---------------------------------------------------------------------------
	//
	// onDestroy()
	//
	//---------------------------------------------------------------------------
	protected void onDestroy() {
		// Teardown keeps the same order: app, then view, then the base class.
		cOPhoneApp.onDestory();
		cView.onDestory();

		super.onDestroy();
	}
	//---------------------------------------------------------------------------
	//
	// onKeyDown()
	//
	//---------------------------------------------------------------------------
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The app's return value decides whether the key counts as handled.
		return cOPhoneApp.onKeyDown(keyCode, event);
	}

	//---------------------------------------------------------------------------
	//
	// onKeyMultiple()
	//
	//---------------------------------------------------------------------------
	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {

		// Repeated key events bypass the app and get the default Activity handling.
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}
	//---------------------------------------------------------------------------
	//
	// onKeyUp()
	//
	//---------------------------------------------------------------------------
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		return cOPhoneApp.onKeyUp(keyCode, event);
	}
	
	//---------------------------------------------------------------------------
	//
	// onTouchEvent()
	//
	//---------------------------------------------------------------------------
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		cOPhoneApp.onTouchEvent(event);

		// Returning false reports the event as not consumed by the activity, whatever the app did
		// with it.
		return false;
	}
}
