/*
 * Title bar with a title text, a back button and a right button. A button click first hides the
 * keyboard of the EditText given to setEditText. Then back calls onBackPressed on a BaseActivity
 * context, and right starts the Intent given to setIntent. The bar can also be added straight to a
 * WindowManager: when it has no ordinary parent params, getLayoutParams returns window params
 * spanning the screen width at the title-bar height.
 */
package com.bridetra.bb.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bridetra.res.R;
import com.bridetra.bb.ui.activity.BaseActivity;
import com.bridetra.bb.util.DrawableUtil;
import com.bridetra.libs.util.KeyboardUtils;
import com.bridetra.libs.util.ScreenUtils;

/**
 * 标题
 */
public class TitleView extends LinearLayout {

    public static final int STYLE_PERSON_BUTTON = 1;
    public static final int STYLE_PLAIN = 2;

    @InjectView(R.id.btn_right)
    TextView btn_right;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.btn_back)
    TextView btn_back;

    public Context context;
    private Intent intent;
    private EditText editText;
    private WindowManager.LayoutParams windowParams;
    /**
     * Only the style constructor sets this; the XML constructor leaves it 0, which matches neither
     * style constant.
     */
    private int style;

    public TitleView(Context context, int style) {
        super(context);
        this.context = context;
        this.style = style;
        init();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        inflate(this.context, R.layout.include_title_two_button, this);

        ButterKnife.inject(this, this);
        // Setting a listener makes the bar clickable, so it consumes taps that would otherwise
        // reach views behind it.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // intentionally empty
            }
        });
        if (style == STYLE_PERSON_BUTTON) {
            btn_right.setCompoundDrawables(DrawableUtil.getDrawable(R.drawable.selector_person_icon),
                    null, null, null);
        }
    }

    public WindowManager.LayoutParams createWindowParams() {
        int w = ScreenUtils.getScreenWidth(this.context);
        int h = (int) this.context.getResources().getDimension(R.dimen.includ_title);

        // Each call replaces the stored windowParams with a new object.
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Not focusable keeps key input with the window below, and not touch modal lets touches
        // outside the bar pass through; the screen is kept on while the bar is shown.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        windowParams.width = w;
        windowParams.height = h;
        return windowParams;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Params assigned by an ordinary parent are returned as they are. Otherwise each call
        // builds fresh window params, so the width follows the current screen width.
        ViewGroup.LayoutParams params = super.getLayoutParams();
        if (params != null && !(params instanceof WindowManager.LayoutParams)) {
            return params;
        }
        return createWindowParams();
    }

    @OnClick({R.id.btn_back, R.id.btn_right})
    public void handleClick(View view) {
        // Runs for both buttons before dispatching on the id.
        KeyboardUtils.hideKeyboard(this.editText, this.context);

        switch (view.getId()) {
            case R.id.btn_back: {
                // With any other context the back button does nothing beyond hiding the keyboard.
                if (this.context instanceof BaseActivity) {
                    ((BaseActivity) (this.context)).onBackPressed();
                }

                break;
            }
            case R.id.btn_right: {
                // Without an intent the right button only hides the keyboard.
                if (this.intent != null) {
                    this.context.startActivity(intent);
                }
                break;
            }
        }
    }
}
