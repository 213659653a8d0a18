/*
 * Shows a local image as a thumbnail capped at a third of the screen. On click it opens the image
 * full-screen in a dialog, zooming out from the thumbnail's spot. setImagePath starts an
 * asynchronous ImageLoader load and reports each load stage to the ItemIndexListener as a number.
 * handleClick reads the thumbnail size and window position, loads the full bitmap synchronously,
 * builds the dialog through showPreview and animates it in; a click on the dialog plays the
 * reverse scale and cancels it after 300 ms. clickedWidth, clickedHeight, scale and location carry
 * the click's geometry to that close animation.
 */
package com.bridetra.bb.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.util.ScreenUtils;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.widget.roundedimageview.RoundedImageView;

import java.io.IOException;

public class TouchToShowView extends LinearLayout {

    private Context context;

    @InjectView(R.id.iv_rounded)
    RoundedImageView iv_rounded;

    private int screenHeight;

    private int screenWidth;

    private int maxHeight;

    private int maxWidth;

    private Bitmap previewBitmap;

    Dialog previewDialog;

    LinearLayout previewLayout;

    private LayoutParams layoutParams;

    /**
     * Told of load progress for imagePath; when null, the events are dropped.
     */
    ItemIndexListener listener;

    String imagePath;

    int clickedWidth;

    int clickedHeight;

    /**
     * Thumbnail width over screen width: the factor the preview grows from and shrinks back to.
     */
    float scale;

    /**
     * Window coordinates of this view, refilled by getLocationInWindow on each click.
     */
    int[] location = new int[2];

    public TouchToShowView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TouchToShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Decodes the file at the given downsampling and raises inSampleSize by one after each
     * OutOfMemoryError until a decode returns. A sample below 1 is treated as 1. Any other
     * exception, or a null decode result, ends the loop and returns null.
     */
    private Bitmap decodeSampled(String filePathString, int sampled) {
        Bitmap decodeBitmap = null;
        if (1 > sampled) {
            sampled = 1;
        }
        while (decodeBitmap == null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampled;
                decodeBitmap = BitmapFactory.decodeFile(filePathString, options);
                // a null result without an error means the file can't be decoded at all
                break;
            } catch (OutOfMemoryError e) {
                sampled++;
            } catch (Exception e) {
                break;
            }
        }
        return decodeBitmap;
    }

    /**
     * Builds the dialog holding the bitmap at full-screen size without showing it; handleClick
     * shows it. Each call replaces previewLayout and previewDialog.
     */
    private void showPreview(Context context, Bitmap bitmap) {
        previewLayout = (LinearLayout) View.inflate(context, R.layout.dialog_show_pic, null);
        LayoutParams params = new LayoutParams(screenWidth, screenHeight);
        ImageView imageView = (ImageView) previewLayout
                .findViewById(R.id.iv_pic);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(params);
        previewDialog = new Dialog(context, R.style.ShowPicDialogStyle);
        previewDialog.setContentView(previewLayout);
        previewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewDialog != null && previewDialog.isShowing())
                {
                    // Cancel after the 300 ms shrink so the animation can play before the dialog
                    // goes away.
                    new Handler().postDelayed(new java.lang.Runnable() {

                        @Override
                        public void run() {
                            previewDialog.cancel();
                        }
                    }, 300);
                    // Shrinks from full size to scale about the thumbnail's centre in window
                    // coordinates, e.g. a 200x150 thumbnail at (100, 400) pivots at (200, 475).
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1, scale,
                            1, scale, Animation.ABSOLUTE,
                            location[0] + clickedWidth / 2, Animation.ABSOLUTE,
                            location[1] + clickedHeight / 2);
                    scaleAnimation.setDuration(300);
                    previewLayout.startAnimation(scaleAnimation);
                }
            }
        });
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    private int readRotation(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Flipped and transposed orientations fall to the default and count as no rotation; an
            // IOException also leaves 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    private void init() {
        // Inflates into this view before injection, because binding throws when iv_rounded is
        // absent.
        inflate(context, R.layout.view_touch_pic, this);
        ButterKnife.inject(this, this);
        screenHeight = ScreenUtils.getScreenHeight(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        // The thumbnail is capped at a third of the screen each way, and adjustViewBounds keeps
        // its aspect ratio inside those caps.
        maxHeight = screenHeight / 3;
        maxWidth = screenWidth / 3;
        iv_rounded.setMaxHeight(maxHeight);
        iv_rounded.setMaxWidth(maxWidth);
        iv_rounded.setAdjustViewBounds(true);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    private void loadImage() {
        // Wraps the local path in the loader's file scheme, the same way handleClick does.
        String url = ImageDownloader.Scheme.FILE.wrap(imagePath);
        // Each callback passes a fixed code to the listener: 3 on start, 1 on complete, 2 on
        // failure and 4 on cancel.
        ImageLoader.getInstance().displayImage(url, iv_rounded, BBApplication.getDisplayOptions(4), new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (listener != null)
                    listener.onItemChanged(imagePath, 4);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null)
                    listener.onItemChanged(imagePath, 1);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (listener != null)
                    listener.onItemChanged(imagePath, 2);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (listener != null)
                    listener.onItemChanged(imagePath, 3);
            }
        });
        // Resets the thumbnail to wrap its content on every load.
        iv_rounded.setLayoutParams(layoutParams);
    }

    public ItemIndexListener getListener() {
        return listener;
    }

    public void setListener(ItemIndexListener listener) {
        this.listener = listener;
    }

    public void setImagePath(String path) {
        // Null becomes an empty string so the path can be wrapped, and loading starts at once.
        imagePath = path == null ? "" : path;
        loadImage();
    }

    @OnClick(R.id.iv_rounded)
    public void handleClick(View v) {
        // Capture the thumbnail size first; scale is based on width only and used for both axes,
        // e.g. 270px on a 1080px screen gives 0.25.
        clickedWidth = iv_rounded.getWidth();
        clickedHeight = iv_rounded.getHeight();
        scale = clickedWidth * 1.0f / screenWidth;
        LogUtils.logInfo("ChatView", clickedWidth + "+++++++++++" + clickedHeight + "-----------" + scale);
        String url = ImageDownloader.Scheme.FILE.wrap(imagePath);
        // Loads synchronously on the calling thread, so the click waits for the full image.
        previewBitmap = ImageLoader.getInstance().loadImageSync(url,
                BBApplication.getDisplayOptions(4));
        showPreview(context, previewBitmap);
        // The position is read here, and both the open animation and the later close animation use
        // it.
        getLocationInWindow(location);
        // Grows from scale to full size about the thumbnail's centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(scale, 1, scale, 1,
                Animation.ABSOLUTE, location[0] + clickedWidth / 2,
                Animation.ABSOLUTE, location[1] + clickedHeight / 2);

        // Starts offset by the distance from the screen centre to the thumbnail centre and slides
        // to zero, e.g. a centre at (200, 475) on a 1080x1920 screen starts at (-340, -485).
        TranslateAnimation translateAnimation = new TranslateAnimation(
                location[0] + clickedWidth / 2 - screenWidth / 2, 0,
                location[1] + clickedHeight / 2 - screenHeight / 2, 0);
        scaleAnimation.setDuration(300);
        translateAnimation.setDuration(300);
        // Passing true makes both animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimation);
        // Show the dialog first so its layout is attached when the set starts.
        previewDialog.show();
        previewLayout.startAnimation(set);
    }
}
