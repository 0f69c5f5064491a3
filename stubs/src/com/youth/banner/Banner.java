// Stand-in of the youth Banner view library (com.youth.banner 1.4.x API), which no registry serves: only the members the app calls.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: start() makes one ImageView per image through the ImageLoader and shows them
 * in turn (every delayTime ms when auto play is on); a tap reports the shown position.
 */
public class Banner extends FrameLayout {
    private final List<Object> images = new ArrayList<>();
    private final List<ImageView> views = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    /**
     * Stored but never read in this stub, so no indicator is drawn for any style, unlike the
     * library, which draws a circle indicator for CIRCLE_INDICATOR.
     */
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int animation = Transformer.Default;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                show((current + 1) % views.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !views.isEmpty()) {
                    listener.OnBannerClick(current);
                }
            }
        });
    }

    public Banner setBannerStyle(int style) { bannerStyle = style; return this; }
    public Banner setImageLoader(ImageLoader loader) { imageLoader = loader; return this; }
    public Banner setBannerAnimation(int transformer) { animation = transformer; return this; }
    public Banner isAutoPlay(boolean auto) { autoPlay = auto; return this; }
    public Banner setDelayTime(int ms) { delayTime = ms; return this; }
    public Banner setOnBannerListener(OnBannerListener l) { listener = l; return this; }

    public Banner setImages(List<?> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        return this;
    }

    /** Builds the pages from the images and shows the first one. */
    public Banner start() {
        handler.removeCallbacks(next);
        removeAllViews();
        views.clear();
        for (Object image : images) {
            ImageView iv = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), image, iv);
            }
            addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            views.add(iv);
        }
        show(0);
        if (autoPlay && views.size() > 1) {
            handler.postDelayed(next, delayTime);
        }
        return this;
    }

    /**
     * This stub switches pages by toggling visibility, with no animation and no swiping, unlike
     * the library, which pages through a ViewPager that the user can swipe and that uses the
     * transformer given to setBannerAnimation.
     */
    private void show(int position) {
        current = position;
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
