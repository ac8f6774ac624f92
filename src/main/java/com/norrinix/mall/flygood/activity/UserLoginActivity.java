/*
 * Signs a user in with a mobile number and an SMS code. Tapping the code button checks the number,
 * starts a 60-second countdown and requests a code. The returned code is saved in the
 * "RegisterCode" preferences together with the number and a timestamp. Tapping login reads those
 * saved values back, compares them with what was typed, checks that the code is no older than
 * three minutes, and then posts the user name to the login endpoint. The network callbacks store
 * their results in fields and send message codes to handler, which updates the UI, saves the user,
 * starts the push setup service and closes the screen.
 */
package com.norrinix.mall.flygood.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.norrinix.mall.flygood.MainTabHostActivity;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.TryCatchMessage;
import com.norrinix.mall.flygood.entity.user.RegisterCodeHttpResp;
import com.norrinix.mall.flygood.entity.user.SimpleLoginUser;
import com.norrinix.mall.flygood.entity.user.User;
import com.norrinix.mall.flygood.services.InitJpushService;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.wight.TitleBarView;
import com.norrinix.mall.flygood.utils.api.Api;
import com.google.gson.Gson;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.LogUtils;
import indi.amazing.kit.utils.RegularUtils;
import indi.amazing.kit.utils.SeekableCountdownTimer;

import java.util.LinkedList;

