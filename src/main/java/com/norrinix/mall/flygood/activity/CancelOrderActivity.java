/*
 * Collects a reason for cancelling an order and submits it as a refund request for the order id
 * taken from the launching intent. The reason field holds the current text: it starts as the first
 * radio option's label, and each radio change overwrites it. The fourth option shows a free-text
 * field whose watcher keeps reason in step with what is typed. The OK button refuses an empty
 * reason; otherwise doCancelOrder posts the reason, user name and order id. The response fills
 * resultMessage, and a successful one also returns to OrdersListActivity. The handler then
 * dismisses the progress dialog and shows resultMessage as a toast.
 */
package com.norrinix.mall.flygood.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.CancelOrderHttpResp;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.wight.TitleBarView;
import com.norrinix.mall.flygood.utils.api.Api;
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

import indi.amazing.kit.utils.AppManager;
import indi.amazing.kit.utils.LogUtils;

import java.util.LinkedList;

public class CancelOrderActivity extends Activity {

	private static final int MSG_CANCEL_ORDER_RESULT = 1000;
	
	private Context mContext;
	/**
	 * Set from the "order_id" extra and defaults to -1 when the extra is missing. That -1 is still
	 * sent to the server as the OrderId.
	 */
	private int orderId;
	private ProgressDialog pDialog;
	String reason;
	String resultMessage;

	public CancelOrderActivity() {
		this.mContext = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_cancel_order);
		
		// The order id is read before any view is set up.
		getIntentExtra();
		
		initTitleView();
		
