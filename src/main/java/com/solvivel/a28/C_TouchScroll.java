/*
 * Turns touch input from C_Lib into a horizontal scroll amount for each frame, with inertia after
 * release. Each frame touchScrollMain clears m_Pull_X, then CHKinputTouch sets it from finger
 * movement, ReleaseScrollPower sets it from the decaying inertia while no finger is down, and
 * setScrollSit adds it to the running position m_XVal. m_ScrollPower_X holds the press X while
 * touching and becomes the inertia after release, so the three calls must run in this order.
 */
package com.solvivel.a28;

import oms.GameEngine.C_Lib;

public class C_TouchScroll{
	
	public boolean m_isTouch;				//	タッチ可能不可能
	public boolean m_isTouchDown;			//	押している状態か
	public boolean m_isScrollPower;			//	スクロール惰性動くか静止か【trueは惰性動】

	/**
	 * Signed scroll for this frame, positive when the finger moves toward smaller X.
	 */
	public int  m_Pull_X;					//	今回プル数値
	
	private int m_XVal;						//	現在位置
	private int m_CurTouch_X;				//	当回しタッチ位置X
	private int m_PreTouch_X;				//	前回しタッチ位置X
	/**
	 * Decays by one each idle frame until it reaches zero.
	 */
	public int m_ScrollPower_X;				//	惰性の力
	public int m_ScrollLength_X;			//	押したときから放すまでの距離
	/**
	 * Starts at 2 on the press frame, because it is set to 1 and then incremented in the same
	 * call.
	 */
	public int m_ScrollTime;				//	押しているの時間
	
	private C_Lib c_lib = null ;
	
	/********************************************************************************************/
	//
	//		タッチイベント初期化
	//
	/********************************************************************************************/
	public C_TouchScroll(C_Lib clib)
	{
		c_lib = clib ;
		m_isTouch			= true;
		m_isTouchDown		= false;
		m_isScrollPower		= true;
		
		m_XVal				= 0;
		
		m_CurTouch_X		= 0;
		m_PreTouch_X		= 0;

		m_ScrollPower_X		= 0;
		m_ScrollLength_X	= 0;
		m_ScrollTime		= 0;
	}
	
	/********************************************************************************************/
	//
	//		タッチイベントMain
	//
	/********************************************************************************************/
	public void touchScrollMain()
	{
		if(m_isTouch)
		{
			m_Pull_X = 0;
			
			CHKinputTouch();
			ReleaseScrollPower();
			setScrollSit();
		}
	}
	
	/********************************************************************************************/
	//
	//		Set, Get function
	//
	/********************************************************************************************/
	public boolean getScrollTouchInvalid()
	{
			return m_isTouch;
	}
	
	public void setScrollTouchInvalid(boolean flag)
	{
		m_isTouch = flag;
	}
	
	public void setScrollPowerInvalid(boolean flag)
	{
		m_isScrollPower = flag;
	}
	
	/**
	 * Only false has an effect, and it zeroes just this frame's pull; if touchScrollMain already
	 * ran, m_XVal has already taken the pull.
	 */
	public void setScrollPullInvalid(boolean flag)
	{
		if(false == flag)
		{
			m_Pull_X = 0;
		}
	}
	
	/********************************************************************************************/
	//
	//		タッチがチェック
	//
	/********************************************************************************************/
	public void CHKinputTouch()
	{
		// 押す判定
		if( c_lib.getInput().CHKTouchDown())
		{
			m_isTouchDown		= true;
			m_CurTouch_X		= c_lib.getInput().GetTouchDownX();
			m_PreTouch_X		= m_CurTouch_X;
			// Keeps the press X so that release can measure the whole drag distance.
			m_ScrollPower_X		= m_CurTouch_X;
			
			m_ScrollLength_X	= 0;
			m_ScrollTime		= 1;
		}
		
		// 移動判定
		if( c_lib.getInput().CHKTouchMove())
		{
			m_isTouchDown = true;
			
			// 現在の押す位置
			m_CurTouch_X = c_lib.getInput().GetTouchMoveX();
			
			// Scroll量
			// 前回の押す位置と現在の押す位置の差はScroll量
			m_Pull_X = m_PreTouch_X - m_CurTouch_X;	

			// 前回の押す位置を保存
			m_PreTouch_X = m_CurTouch_X;
		}
		
		//押す・移動判定
		if(m_isTouchDown)
		{
			//押している時間の累積
			m_ScrollTime += 1;
			//押している長さの累積
			m_ScrollLength_X += m_Pull_X;
		}

		// 放しのを判定
		// A release counts only after a press or move was seen, so m_ScrollTime is at least 1.
		if(m_isTouchDown && c_lib.getInput().CHKTouchUp())
		{
			m_isTouchDown = false;
			
			//押してるから離れたまでの位置・惰性力
			int XVal			= c_lib.getInput().GetTouchUpX();
			// Average pixels per frame, truncated toward zero: a press at 300 and a release at 100
			// after 10 frames gives (300-100)/10 = 20.
			m_ScrollPower_X		= (m_ScrollPower_X - XVal) / m_ScrollTime;
		}
	}
	
	/********************************************************************************************/
	//
	//		スクロール惰性(動く・止まり)
	//
	/********************************************************************************************/
	private void ReleaseScrollPower()
	{
		if(false == m_isTouchDown)
		{
			if(m_isScrollPower)
			{
				if (m_ScrollPower_X != 0)
				{
					if (m_ScrollPower_X > 0)
					{
						// Half the power scrolls this frame, then the power steps toward zero, so
						// 20 gives pulls of 10, 9, 9, 8 and so on, ending at 0.
						m_Pull_X = (m_ScrollPower_X >> 1);
						ScrollPower_sub();
					}
					else
					{
						// The arithmetic shift rounds toward negative infinity, so -5 pulls -3,
						// and -1 still pulls -1 before the power reaches 0.
						m_Pull_X = (m_ScrollPower_X >> 1);
						ScrollPower_add();
					}
				}
			}
		}
	}
	
	/********************************************************************************************/
	//
	//		スクロール位置
	//
	/********************************************************************************************/
	private void setScrollSit()
	{		
			m_XVal += m_Pull_X;
	}
	
	/********************************************************************************************/
	//
	//		スクロール惰性加算
	//
	/********************************************************************************************/
	public void ScrollPower_add()
	{
		// The guard leaves a zero power at zero, so inertia that has finished is not restarted.
		if(m_ScrollPower_X != 0)
		{
			m_ScrollPower_X ++;
		}
	}
	
	/********************************************************************************************/
	//
	//		スクロール惰性減算
	//
	/********************************************************************************************/
	public void ScrollPower_sub()
	{
		if(m_ScrollPower_X != 0)
		{
			m_ScrollPower_X --;
		}
	}
}
