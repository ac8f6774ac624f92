/*
 * Lists the logged-in user's shipping addresses and lets them add, edit or delete one. The address
 * list is fetched from the shop server by the user's email and stored in the shared static
 * CartGlobalStuff.addressList, which the adapter reads on every call instead of keeping its own
 * copy. A reload happens in onCreate, after any screen started from here returns, and after each
 * successful delete. Each fetch result goes through the handler's MSG_FETCH_ADDRESS_DATA_RESULT
 * branch, which either shows the empty-list text or installs a fresh adapter. Edit screens are
 * started with request code 2 and the add screen with code 1, but onActivityResult reloads for
 * either code.
 */
package com.norrinix.mall.flygood.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.orders.Address;
import com.norrinix.mall.flygood.entity.orders.AddressList;
import com.norrinix.mall.flygood.entity.orders.TransportMethods;
import com.norrinix.mall.flygood.entity.shoppingcart.CartGlobalStuff;
import com.norrinix.mall.flygood.listeners.ListItemClickHelp;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.wight.TitleBarView;
import com.norrinix.mall.flygood.utils.api.Api;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;
import indi.amazing.kit.utils.LogUtils;

public class AddressesManagerActivity extends Activity implements View.OnClickListener, ListItemClickHelp {
    
	private static final int MSG_FETCH_ADDRESS_DATA_RESULT = 1001;
	
