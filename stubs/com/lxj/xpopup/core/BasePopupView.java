// Stand-in for XPopup's BasePopupView (not served by any registry): a popup drawn as a dimmed overlay
// on the host activity's content view; tapping the dim area or pressing Back dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> dismiss());
    }

    /** Layout the subclass shows. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest height of the content in pixels; 0 or less means no limit. */
    public int getMaxHeight() {
        return 0;
    }

    /** Puts the inflated content into this overlay. */
    protected abstract void initPopupContent();

    /** Runs once, after the content is inflated and the popup is on screen. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been shown. */
    protected void onShow() {
    }

    /** Runs when the popup is dismissed. */
    protected void onDestroy() {
    }

    public BasePopupView show() {
        if (getParent() == null) {
            ViewGroup host = getHostActivity().findViewById(android.R.id.content);
            host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (!created) {
                created = true;
                initPopupContent();
                onCreate();
            }
            requestFocus();
            onShow();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            hideSoftInput();
            ((ViewGroup) getParent()).removeView(this);
            onDestroy();
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /** The window the popup is shown in. */
    public ViewGroup getWindowDecorView() {
        return (ViewGroup) getHostActivity().getWindow().getDecorView();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private Activity getHostActivity() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
