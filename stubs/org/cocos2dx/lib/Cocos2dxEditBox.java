/* Stand-in for the Cocos2d-x engine's Cocos2dxEditBox: the text field the game opens over the GL
 * view. The constructor builds the views through addItems (an edit text and a "Done" button
 * layout at the bottom of the frame, both hidden); show() fills and shows them, hide() hides them
 * again (the button hides the box). No native side is told, no keyboard is raised. */
package org.cocos2dx.lib;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class Cocos2dxEditBox {
    protected final int mEditTextID = View.generateViewId();
    protected final int mButtonLayoutID = View.generateViewId();
    protected Cocos2dxEditText mEditText;
    protected RelativeLayout mButtonLayout;

    public Cocos2dxEditBox(Cocos2dxActivity activity, FrameLayout layout) {
        addItems(activity, layout);
    }

    protected void addItems(Cocos2dxActivity activity, FrameLayout layout) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        addEditText(activity, relativeLayout);
        addButton(activity, relativeLayout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(relativeLayout, params);
    }

    protected void addEditText(Cocos2dxActivity activity, RelativeLayout layout) {
        mEditText = new Cocos2dxEditText(activity);
        mEditText.setVisibility(View.INVISIBLE);
        mEditText.setId(mEditTextID);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.LEFT_OF, mButtonLayoutID);
        layout.addView(mEditText, params);
    }

    protected void addButton(Cocos2dxActivity activity, RelativeLayout layout) {
        mButtonLayout = new RelativeLayout(activity);
        mButtonLayout.setId(mButtonLayoutID);
        mButtonLayout.setVisibility(View.INVISIBLE);
        Button button = new Button(activity);
        button.setText("Done");
        button.setTextColor(Color.BLACK);
        button.setBackground(getRoundRectShape());
        button.setOnClickListener(v -> hide());
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mButtonLayout.addView(button, buttonParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(mButtonLayout, params);
    }

    protected Drawable getRoundRectShape() {
        float radius = 18;
        ShapeDrawable drawable = new ShapeDrawable(
                new RoundRectShape(new float[] { radius, radius, radius, radius, radius, radius, radius, radius }, null, null));
        drawable.getPaint().setColor(Color.WHITE);
        return drawable;
    }

    /** Shows the field with the text and the button bar; nothing else of the engine's box. */
    protected void show(String text, int maxLength, boolean multiline, boolean passwordEnable,
            String textAlignment, String placeHolder) {
        mEditText.setHint(placeHolder);
        mEditText.setText(text);
        mEditText.setVisibility(View.VISIBLE);
        mButtonLayout.setVisibility(View.VISIBLE);
    }

    protected void hide() {
        mEditText.setVisibility(View.INVISIBLE);
        mButtonLayout.setVisibility(View.INVISIBLE);
    }

    public class Cocos2dxEditText extends EditText {
        protected int mTopMargin = 0;
        protected int mOrientation;

        public Cocos2dxEditText(Cocos2dxActivity activity) {
            super(activity);
            mOrientation = activity.getResources().getConfiguration().orientation;
            setGravity(Gravity.CENTER_VERTICAL);
        }

        @Override
        protected void onConfigurationChanged(Configuration newConfig) {
            mOrientation = newConfig.orientation;
            super.onConfigurationChanged(newConfig);
        }

        protected void setTopMargin(int topMargin) {
            if (mTopMargin == topMargin) return;
            mTopMargin = topMargin;
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
                setLayoutParams(params);
            }
        }
    }
}
