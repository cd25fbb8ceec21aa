/*
 * Replaces the Cocos2dx edit box layout with a gray bar at the bottom that holds a white rounded
 * field sized from the display's short side. addItems builds a bottom-aligned RelativeLayout and
 * fills it through addEditText and then addButton. show and hide switch editContainer's visibility
 * along with the base behavior, and show also hides the button layout. The inner OverlayEditText
 * repositions editContainer through its top margin whenever its own top margin changes.
 */
package com.selbeza.creator;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbeza.julianseditor.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditBox;
import org.cocos2dx.lib.Cocos2dxHelper;

public class OverlayEditBox extends Cocos2dxEditBox {
    /**
     * Built in addEditText. hide, show and setTopMargin use it without null checks, so addEditText
     * must run before any of them.
     */
    private RelativeLayout editContainer;

    public OverlayEditBox(Cocos2dxActivity cocos2dActivity,
            FrameLayout frameLayout) {
        super(cocos2dActivity, frameLayout);
    }

    @Override
    protected void addButton(Cocos2dxActivity activity, RelativeLayout layout) {
        super.addButton(activity, layout);
    }

    @Override
    protected void addEditText(Cocos2dxActivity activity, RelativeLayout layout) {
        // The eight values are the x and y radii of the four corners, all 29 px; with no inset
        // shape the rectangle is filled solid.
        float[] outerR = new float[] { 29, 29, 29, 29, 29, 29, 29, 29 };
        RoundRectShape roundRect = new RoundRectShape(outerR, null, null);
        ShapeDrawable fieldShape = new ShapeDrawable();
        fieldShape.setShape(roundRect);
        fieldShape.getPaint().setStyle(Paint.Style.FILL);
        fieldShape.getPaint().setColor(Color.WHITE);

        StateListDrawable bg = new StateListDrawable();
        // An empty state set matches every state, so the field looks the same in all states.
        bg.addState(new int[] {}, fieldShape);

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // Takes the display's short side in either orientation: x in portrait, y in landscape.
        // Example: a 1080x2400 screen gives 1080, and field width 1080 - 60 = 1020.
        int shortSide = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? outSize.x
                : outSize.y;

        editContainer = new RelativeLayout(Cocos2dxHelper.getActivity());
        editContainer.setVisibility(View.INVISIBLE);
        editContainer.setBackgroundResource(R.drawable.ui_di_gray_90);
        // The bar is 180 px tall, and its top margin of -180 moves it up by its full height.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                180);
        containerParams.topMargin = -180;
        {
            RelativeLayout rect = new RelativeLayout(Cocos2dxHelper.getActivity());
            // A white rounded rectangle the same size as the edit text; it is added first, so it
            // is drawn behind the text.
            RelativeLayout.LayoutParams rectParams = new RelativeLayout.LayoutParams(shortSide - 60, 150);
            rect.setBackground(bg);
            rectParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rectParams.leftMargin = 30;
            rectParams.rightMargin = 30;
            rect.setLayoutParams(rectParams);
            editContainer.addView(rect);
        }

        this.mEditText = new OverlayEditText(activity);
        try {
            // Sets the private cursor drawable field by reflection. If this fails the stack trace
            // is printed and the default cursor stays.
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            fCursorDrawableRes.set(this.mEditText, R.drawable.edittext_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mEditText.setVisibility(View.INVISIBLE);
        this.mEditText.setId(mEditTextID);
        this.mEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        this.mEditText.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(shortSide - 60, 150);
        editParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Places the text left of the button layout, which addButton adds to the same layout
        // afterwards.
        editParams.addRule(RelativeLayout.LEFT_OF, this.mButtonLayoutID);
        editParams.leftMargin = 30;
        editParams.rightMargin = 30;
        editContainer.addView(this.mEditText, editParams);
        layout.addView(editContainer, containerParams);
    }

    @Override
    protected void addItems(Cocos2dxActivity activity, FrameLayout layout) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        addEditText(activity, relativeLayout);
        addButton(activity, relativeLayout);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchors the whole input row to the bottom of the frame layout.
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(relativeLayout, relativeLayoutParams);
    }

    @Override
    protected Drawable getRoundRectShape() {
        return super.getRoundRectShape();
    }

    @Override
    protected void hide() {
        // The bar is hidden before the base class hides the edit text.
        editContainer.setVisibility(View.INVISIBLE);
        super.hide();
    }

    @Override
    protected void show(String text, int maxLength, boolean multiline,
            boolean passwordEnable,
            String textAlignment,
            String placeHolder) {
        editContainer.setVisibility(View.VISIBLE);
        super.show(text, maxLength, multiline, passwordEnable, textAlignment, placeHolder);
        // Runs after super.show, so the button layout stays hidden even if the base call made it
        // visible.
        mButtonLayout.setVisibility(View.INVISIBLE);
    }

    protected class OverlayEditText extends Cocos2dxEditText {
        public OverlayEditText(Cocos2dxActivity activity) {
            super(activity);
            // Matches the bar's starting margin, so a later setTopMargin(-180) returns early until
            // some other margin is set.
            mTopMargin = -180;
        }

        @Override
        protected void onConfigurationChanged(Configuration newConfig) {
            int currentOrientation = newConfig.orientation;
            // Only an orientation change resets the margin to -180.
            if (this.mOrientation != currentOrientation) {
                this.mOrientation = currentOrientation;
                setTopMargin(-180);
            }
            super.onConfigurationChanged(newConfig);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }

        @Override
        protected void setTopMargin(int topMargin) {
            // Skips work when the margin is unchanged, so repeated calls do not trigger new
            // layouts.
            if (this.mTopMargin == topMargin) {
                return;
            }

            this.mTopMargin = topMargin;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editContainer.getLayoutParams();
            // The new margin is the text margin minus the bar's height. For example, -180 with a
            // 180 px bar gives -360; before the first layout getHeight is 0, which gives -180.
            layoutParams.topMargin = this.mTopMargin - editContainer.getHeight();
            editContainer.setLayoutParams(layoutParams);
            editContainer.requestLayout();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Reports the touch to SafeDK's DetectTouchUtils before normal dispatch; the return
            // value comes only from the base class.
            DetectTouchUtils.viewOnTouch("org.coco2dx", this, event);
            return super.dispatchTouchEvent(event);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            boolean shouldMeasure = true;

            if (shouldMeasure) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
            else
            {
                setMeasuredDimension(0, 0);
            }
        }
    }
}