	/**
	 * Initialised to the activity itself, so the later casts to Activity for
	 * startActivityForResult hold.
	 */
	private Context mContext = this;
	private ListView addressesmanager_listview;
	private TextView addressesmanager_add_tv;
	private TextView addressesmanager_isnull_tx;
	private AsddressesManagerAdapter mAdapter;
	private ProgressDialog mProgressDialog;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
    		case MSG_FETCH_ADDRESS_DATA_RESULT:
    			// A null or empty list shows the empty text, which setListener also makes a
    			// shortcut to the add screen.
    			if (CartGlobalStuff.addressList == null || CartGlobalStuff.addressList.size() == 0) {
    				ShowDialogUtils.showShortShortToast(mContext, "亲，您还没有添加收货地址！");
    				addressesmanager_isnull_tx.setVisibility(View.VISIBLE);
    				addressesmanager_listview.setVisibility(View.GONE);
				} else {
    				addressesmanager_isnull_tx.setVisibility(View.GONE);
    				addressesmanager_listview.setVisibility(View.VISIBLE);
    				// A new adapter is built on every successful fetch; this takes the place of
    				// notifying an existing one.
    				initListView();
				}
    			break;
    		default:
    			break;
    		}
        }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_addresses_manager);
		initTitleView();
		findView();
		setListener();
		getAddressesListData();
	}
	
	private void initTitleView(){
		TitleBarView barView = (TitleBarView) findViewById(R.id.titleBarView_id);
		barView.setTitleText("地址管理");
		barView.setBackButVisibity(true);
	}
	
	/**
	 * The item listener passes the tapped Address as the Serializable extra "ADDRESSONE". Rows
	 * also attach their own click listener to llt_root in getView, which does the same thing.
	 */
	protected void initListView() {
		mAdapter = new AsddressesManagerAdapter();
		addressesmanager_listview.setAdapter(mAdapter);
		addressesmanager_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle b = new Bundle();
				b.putSerializable("ADDRESSONE", CartGlobalStuff.addressList.get(position));
				Intent intent = new Intent();
				intent.setClass(mContext, AddressUpdateActivity.class);
				intent.putExtras(b);
				((Activity) mContext).startActivityForResult(intent, 2);
			}
		});
	}
	
    /**
     * The new progress dialog replaces the one held in mProgressDialog. The email is URI-encoded
     * so characters such as '+' or '@' survive in the query string.
     */
    private void getAddressesListData(){
        mProgressDialog = ShowDialogUtils.showProgressdialog(mContext, "加载中...");
        String url = "http://" + Api.SHOP_HOST + "/api/v1/customer/CustomerAddressInfo?email=" + Uri.encode(UserLoginHelper.getSimpleLoginUser(mContext).getEmail());
        LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		Request request = new Request(url);
		asyncExcutor.execute(request, new HttpModelHandler<AddressList>() {
			@Override
			protected void onSuccess(AddressList addresses, Response res) {
				//如果当前的CartGlobalStuff.addressList有值，清空之
				if (CartGlobalStuff.addressList != null) {
					// clear() empties the old list object itself, so any other holder of that same
					// list also sees it empty before the field is pointed at the new one.
					CartGlobalStuff.addressList.clear();
				}
				CartGlobalStuff.addressList = addresses.getAddresses();
				if (mProgressDialog!= null) {
					mProgressDialog.cancel();
				}
				Message msg = new Message();
				msg.what = MSG_FETCH_ADDRESS_DATA_RESULT;
				handler.handleMessage(msg);
			}
			@Override
			protected void onFailure(HttpException e, Response res) {
				ShowDialogUtils.showShortShortToast(mContext, "加载失败！");
				if (mProgressDialog!= null) {
					mProgressDialog.cancel();
				}
			}
		});
	}
    
    /**
     * 删除收货地址
     */
    private void deleteAddresses(int id){
        // The address id is appended unencoded. The response body is parsed as an AddressList but
        // never read.
        mProgressDialog = ShowDialogUtils.showProgressdialog(mContext, "删除中...");
        String url = "http://" + Api.SHOP_HOST + "/api/v1/customer/DeleteAddressInfo?email=" + Uri.encode(UserLoginHelper.getSimpleLoginUser(mContext).getEmail()) + "&addressId=" + id;
        System.out.println("url:"+url);
        LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		Request request = new Request(url);
		asyncExcutor.execute(request, new HttpModelHandler<AddressList>() {
			@Override
			protected void onSuccess(AddressList addresses, Response res) {
			    // The delete dialog must be cancelled before getAddressesListData runs, because
			    // that call overwrites mProgressDialog with the loading dialog.
			    if (mProgressDialog != null) {
			        mProgressDialog.cancel();
                }
                ShowDialogUtils.showShortShortToast(mContext, "删除成功！");
                // The reload replaces the static list and rebuilds the adapter, so the deleted row
                // disappears only once the server list comes back.
                getAddressesListData();
			}
			@Override
			protected void onFailure(HttpException e, Response res) {
			    if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                ShowDialogUtils.showShortShortToast(mContext, "删除失败！");
			}
		});
    }
    
	/**
	 * Both views go to this activity's onClick, which sends them to the same add screen.
	 */
	private void setListener() {
		addressesmanager_add_tv.setOnClickListener(this);
        addressesmanager_isnull_tx.setOnClickListener(this);
	}

	private void findView() {
		addressesmanager_listview = (ListView) findViewById(R.id.addressesmanager_listview);
		addressesmanager_add_tv = (TextView) findViewById(R.id.addressesmanager_add_tv);
		addressesmanager_isnull_tx = (TextView) findViewById(R.id.tv_empty_address);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("地址管理页面");
    }

    @Override
    protected void onPause() {
        // The page end is recorded before the session pause, the reverse of the order used in
        // onResume.
        MobclickAgent.onPageEnd("地址管理页面");
        MobclickAgent.onPause(this);
        super.onPause();
    }
    
    @Override
	protected void onDestroy() {
		// Pairs with addActivity in onCreate so AppManager drops its reference to this screen.
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	LogUtils.d("requestCode = " + requestCode);
    	// Reloads whatever the request code or result code is, including when the child screen was
    	// cancelled.
    	getAddressesListData();
    }
    
    /**
     * Holds no data of its own. Every method indexes CartGlobalStuff.addressList at call time, so
     * the rows always reflect the current static list.
     */
    class AsddressesManagerAdapter extends BaseAdapter{

        /**
         * Reassigned on each getView call and used only within that call.
         */
        ViewHolder holder = null;
        private LayoutInflater inflater;
        
        
        public AsddressesManagerAdapter(){
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
        	// A null list counts as zero rows, so the ListView never calls getItem or getView
        	// against it.
        	if (CartGlobalStuff.addressList == null || CartGlobalStuff.addressList.size() == 0) {
				return 0;
			}
        	return CartGlobalStuff.addressList.size();
        }

        @Override
        public Object getItem(int position) {
            return CartGlobalStuff.addressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no recycled view to reuse. Its child views
            // are cached in a ViewHolder stored as the view tag, and a recycled view gets its
            // holder back from that tag.
            if (convertView == null) {
                holder = new ViewHolder();
               
                convertView = inflater.inflate(R.layout.item_addressmanger_listview, null);
                holder.llt_root = (LinearLayout) convertView.findViewById(R.id.llt_root);
                holder.username = (TextView) convertView.findViewById(R.id.username);
                holder.phonenumber = (TextView) convertView.findViewById(R.id.phonenumber);
                holder.address = (TextView) convertView.findViewById(R.id.address);
                holder.tv_delete_address = (TextView) convertView.findViewById(R.id.addm_delete_address);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            // For example, last name "张" and first name "三" give "张三" with no separator. If the
            // first name is null, the text "null" or empty, only the last name is shown; otherwise
            // a null first name would display as "张null".
            String name = CartGlobalStuff.addressList.get(position).getLastName()+CartGlobalStuff.addressList.get(position).getFirstName();
    		if (CartGlobalStuff.addressList.get(position).getFirstName() == null || "null".equals(CartGlobalStuff.addressList.get(position).getFirstName()) || "".equals(CartGlobalStuff.addressList.get(position).getFirstName())) {
    			name = CartGlobalStuff.addressList.get(position).getLastName();
    		}
            holder.username.setText(name);
            holder.phonenumber.setText(CartGlobalStuff.addressList.get(position).getPhoneNumber());
            holder.address.setText(CartGlobalStuff.addressList.get(position).getAddress1());
            
            // Listeners are set again on every bind because a recycled view may now stand for a
            // different position.
            holder.llt_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putSerializable("ADDRESSONE", CartGlobalStuff.addressList.get(position));
                    Intent intent = new Intent();
                    intent.setClass(mContext, AddressUpdateActivity.class);
                    intent.putExtras(b);
                    ((Activity) mContext).startActivityForResult(intent, 2);
                }
            });
            
            // The dialog cannot be dismissed by back or outside touch, so the user must choose one
            // of its two buttons.
            holder.tv_delete_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("确定删除这个收货地址吗？")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The id is read from the static list when the user confirms, not when
                            // the dialog opens.
                            deleteAddresses(CartGlobalStuff.addressList.get(position).getId());
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
                }
            });
            
            return convertView;
        }
        
        private final class ViewHolder {
            public TextView username;
            public TextView phonenumber;
            public TextView address;
            public TextView tv_delete_address;
            public LinearLayout llt_root;
        }
    }
    

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            // The empty-list text and the add button both fall through to open the add screen with
            // request code 1.
            case R.id.tv_empty_address:
            case R.id.addressesmanager_add_tv:	
				Intent intent = new Intent(mContext, AddressAddActivity.class);
				this.startActivityForResult(intent, 1);
                break;

            default:
                break;
        }
    
	}

	/**
	 * Responds only to the delete widget. It uses the same confirmation as the row button but
	 * deletes the Address passed in by the caller rather than looking one up by position.
	 */
	@Override
	public void onClick(View item, View widget, int position, int which, Address addressOne, TransportMethods transportMethodsOne) {
		switch (which) {
			case R.id.addm_delete_address:
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("提示");
				builder.setMessage("确定删除这个收货地址吗？")
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int id) {
				    	deleteAddresses(addressOne.getId());
				    }
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int id) {
				        dialog.cancel();
				    }
				})
				.create()
				.show();
			break;
	
			default:
				break;
			}
	}
    
}
