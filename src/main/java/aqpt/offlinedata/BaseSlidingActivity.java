/*
 * Template for screens with a SlidingMenu. onCreate sets the layout the subclass returns from
 * setContentView, turns the title bar's left button into a menu opener, creates the menu, and then
 * calls initSlidingMenu and init in that order. Subclasses pick a left menu, a right menu or both
 * through one of the set...DefaultStyle helpers. These helpers share the touch, shadow, offset and
 * fade settings and attach the menu to the activity.
 */
package aqpt.offlinedata;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.caldelin.jyofflinedata.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public abstract class BaseSlidingActivity extends BaseActivity {
	protected SlidingMenu mSlidingMenu;
	
	protected View.OnClickListener menuLeftBtnFinishListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.aqpt_menu_left_bt){
				finish();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout id comes from the subclass. showMenuBtn runs after this line so findViewById
		// can locate the left button in that layout.
		super.setContentView(setContentView());
		showMenuBtn(true);

		// Created before initSlidingMenu and init, which may use mSlidingMenu or getSlidingMenu.
		mSlidingMenu = new SlidingMenu(this);
		
		
		initSlidingMenu();
		init();
		
		verifySetting();
	}
	
	private void verifySetting() {
	}

	private void setDefaultStyle() {
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		mSlidingMenu.setShadowWidth(5);
		mSlidingMenu.setShadowDrawable(R.drawable.aqpt_shadow);
		mSlidingMenu.setBehindOffsetRes(R.dimen.aqpt_space_60);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
	}
	
	protected void setLeftRightDefaultStyle(int menuLeftLayoutID, int menuRightLayoutID){
		// The mode is set before the layouts, and in this mode both the primary and the secondary
		// menu receive a layout.
		mSlidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		setDefaultStyle();
		mSlidingMenu.setMenu(menuLeftLayoutID);
		mSlidingMenu.setSecondaryMenu(menuRightLayoutID);
	}
	
	protected void setMenuLeftDefaultStyle(int menuLeftLayoutID){
		mSlidingMenu.setMode(SlidingMenu.LEFT);
		setDefaultStyle();
		mSlidingMenu.setMenu(menuLeftLayoutID);
	}
	
	protected void setMenuRightDefaultStyle(int menuRightLayoutID){
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		setDefaultStyle();
		mSlidingMenu.setSecondaryMenu(menuRightLayoutID);
	}
	
	/**
	 * 是否显示菜单按钮
	 * @param isShow true即显示
	 */
	protected void showMenuBtn(boolean isShow){
		btReturn = (Button) findViewById(R.id.aqpt_left_bt);
		if(btReturn == null){
			Log.e("Activity->" + this.getClass().getSimpleName(), "当前界面找不到标题组件，请检查布局中是否存在此部件！");
		} else {
			// Replaces the return button's look and click listener set by BaseActivity, so a tap
			// opens the menu instead of finishing the activity.
			btReturn.setBackgroundResource(R.drawable.aqpt_menu_bt_selector);
			if(isShow){
				btReturn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mSlidingMenu.showMenu();
					}
				});
				btReturn.setVisibility(View.VISIBLE);
			} else {
				btReturn.setVisibility(View.GONE);
			}
		}
	}
	
	protected abstract int setContentView();
	
	protected SlidingMenu getSlidingMenu(){
		return mSlidingMenu;
	}
	
	protected abstract void initSlidingMenu();
	
	protected abstract void init();
}
