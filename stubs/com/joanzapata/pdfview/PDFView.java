// Stand-in for android-pdfview 1.0.4 PDFView (com.joanzapata.pdfview, not served by any registry): a view showing a
// PDF's pages, rendered with android.graphics.pdf.PdfRenderer, from the asset the app names; pages in a vertical (or
// horizontal) scroll, opened at the default page (1-based).
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends FrameLayout {

    private static final String TAG = "PDFView";

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    private File copyAsset(String assetName) throws IOException {
        File file = new File(getContext().getCacheDir(), "pdfview_" + new File(assetName).getName());
        try (InputStream in = getContext().getAssets().open(assetName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        return file;
    }

    private void show(String assetName, int defaultPage, final boolean swipeVertical, final boolean enableSwipe) {
        removeAllViews();
        final LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(swipeVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try {
            File file = copyAsset(assetName);
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView imageView = new ImageView(getContext());
                        imageView.setImageBitmap(bitmap);
                        imageView.setAdjustViewBounds(true);
                        pages.addView(imageView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot load " + assetName, e);
        }
        final ViewGroup scroller = swipeVertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
        scroller.addView(pages);
        if (!enableSwipe) {
            scroller.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final int index = defaultPage - 1;
        if (index > 0 && index < pages.getChildCount()) {
            scroller.post(new Runnable() {
                @Override
                public void run() {
                    View page = pages.getChildAt(index);
                    scroller.scrollTo(swipeVertical ? 0 : page.getLeft(), swipeVertical ? page.getTop() : 0);
                }
            });
        }
    }

    public class Configurator {

        private final String assetName;
        private int defaultPage = 1;
        private boolean swipeVertical = false;
        private boolean enableSwipe = true;
        private boolean showMinimap = false;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Kept for the call; this stand-in draws no minimap. */
        public Configurator showMinimap(boolean showMinimap) {
            this.showMinimap = showMinimap;
            return this;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            this.swipeVertical = swipeVertical;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public void load() {
            show(assetName, defaultPage, swipeVertical, enableSwipe);
        }
    }
}
