/*
 * Base activity that carries a full-screen preference from screen to screen and wires up a shared
 * title bar with a return button. The preference comes from the starting Intent's "showNotifyBar"
 * extra in onCreate. It is written back onto each Intent passed to startActivity, so a chain of
 * screens opened this way keeps one setting.
 */
package aqpt.offlinedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.caldelin.jyofflinedata.R;

public class BaseActivity extends Activity implements View.OnClickListener{
	public Activity activity;
	public TextView title;
	protected boolean isShowNotifyBar = true;
	public Button btReturn;
	public Button btRight;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to true, so an Intent without the extra leaves the status bar visible.
		isShowNotifyBar = getIntent().getBooleanExtra("showNotifyBar", true);
		if(!isShowNotifyBar){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		activity = this;
		showReturnBtn(true);
	}
	
	/**
	 * Finds the title view on the first call and caches it. If the layout has no aqpt_title view,
	 * it only logs an error and sets no text.
	 */
	public void setTitle(String titleContent){
		if(title == null){
			title = (TextView) findViewById(R.id.aqpt_title);
		}
		if(title != null){
			title.setText(titleContent);
		} else {
			Log.e("Activity->" + this.getClass().getSimpleName(), "当前界面找不到标题组件，请检查布局中是否存在此部件！");
		}
	}
	
	/**
	 * 是否显示返回按钮
	 * @param isShow true即显示
	 */
	public void showReturnBtn(boolean isShow){
		btReturn = (Button) findViewById(R.id.aqpt_left_bt);
		if(btReturn == null){
			Log.e("Activity->" + this.getClass().getSimpleName(), "当前界面找不到标题组件，请检查布局中是否存在此部件！");
		} else {
			if(isShow){
				btReturn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				btReturn.setVisibility(View.VISIBLE);
			} else {
				btReturn.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.aqpt_left_bt){
			//返回按钮的事件
			finish();
		}
	}
	
	@Override
	public void startActivity(Intent intent) {
		// Copies this screen's preference onto the Intent so that the next activity's onCreate
		// reads the same value.
		intent.putExtra("showNotifyBar", isShowNotifyBar);
		super.startActivity(intent);
	}
}