		initView();
	}

	private void initTitleView() {
		TitleBarView barView = (TitleBarView) findViewById(R.id.titleBarView_id);
		barView.setTitleText("取消订单");
		barView.setBackButVisibity(true);
		// The submit button is wired here together with the title bar.
		Button button = (Button) findViewById(R.id.btn_ok);
		button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // For example, choosing the fourth option and leaving the text field blank makes
                // reason "", so a toast is shown and no request is sent.
                if (TextUtils.isEmpty(reason)) {
                    ShowDialogUtils.showShortShortToast((mContext), "退单理由不能为空");
                }else{
                    doCancelOrder();
                }
            }
        });
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntentExtra read the new intent's order_id. The chosen reason and the
        // views are left as they were.
        setIntent(intent);
        
        getIntentExtra();
    }

	private void initView(){
		EditText otherTextView = (EditText) findViewById(R.id.et_reason);
		otherTextView.addTextChangedListener(new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {

            // The watcher fires on every edit, whichever radio button is checked. A later radio
            // change overwrites reason anyway.
            if (!TextUtils.isEmpty(s)) {
    			
    			reason = s.toString();
            	
            }else
            {
            	reason ="";
            }
        }
    });
       //初始化 默认为第一个选项
       reason = ((RadioButton) findViewById(R.id.radio0)).getText().toString();
       // The change listener is registered after the line above, so that line sets reason for the
       // state before any selection change.
       RadioGroup group = (RadioGroup) findViewById(R.id.radioGroup1);
       
       group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	       @Override
	       public void onCheckedChanged(RadioGroup group, int checkedId) {
	    	   
	    	   switch (checkedId) {
	
	    	   case R.id.radio0:
	    		   findViewById(R.id.et_reason).setVisibility(View.GONE);
	    		   reason = ((RadioButton) findViewById(R.id.radio0)).getText().toString();
	    		   break;
	    		   
	    	   case R.id.radio1:
	    		   findViewById(R.id.et_reason).setVisibility(View.GONE);
	    		   reason = ((RadioButton) findViewById(R.id.radio1)).getText().toString();
	    		   break;
	    		   
	    	   case R.id.radio2:
	    		   findViewById(R.id.et_reason).setVisibility(View.GONE);
		    	   reason = ((RadioButton) findViewById(R.id.radio2)).getText().toString();
		           break;
		           
	    	   case R.id.radio3:
                   findViewById(R.id.et_reason).setVisibility(View.VISIBLE);
                   reason ="";
                   // The text is read here because the watcher only fires on edits, and text typed
                   // earlier would otherwise be lost when this option is chosen again.
                   if (!TextUtils.isEmpty(((EditText) findViewById(R.id.et_reason)).getText())) {
                       reason = ((EditText) findViewById(R.id.et_reason)).getText().toString();
                   } else {
                       reason ="";
                   }
                   break;
	    		   
	    	   default:
	    		   break;
	    	   }


	       }
        });
	}

	private void getIntentExtra() {
		// Returns -1 when the intent carries no "order_id" extra.
		orderId = getIntent().getIntExtra("order_id", -1);
	}

    /**
     * Created with the no-argument constructor while the activity is being built, so messages sent
     * from the HTTP callbacks are handled on that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_CANCEL_ORDER_RESULT:
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                    // Nulled after dismissal so a second result message skips the dismiss.
                    pDialog = null;
                }
            	if (!TextUtils.isEmpty(resultMessage)) {
            		ShowDialogUtils.showShortShortToast((mContext), resultMessage);
            	}
            	
                break;
        default:
            break;
        }
    }};
    
	private void doCancelOrder() {
		pDialog = ShowDialogUtils.showProgressdialog(mContext, "正在加载数据");
		String url = "http://" + Api.SHOP_HOST + "/api/v1/Order/SubmitOrderRefound";
        Request req = new Request(url);
        req.setMethod(HttpMethod.Post);
        
        // Sent as a URL-encoded form with the fields Content, UserName and OrderId.
        LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
		pList.add(new NameValuePair("Content", reason));

        pList.add(new NameValuePair("UserName", UserLoginHelper.getSimpleLoginUser(mContext).getUserName()));
       
        pList.add(new NameValuePair("OrderId", orderId + ""));
        
        req.setHttpBody(new UrlEncodedFormBody(pList));
        
        
        
      //使用apache来访问
      	LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
      	HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
      	asyncExcutor.execute(req, new HttpModelHandler<CancelOrderHttpResp>() {

      		//成功的回调方法  
      		protected void onSuccess(CancelOrderHttpResp data, Response res) {
      			LogUtils.e(String.valueOf(data));
      			// Success needs both a non-null body and IsSuccess. Both success branches return
      			// to OrdersListActivity with CLEAR_TOP and finish this screen; they differ only in
      			// using the server's message or a fixed one.
      			if (data != null && data.IsSuccess) {
                    //如果后台没有给值，就自己设定一个
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        resultMessage = data.getMessage();
                        Intent goHomeIntent = new Intent();
                		goHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                		goHomeIntent.setClass(mContext, OrdersListActivity.class);
                		startActivity(goHomeIntent);
                		finish();
                    }else {
                        resultMessage = "取消订单的申请已成功提交";
                        Intent goHomeIntent = new Intent();
          		      	goHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          		      	goHomeIntent.setClass(mContext, OrdersListActivity.class);
          		      	startActivity(goHomeIntent);
          		      	finish();
                    }
                }else {
                    // On a failed result the screen stays open, so the user can change the reason
                    // and submit again.
                    if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                        resultMessage = data.getMessage();
                    }
                    else {
                        resultMessage = "取消订单的申请失败";
                    }
                }
      		    // Sent after finish() in the success case, so the toast and the dialog dismissal
      		    // still happen while the activity is closing.
      		    handler.sendEmptyMessage(MSG_CANCEL_ORDER_RESULT);
      		}
      		
      		//失败的回调方法  
      		protected void onFailure(HttpException e, Response res) {
      			LogUtils.d("Apache result onFailure: " + e);
      	        // Network and parse failures show a fixed message and also leave the user on this
      	        // screen.
      	        resultMessage = "取消订单的申请失败";
              	handler.sendEmptyMessage(MSG_CANCEL_ORDER_RESULT);
      		}
      	});
      	
	}
	
	 @Override
	    protected void onResume() {
	        super.onResume();
	        // mContext is this activity, so these calls track the same session and page as a
	        // direct this would.
	        MobclickAgent.onResume(mContext);
	        MobclickAgent.onPageStart("取消订单页面");
	    }

	    @Override
	    protected void onPause() {
	        super.onPause();
	        MobclickAgent.onPause(mContext);
	        MobclickAgent.onPageEnd("取消订单页面");
	    }
	    
	    @Override
		protected void onDestroy() {
			// Pairs with addActivity in onCreate.
			AppManager.getInstance().killActivity(this);
			super.onDestroy();
		}
	
}
