/*
 * Shows a loading screen with a game icon, title, tip and an animated progress bar. setData stores
 * the values and onCreateView inflates game_loading and calls initView, which applies light or
 * dark colors, builds the bar drawable and fills in icon and text once; setData therefore has to
 * run before the view is created to take effect. updateLoadingProgress then animates the bar and
 * percentage text, and onConfigurationChanged moves views for landscape or portrait.
 */
package com.selbeza.creator.gameloading;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selbeza.julianseditor.R;

public class GameLoadingFragment extends Fragment {
    private String iconUrl;
    private String title;
    private Boolean isDark = false;
    private View view;
    private ImageView gameIconView;
    private TextView titleView;
    private TextView tipView;
    private TextView loadingNumView;
    private ProgressBar loadingBar;
    private RelativeLayout container;
    /**
     * Current progress animation, kept so the next update can end it first.
     */
    private ValueAnimator animator;
    private String tip;

    private Bitmap getIconBitMap() {
        return BitmapFactory.decodeFile(this.iconUrl);
    }

    private void initView() {
        container = view.findViewById(R.id.loadingContent);
        gameIconView = view.findViewById(R.id.gameIcon);
        titleView = view.findViewById(R.id.gameName);
        tipView = view.findViewById(R.id.loadingTip);
        loadingNumView = view.findViewById(R.id.loadingNum);
        loadingBar = view.findViewById(R.id.loadingBar);

        int bgColor = Color.WHITE;
        int barBackgroundColor = 0x1A000000; //10% opacity
        int textColor = Color.BLACK;
        if (isDark){
            bgColor = 0xFF1A1A1A;
            barBackgroundColor = 0x1AFFFFFF;
            textColor = Color.WHITE;
        }

        container.setBackgroundColor(bgColor);
        titleView.setTextColor(textColor);
        loadingNumView.setTextColor(textColor);

        //progress drawable
        GradientDrawable progressFill = new GradientDrawable();
        progressFill.setCornerRadius(5);
        progressFill.setColor(0xFF00AAFF);
        // The ClipDrawable shows a share of the fill set by its level, which ProgressBar drives
        // from progress, so the fill grows from the left edge.
        ClipDrawable clipDrawable = new ClipDrawable(progressFill,Gravity.LEFT, ClipDrawable.HORIZONTAL);

        // progress background drawable
        GradientDrawable barBackground = new GradientDrawable();
        barBackground.setColor(barBackgroundColor);
        barBackground.setCornerRadius(5);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                barBackground, clipDrawable
                //Must be first as above
        });
        loadingBar.setProgressDrawable(layerDrawable);
        loadingBar.setProgress(0);

        // iconUrl is used as a file path; decodeFile returns null when the file cannot be decoded,
        // and then the icon keeps whatever the layout gives it.
        if (iconUrl != null && !iconUrl.isEmpty()) {
            Bitmap bitMap = getIconBitMap();
            if (bitMap != null) {
                Bitmap roundedBitMap = toRoundedSquare(bitMap);
                // Setting the bitmap is posted through the host activity, so the fragment must be
                // attached at this point.
                getActivity().runOnUiThread(()->{
                    gameIconView.setImageBitmap(roundedBitMap);
                });
            }

        }

        if (title != null) {
            titleView.setText(title);
        }

        if (tip != null) {
            tipView.setText(tip);
        }
    }

    private Bitmap toRoundedSquare(Bitmap bitmap) {
        // Center crop to a square: a 300x200 image gives minSize 200, x offset (300-200)/2 = 50
        // and y offset 0.
        int minSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap squareBitmap = Bitmap.createBitmap(
                bitmap,
                (bitmap.getWidth() - minSize) / 2, // x偏移量（居中裁剪）
                (bitmap.getHeight() - minSize) / 2, // y偏移量
                minSize,                          // 裁剪后的宽度
                minSize                           // 裁剪后的高度
        );

        // 如果裁剪后的 Bitmap 与原始 Bitmap 不同，则释放原始 Bitmap 内存
        if (squareBitmap != bitmap) {
            bitmap.recycle();
        }
        // 创建一个新的 Bitmap 用于绘制圆角图形
        Bitmap output = Bitmap.createBitmap(
                minSize,
                minSize,
                squareBitmap.getConfig()
        );
        Canvas canvas = new Canvas(output);

        // 创建绘制用的画笔
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(
                squareBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
        ));
        paint.setAntiAlias(true);

        // 绘制圆角矩形
        float radius = minSize / 10.0F;
        canvas.drawRoundRect(0,0,minSize, minSize, radius, radius, paint);

        // 释放裁剪后的方形 Bitmap 的内存
        squareBitmap.recycle();

        return output;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The casts expect each of these views to sit directly in a RelativeLayout; margins are
        // edited on the existing params objects and are pixel values, and any orientation other
        // than landscape or portrait leaves them untouched.
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) gameIconView.getLayoutParams();
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams() ;
        RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) tipView.getLayoutParams() ;
        RelativeLayout.LayoutParams loadingNumParams = (RelativeLayout.LayoutParams) loadingNumView.getLayoutParams() ;
        RelativeLayout.LayoutParams loadingBarParams = (RelativeLayout.LayoutParams) this.loadingBar.getLayoutParams();
        // 获取当前屏幕方向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏处理逻辑
            iconParams.topMargin = 110;
            titleParams.topMargin = 210;
            loadingNumParams.bottomMargin = 64;
            tipParams.bottomMargin = 124;
            loadingBarParams.bottomMargin = 55;
            System.out.println("横屏");
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏处理逻辑
            iconParams.topMargin = 236;
            titleParams.topMargin = 336;
            tipParams.bottomMargin =183;
            loadingNumParams.bottomMargin = 123;
            loadingBarParams.bottomMargin = 114;
            System.out.println("竖屏");
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated unattached; the fragment machinery adds it to container later.
        View view = inflater.inflate(R.layout.game_loading, container, false);
        if (view != null) {
            this.view = view;
            // initView reads iconUrl, title, tip and isDark only here, so later setData calls do
            // not refresh the screen.
            initView();
        }
        return view;
    }

    public void setData(String iconUrl, String title,String tip, Boolean isDark) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.isDark = isDark;
        this.tip = tip;
    }

    public void updateLoadingProgress(int value) {
        // Needs the view created, since loadingBar is set only in initView.
        int currentProgress = loadingBar.getProgress();
        if (animator != null) {
            // The start value was read before end(), so the new animation starts from where the
            // bar stood mid-animation, not from the old target the end jumps to.
            animator.end();
            animator = null;
        }
        // E.g. from 40 to 70 over 500 ms, the listener writes each step such as 55 into both the
        // text as "55%" and the bar.
        animator = ValueAnimator.ofInt(currentProgress, value);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // ofInt yields Integer values, which are parsed back here from their text form.
                int value = Integer.parseInt(animator.getAnimatedValue().toString());
                loadingNumView.setText(value+"%");
                loadingBar.setProgress(value);
            }
        });
        animator.start();
    }
}