public class UserLoginActivity extends Activity implements
		View.OnClickListener {
	private Context mContext = this; // 上下文环境
	private EditText accountEt, codeEt;
	private TextView getCodeTextView;
	/**
	 * The countdown runs for 60 000 ms and ticks every 1 000 ms, so the code button stays disabled
	 * for about one minute.
	 */
	private static final long COUNT_DOWN_START = 60 * 1000L;
	private static final long COUNT_DOWN_INTERVAL = 1000L;
	SeekableCountdownTimer timer;
	private ProgressDialog pDialog; // 进度条
    /**
     * Message codes that the network callbacks send to handler; each code selects one branch of
     * handleMessage.
     */
    private  static final int MSG_LOGIN_RESULT_SECESSFUL=1000;
    private  static final int MSG_LOGIN_RESULT_ERROR_MSG=1001;
    private  static final int MSG_LOGIN_RESULT_ERROR=1002;
    private   static final  int MSG_FETCH_REGISTER_CODE_RESULT=1003;

	/**
	 * Holds the code from the last request, or the code read back from preferences when login is
	 * tapped; null marks a failed or expired fetch.
	 */
	private String registerCode=null;//验证码
	/**
	 * The number saved with the code; it is compared with the typed number so that a code only
	 * works for the number it was requested for.
	 */
	private String accountSp=null;
	/**
	 * Server text shown when a code fetch fails; it is cleared at the start of each request.
	 */
	private  String errorMsg=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_user_login);
		initTitleView(); // 标题栏
		initViews(); // 初始化视图
		setListen();
	}

	private void initTitleView() {
		TitleBarView barView = (TitleBarView) findViewById(R.id.titleBarView_id);
		barView.setTitleText("登录");
		barView.setBackButVisibity(false);
		Button button = (Button) findViewById(R.id.btn_backhome);
		// The home button returns the cancel result code to the caller and closes the screen.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**  回到首页 */
				setActivityResult(MainTabHostActivity.RESULT_CODE_LOGIN_CANCEL);
				finish();
			}
		});
	}
	
	CheckBox radioButton;

	private void initViews() {
		accountEt = (EditText) findViewById(R.id.et_account);
		codeEt = (EditText) findViewById(R.id.et_code);
		getCodeTextView = (TextView) findViewById(R.id.tv_get_sms_code);
		//验证是否同意用户服务条款
		radioButton = (CheckBox) findViewById(R.id.radio0);
		radioButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The login button is clickable and fully opaque only while the terms box
						// is checked; unchecked, it is unclickable and drawn at half opacity.
						if (isChecked) {
							((TextView) findViewById(R.id.tv_login))
									.setClickable(true);
							((TextView) findViewById(R.id.tv_login))
									.setAlpha(1);
						} else {
							((TextView) findViewById(R.id.tv_login))
									.setClickable(false);
							((TextView) findViewById(R.id.tv_login))
									.setAlpha((float) 0.5);
						}

					}
				});
		//服务条款设置下划线以点击事件
		TextView view=(TextView)findViewById(R.id.tv_to_read_service_terms);
		// Html.fromHtml underlines the label so it looks like a link, and tapping it opens
		// ServiceTermsActivity.
		view.setText(Html.fromHtml("<u>服务条款</u>"));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(UserLoginActivity.this, ServiceTermsActivity.class));
			}
		});
	}
	
	private void setListen() {
		((TextView) findViewById(R.id.tv_login)).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_get_sms_code)).setOnClickListener(this);
	}

	/**
	 * 设置activity的返回值
	 */
	protected void setActivityResult(int resultCode) {
		// Sets the result code and closes the screen; both cancel paths, the home button and the
		// back key, go through here.
		setResult(resultCode);
		finish();
	}

	// 销毁计时器
	private void resetTimer() {
		// The timer is cancelled before the reference is dropped so that the old timer stops
		// ticking; this runs before each new timer, when a timer finishes, when a fetch fails and
		// when the activity is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	// 初始化验证码计时器
	private void startTimer() {
		// The button stays disabled during the countdown and is enabled again in onFinish, or by
		// handler when the fetch fails.
		getCodeTextView.setClickable(false);
		resetTimer();
		timer = new SeekableCountdownTimer(COUNT_DOWN_START,
				COUNT_DOWN_INTERVAL) {
			@Override
			public void onTick(long millisUntilFinished, int percent) {
				// Converts milliseconds to whole seconds, e.g. 59 500 / 1000 = 59, which is shown
				// as "59秒".
				refreshTimeView(millisUntilFinished / 1000);
			}

			@Override
			public void onFinish() {
				resetTimer();
				getCodeTextView.setClickable(true);
				refreshTimeView(0);

			}
		};
		timer.start();
	}
	//刷新计时器显示的内容
	private void refreshTimeView(long millisUntilFinished) {
		// The argument is in whole seconds; 0 or less puts the original label back.
		if (millisUntilFinished > 0) {
			getCodeTextView.setText(millisUntilFinished + "秒");
		} else {
			getCodeTextView.setText("获取验证码");
		}

	}
	//请求注册验证码
	private void getRegisterCode() {
		// Resets the code and error first, so a stale code or message from an earlier request is
		// never shown.
		registerCode = null;
		errorMsg=null;
		// The phone number is appended to the query string exactly as typed.
		String url = "http://" + Api.SHOP_HOST + "/api/v1/customer/GetRegisterCode?phone="+accountEt.getText().toString() ;
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url),
				new HttpModelHandler<String>() {
					@Override
					protected void onSuccess(String data, Response res) {
						if (!TextUtils.isEmpty(data)){
							RegisterCodeHttpResp httpResp= new Gson().fromJson(data, RegisterCodeHttpResp.class);
							// A null response or an empty code leads to the generic failure toast.
							if (httpResp==null||TextUtils.isEmpty(httpResp.getCode())){
								 //未知错误
								registerCode=null;
								handler.sendEmptyMessage(MSG_FETCH_REGISTER_CODE_RESULT);
							}else{
								// A code of "0000" counts as a failed send, and its postResult, if
								// present, becomes the toast text. Any other non-empty code is
								// taken as the verification code itself and saved. On that path no
								// message is sent, so the countdown keeps running.
								if (httpResp.getCode().equals("0000")){
									if (!TextUtils.isEmpty(httpResp.getPostResult())){
										//验证码发送失败 显示服务器返回信息
										errorMsg=httpResp.getPostResult();
									}
									registerCode=null;
									handler.sendEmptyMessage(MSG_FETCH_REGISTER_CODE_RESULT);
								}else{
									/** POST成功，请求验证码成功*/
									LogUtils.d("请求成功，请求成功>> " + httpResp.toString() );
									registerCode=httpResp.getCode();
									saveRegisterCode();
								}

							}
						}else{
							registerCode=null;
							handler.sendEmptyMessage(MSG_FETCH_REGISTER_CODE_RESULT);
						}

					}

					@Override
					protected void onFailure(HttpException e, Response res) {
						LogUtils.d("Apache result onFailure: " + e);
						registerCode=null;
						// On a transport failure, handler resets the timer and enables the button
						// again.
						handler.sendEmptyMessage(MSG_FETCH_REGISTER_CODE_RESULT);
					}
				});
	}

	//保存 验证码及时间
	protected void saveRegisterCode() {
		SharedPreferences sharedPreferences = getSharedPreferences("RegisterCode",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= sharedPreferences.edit();
		// Clearing and committing first removes the earlier account, code and time, so only the
		// latest request is stored.
		editor.clear();
		editor.commit();
		editor.putString("account", accountEt.getText().toString());
		editor.putString("registerCode", registerCode);
		// The time is stored as a string of epoch milliseconds, which isRegisterCodeTimeOut parses
		// back into a number.
		editor.putString("time", String.valueOf(System.currentTimeMillis()));
		editor.commit();
	}

	//判断码是否失效
	protected boolean isRegisterCodeTimeOut(){
		boolean isTimeOut=true;

		SharedPreferences sharedPreferences = getSharedPreferences("RegisterCode",
				Context.MODE_PRIVATE);
		// A missing time defaults to "0". That case is treated as no saved code: the result is
		// timed out and registerCode is set to null.
		String time =sharedPreferences.getString("time", "0");
		long saveTime = Long.valueOf(time);
		if(saveTime!=0) {

			// The window is 180 000 ms. For example, a code saved at 1 000 000 and checked at 1
			// 200 000 gives 200 000 > 180 000, so it has expired and the preferences are cleared,
			// which stops the code from being reused.
			if (System.currentTimeMillis() - saveTime > (1000 * 60 * 3)) {//超过3分钟
				registerCode=null;
				SharedPreferences.Editor editor= sharedPreferences.edit();
				editor.clear();
				editor.commit();
			}else{
				isTimeOut=false;
			}
		}else{
			registerCode=null;
		}

		return  isTimeOut;
	}
	//登录
	private void doLogin() {
		String url = "http://" + Api.SHOP_HOST + "/api/v1/Customer/Login";
		Request req = new Request(url);
		req.setMethod(HttpMethod.Post);
		LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
		// Only the account number is sent, because the SMS code was already checked locally before
		// this call.
		pList.add(new NameValuePair("UserName", ((EditText) findViewById(R.id.et_account))
				.getText().toString()));
		pList.add(new NameValuePair("AppName", "flydog"));
		req.setHttpBody(new UrlEncodedFormBody(pList));
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(req, new HttpModelHandler<String>() {
			@Override
			protected void onSuccess(String data, Response res) {
				if (!TextUtils.isEmpty(data)){
					//判断是否为错误消息
					TryCatchMessage tryCatchMessage=	new Gson().fromJson(data, TryCatchMessage.class);
					if (tryCatchMessage==null||TextUtils.isEmpty(tryCatchMessage.getMessage())){
						//非错误消息
					 	user= new Gson().fromJson(data, User.class);
						if (user!=null){
							handler.sendEmptyMessage(MSG_LOGIN_RESULT_SECESSFUL);
						}else{
							//未知错误
							loginResultMessage="未知错误";
							handler.sendEmptyMessage(MSG_LOGIN_RESULT_ERROR_MSG);
						}
					}else{
						//错误消息 登录不成功
						loginResultMessage=tryCatchMessage.getMessage();
						LogUtils.d("Post成功，但登录不成功>> " + loginResultMessage);
						handler.sendEmptyMessage(MSG_LOGIN_RESULT_ERROR_MSG);
					}
				}else{
					//未知错误
					loginResultMessage="未知错误";
					handler.sendEmptyMessage(MSG_LOGIN_RESULT_ERROR_MSG);
				}

			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				LogUtils.d("Apache result onFailure: " + e);
				// A transport failure shows the generic "登录失败" toast instead of a server message.
				handler.sendEmptyMessage(MSG_LOGIN_RESULT_ERROR);
			}
		});
	}



	@Override
	public void onStart() {
		super.onStart();

	}
   String loginResultMessage;
	User user=null;
	@SuppressLint("HandlerLeak")
	Handler handler= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
                case MSG_LOGIN_RESULT_SECESSFUL:
					// Each login branch dismisses the progress dialog opened on the login click
					// and drops the reference to it.
					if(pDialog!=null&&pDialog.isShowing()) {
						pDialog.dismiss();
						pDialog=null;
					}
					ShowDialogUtils.showShortShortToast(mContext, "登录成功");
					LogUtils.d("user>>>"+user.toString());
					//保存用户数据
					SimpleLoginUser loginUser= new SimpleLoginUser();
					loginUser.setEmail(user.getEmail());
					loginUser.setId(user.getId());
					loginUser.setUserName(user.getUsername());
					loginUser.setPassword(user.getPassword());
					LogUtils.e("loginUser>>>"+loginUser.toString());
					UserLoginHelper.setSimpleLoginUser(mContext,loginUser);
					//启动推送初始化服务
					Intent initJpushIntent = new Intent(mContext, InitJpushService.class);
					mContext.startService(initJpushIntent);
					finish();
					break;
				case MSG_LOGIN_RESULT_ERROR_MSG:
					if(pDialog!=null&&pDialog.isShowing()) {
						pDialog.dismiss();
						pDialog=null;
					}
					ShowDialogUtils.showShortShortToast(mContext, loginResultMessage);
					break;
				case MSG_LOGIN_RESULT_ERROR:
					if(pDialog!=null&&pDialog.isShowing()) {
						pDialog.dismiss();
						pDialog=null;
					}
					ShowDialogUtils.showShortShortToast(mContext, "登录失败");
					break;
				case MSG_FETCH_REGISTER_CODE_RESULT:
					// Only failure is handled here, because the success path of getRegisterCode
					// never sends this message.
					if (registerCode==null){
						resetTimer();
						getCodeTextView.setClickable(true);
						getCodeTextView.setText("获取验证码");
						if (!TextUtils.isEmpty(errorMsg)){
							ShowDialogUtils.showShortShortToast(mContext, errorMsg);
						}else{
							ShowDialogUtils.showShortShortToast(mContext, "获取验证码失败，请重新获取");
						}
					}
					break;
				default:break;
			}
		}
	};

	boolean isFristLoad=true;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
		MobclickAgent.onPageStart("用户登录");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
		MobclickAgent.onPageEnd("用户登录");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Stops the countdown so it does not keep ticking after the activity is gone.
		resetTimer();
		super.onDestroy();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_get_sms_code:
			// The number is checked before a code is requested. The keyboard is hidden, the
			// request is sent and the countdown starts at once, without waiting for the response.
			if (isInputAllow()) {
				hideIMM();
				getRegisterCode();
				startTimer();
				ShowDialogUtils.showShortShortToast(mContext, "正在请求短信验证码，请注意查收");
			}
			break;

		case R.id.tv_login:
			if (isInputAllow()) {
				//获取保存的验证码和手机号
				SharedPreferences sharedPreferences = getSharedPreferences("RegisterCode",
						Context.MODE_PRIVATE);
				accountSp =sharedPreferences.getString("account", "");
				// When nothing is saved, registerCode becomes the current time in milliseconds as
				// text and accountSp becomes empty. Because isInputAllow rejects an empty number,
				// the account comparison in isSMSCodeCorrect then fails.
				registerCode =sharedPreferences.getString("registerCode", String.valueOf(System.currentTimeMillis()));
				if(isSMSCodeCorrect()) {
					//调用登录
					pDialog = ShowDialogUtils.showProgressdialog(mContext, "正在登录，请稍候");
					hideIMM();
					doLogin();
				}
			}
			break;

		default:
			break;
		}

	}

	//隐藏软键盘
	private void hideIMM() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(accountEt.getWindowToken(),0);
	}

	/**判断手机号是否为空及格式是否正确*/
	private boolean isInputAllow() {
		boolean isAllow=false;
		if (TextUtils.isEmpty(accountEt.getText())
				|| TextUtils.isEmpty(accountEt.getText().toString())) {
			// 手机号码
			ShowDialogUtils.showShortShortToast(mContext, "电话号码不能为空");
		}else {
			// RegularUtils.isMobileNumber decides whether the format is valid; an empty number and
			// a malformed number get different toasts.
			if (!RegularUtils.isMobileNumber(accountEt.getText().toString())) {
				ShowDialogUtils.showShortShortToast(mContext,
						"输入正确的电话号码");
			}else{
				isAllow=true;
			}

		}
		return isAllow;
	}

	/**判断验证码是否正确*/
	private boolean isSMSCodeCorrect() {
		boolean isCorrect=false;
		if (TextUtils.isEmpty(codeEt.getText())
				|| TextUtils.isEmpty(codeEt.getText().toString())) {
			// 验证码
			ShowDialogUtils.showShortShortToast(mContext, "验证码不能为空");
		}else {
			// The typed code must equal the saved code, and the typed number must equal the saved
			// number. Only after that is the age checked, and that check can clear the saved code.
			if (!codeEt.getText().toString().equals(registerCode)||!accountEt.getText().toString().equals(accountSp)){
				ShowDialogUtils.showShortShortToast(mContext, "验证码不正确");
			}else{
				if (isRegisterCodeTimeOut()){
					//验证码超时
					ShowDialogUtils.showShortShortToast(mContext, "验证码已失效");
				}else{
					isCorrect=true;
				}

			}

		}

		return isCorrect;
	}
	/**
	 * 拦截手机返回键，设置返回值后关闭
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true, so the default back handling never runs;
		// every other key is passed to super.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			setActivityResult(MainTabHostActivity.RESULT_CODE_LOGIN_CANCEL);
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
