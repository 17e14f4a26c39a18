// Stand-in for GPreview 2.1.5 GPreviewActivity (com.ycjiang:ImagePreview, not served by any registry): the preview screen,
// a ViewPager of the given images opened at the given index with a number or dot indicator; views built in code (a
// subclass's setContentLayout() layout, if any, is shown underneath).
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images as swipeable pages with a page indicator, opened at the given index with no
 * window animation in either direction. GPreview itself grows the opened image out of its
 * thumbnail's bounds and shrinks it back on closing, but this stub reads no bounds and runs no
 * such animation.
 */
public class GPreviewActivity extends FragmentActivity {

    private List<IThumbViewInfo> imgUrls;
    private int currentIndex;
    private TextView indicator;
    private GPreviewBuilder.IndicatorType type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        imgUrls = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        currentIndex = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE);
        if (type == null) {
            type = GPreviewBuilder.IndicatorType.Dot;
        }
        final boolean isSingleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        int layout = setContentLayout();
        if (layout != 0) {
            LayoutInflater.from(this).inflate(layout, root, true);
        }
        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, type == GPreviewBuilder.IndicatorType.Number
                ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return BasePhotoFragment.getInstance(imgUrls.get(position).getUrl(), isSingleFling);
            }

            @Override
            public int getCount() {
                return imgUrls.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                showIndicator();
            }
        });
        viewPager.setCurrentItem(currentIndex, false);
        showIndicator();
    }

    private void showIndicator() {
        int count = imgUrls.size();
        if (count <= 1) {
            indicator.setVisibility(View.GONE);
            return;
        }
        indicator.setVisibility(View.VISIBLE);
        if (type == GPreviewBuilder.IndicatorType.Number) {
            indicator.setText((currentIndex + 1) + "/" + count);
        } else {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < count; i++) {
                dots.append(i == currentIndex ? '\u25CF' : '\u25CB');
            }
            indicator.setText(dots);
        }
    }

    /** A subclass may name a layout shown under the preview; 0 for none. */
    public int setContentLayout() {
        return 0;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
