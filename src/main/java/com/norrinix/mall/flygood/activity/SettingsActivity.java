/*
 * Settings screen with four tappable rows (clear image cache, check for updates, feedback, about)
 * and an exit button. onCreate registers the activity with AppManager, then sets up the title bar,
 * the row backgrounds and the exit handler. Row taps arrive at onClick, which dispatches by view
 * id. The exit button tells the analytics SDK the process is ending and then closes every activity
 * tracked by AppManager.
 */
package com.norrinix.mall.flygood.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.upappversion.CheckVersionTask;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.ui.DrawableUtils;
import com.norrinix.mall.flygood.wight.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;

/**
 * 设置
 * 
 */
public class SettingsActivity extends Activity {

	private Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_app_settings);
		initTitleView();
		initView();
		initExitAppButton();
	}

	private void initTitleView() {
		TitleBarView barView = (TitleBarView) findViewById(R.id.titleBarView_id);
		barView.setTitleText("设置");
		barView.setBackButVisibity(true);

	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause use the same page name string, so the
		// analytics SDK can pair the start with the end.
		MobclickAgent.onResume(mContext);
		MobclickAgent.onPageStart("应用设置页面"); // 统计页面
	}

	@Override
	public void onPause() {
		MobclickAgent.onPageEnd("应用设置页面");
		MobclickAgent.onPause(mContext);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
	}

	private void initView() {
		// Two colours in each array, shared by all four rows; each row gets its drawable from a
		// separate createSelector call.
		int[] bgColor = new int[] { 0xffEEEEEE, 0xffffffff };
		int[] stroke = new int[] { 0xffC5C5C5, 0xffC5C5C5 };

		LinearLayout layout_clear_image_cache = (LinearLayout) findViewById(R.id.layout_clear_image_cache);
		layout_clear_image_cache.setBackgroundDrawable(DrawableUtils
				.createSelector(null, bgColor, null, stroke, 0));

		LinearLayout layout_check_update = (LinearLayout) findViewById(R.id.layout_check_update);
		layout_check_update.setBackgroundDrawable(DrawableUtils.createSelector(
				null, bgColor, null, stroke, 0));

		LinearLayout layout_feedback = (LinearLayout) findViewById(R.id.layout_feedback);
		layout_feedback.setBackgroundDrawable(DrawableUtils.createSelector(
				null, bgColor, null, stroke, 0));

		LinearLayout layout_about = (LinearLayout) findViewById(R.id.layout_about);
		layout_about.setBackgroundDrawable(DrawableUtils.createSelector(null,
				bgColor, null, stroke, 0));
	}

	private void initExitAppButton() {
		RadioButton tv = (RadioButton) findViewById(R.id.exit_app_btn);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowDialogUtils.showShortShortToast(mContext, "退出应用");
				// Reported before the activities are closed, so analytics sees the session end
				// first.
				MobclickAgent.onKillProcess(mContext);
				AppManager.getInstance().killAllActivity();
			}
		});
	}

	/**
	 * Handles clicks from the four rows by view id; no listener for them is set in this class.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.layout_clear_image_cache: // 清除缓存图片
			clearImageCache();
			break;

		case R.id.layout_check_update:// 检测更新
			CheckVersionTask.getInstance(this).UpShopAppVersion();
			break;

		case R.id.layout_feedback: // 意见反馈
			Intent intent = new Intent(mContext, UserFeedbackActivity.class);
			startActivity(intent);
			break;

		case R.id.layout_about: // 关于
			// Reuses the intent variable declared in the feedback case, which is legal because a
			// switch body is a single scope.
			intent = new Intent(mContext, AboutActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 清除缓存的图片
	 */
	private void clearImageCache() {
		// Clears the image library's caches, then shows a progress dialog and, two seconds later, a
		// toast.
		Fresco.getImagePipeline().clearCaches();
		final ProgressDialog progressDialog = ShowDialogUtils.showProgressdialog(mContext, "正在清除缓存图片");
		// The Handler is created on the thread that runs onClick, the UI thread, so the Runnable
		// can touch the dialog and show the toast; the two-second delay is fixed and not tied to
		// the cache clearing.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Guards against the dialog already being dismissed before the delay ends.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				ShowDialogUtils.showShortShortToast(mContext, "已经清除缓存图片");
			}
		}, 2000);
	}
}
