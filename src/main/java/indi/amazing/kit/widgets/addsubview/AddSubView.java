/*
 * Shopping-cart quantity stepper: a LinearLayout holding an inflated layout with add and subtract
 * buttons around a number text. Clicks step the stored count by one and pass it to setNum, which
 * updates visibility and text and then notifies the listener. Under the default scheme, a count of
 * 0 or below hides the subtract button and the text. Under the toast scheme, any value below 1 is
 * forced back to 1 with a toast. setDefNum sets a value without notifying.
 */
package indi.amazing.kit.widgets.addsubview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import indi.amazing.kit.R;

/**
 * 描述：购物车增加删除
 */

public class AddSubView extends LinearLayout {

    public static final int TYPE_SUBTRACT = 0;
    public static final int TYPE_ADD = 1;
    public static final int LIMIT_SCHEME_TOGGLE_VISIBLE = 0;
    public static final int LIMIT_SCHEME_TOAST = 1;
    /**
     * Field initializers run after super(), so the attrs constructor gets a valid context here.
     * The other constructors overwrite it with their parameter.
     */
    private Context context = getContext();
    private TextView editText;
    private ImageView subButton;
    private ImageView addButton;
    int num;
    /**
     * The constructor already ran setDefNum under this default, so changing the scheme later
     * affects only later calls.
     */
    int limitScheme = LIMIT_SCHEME_TOGGLE_VISIBLE;

    /** 当前值改变回调 */
    private OnNumChangeListener onNumChangeListener;

    /**
     * Called by every setNum, clicks included, with the value read back from the text. setDefNum
     * does not call it.
     */
    public interface OnNumChangeListener {
        /**
         * 监听方法
         *
         * @param view   view
         * @param number 改变后的值
         */
        void onNumChange(View view, int number);
    }

    public AddSubView(Context context) {
        super(context);
        this.context = context;
        num = 1;
        control();
    }


    public AddSubView(Context context, int num) {
        super(context);
        this.context = context;
        this.num = num;
        control();
    }

    public AddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        num = 1;
        control();
    }

    /**
     * 初始化控件
     */
    private void control() {
        setPadding(1, 1, 1, 1);
        initView();
        setViewListener();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Inflated with a null parent, so the root's layout_ attributes are ignored; the view is
        // added as a child below.
        View view = LayoutInflater.from(context).inflate(R.layout.add_sub_view, null);
        addButton = view.findViewById(R.id.add_btn_id);
        subButton = view.findViewById(R.id.sub_btn_id);
        editText = view.findViewById(R.id.num_text_id);
        // Must follow the findViewById calls, because setDefNum touches subButton and editText.
        setDefNum(num);
        addView(view);
    }

    public void setMiddleDistance(int distance) {
        editText.setPadding(distance, 0, distance, 0);
    }

    public void setDefNum(int num) {
        this.num = num;
        // At 0 the subtract button and text hide while add stays visible, so one add click brings
        // the count back to 1.
        if (limitScheme == LIMIT_SCHEME_TOGGLE_VISIBLE) {
            if (this.num > 0) {
                subButton.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
            } else {
                subButton.setVisibility(View.INVISIBLE);
                editText.setVisibility(View.INVISIBLE);
            }
            // Text is written even when hidden, because getNum reads the value from it.
            editText.setText(String.valueOf(this.num));
        } else {
            if (num > 0) {
                subButton.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
            } else {
                //设置不可用
                setAddBtnImageResource(R.drawable.goods_add_btn);
                setSubBtnImageResource(R.drawable.goods_sub_btn);
                subButton.setVisibility(View.INVISIBLE);
                editText.setVisibility(View.INVISIBLE);
            }
            editText.setText(String.valueOf(this.num));
        }
    }

    /**
     * 设置当前的值并回调
     *
     * @param num 当前的值
     */
    public void setNum(int num) {
        this.num = num;
        if (limitScheme == LIMIT_SCHEME_TOGGLE_VISIBLE) {
            if (this.num > 0) {
                subButton.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
            } else {
                subButton.setVisibility(View.INVISIBLE);
                editText.setVisibility(View.INVISIBLE);
            }
            editText.setText(String.valueOf(this.num));
            if (null != onNumChangeListener) {
                onNumChangeListener.onNumChange(this, getNum());
            }
        } else {
            // This scheme always shows the buttons. For example, subtracting from 1 gives 0, which
            // is reset to 1 with a toast, and the listener receives 1.
            subButton.setVisibility(View.VISIBLE);
            editText.setVisibility(View.VISIBLE);
            if (num <= 0) {
                this.num = 1;
                Toast.makeText(context, "输入的值不能小于 0 ", Toast.LENGTH_SHORT).show();
            }
            editText.setText(String.valueOf(this.num));
            if (null != onNumChangeListener) {
                onNumChangeListener.onNumChange(this, getNum());
            }
        }
    }

    public void setOutOfLimitScheme(int limitScheme) {
        this.limitScheme = limitScheme;
    }

    /**
     * 获取当前值
     *
     * @return 当前值
     */
    public int getNum() {
        // Empty or blank text gives 0; non-numeric text makes parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(editText.getText().toString().trim()) ? 0 : Integer.parseInt(editText.getText().toString());
    }

    public void setAddBtnImageResource(int addBtnDrawable) {
        addButton.setImageResource(addBtnDrawable);
    }

    public void setTextColor(int textColor) {
        editText.setTextColor(textColor);
    }

    public void setSubBtnImageResource(int subBtnDrawable) {
        subButton.setImageResource(subBtnDrawable);
    }

    public void setButtonBgColor(int addBtnColor, int subBtnColor) {
        addButton.setBackgroundColor(addBtnColor);
        subButton.setBackgroundColor(subBtnColor);
    }

    public void setBtnSize(int dpValues) {
    }

    /**
     * 设置值改变的监听事件
     *
     * @param onNumChangeListener 监听事件
     */
    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    private class OnButtonClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            String numString = editText.getText().toString();
            // Empty text resets the count to 1 whichever button was pressed.
            if (TextUtils.isEmpty(numString)) {
                num = 1;
                setNum(num);
            } else {
                // One listener class serves both buttons, so the view id selects the step
                // direction.
                if (view.getId() == R.id.add_btn_id) {
                    num += 1;
                } else if (view.getId() == R.id.sub_btn_id) {
                    num -= 1;
                }
                // Under the default scheme, subtracting from 1 gives 0 and hides the text. Adding
                // then gives 1 and shows it again.
                setNum(num);
            }

        }
    }

    /**
     * 设置点击监听
     */
    private void setViewListener() {
        addButton.setOnClickListener(new OnButtonClickListener());
        subButton.setOnClickListener(new OnButtonClickListener());

    }

}
