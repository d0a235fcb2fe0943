package com.elreto.dcdhameliya.ydplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class YdTextureView extends TextureView {

    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    public YdTextureView(Context context) {
        super(context);
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    public YdTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    /**
     * Relayout happens only on a real change, since every requestLayout leads to another
     * onMeasure.
     */
    public void setVideoSize(int currentVideoWidth, int currentVideoHeight) {
        if (this.currentVideoWidth != currentVideoWidth || this.currentVideoHeight != currentVideoHeight) {
            this.currentVideoWidth = currentVideoWidth;
            this.currentVideoHeight = currentVideoHeight;
            //requestLayout--->onMeasure
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        // onMeasure swaps sides by rotation, so a changed angle needs a new measure.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int finalWidth;
        int finalHeight;
        // The cast truncates, and only rotations of exactly 90 or 270 swap sides.
        int rotate = (int) getRotation();
        int vWidth = currentVideoWidth;
        int vHeight = currentVideoHeight;

        // The parent must be a View. While it reports zero size, the display-type adjustments are
        // skipped.
        int heightVideoShow = ((View)getParent()).getMeasuredHeight();
        int widthVideoShow = ((View)getParent()).getMeasuredWidth();

        // Type 1 replaces the video height so the video takes the parent's aspect ratio, with the
        // parent's sides swapped first when rotated. Example: width 1280 in a 1080x1920 parent at
        // 90 degrees becomes 1920x1080, so height = 1280*1080/1920 = 720.
        if (widthVideoShow != 0 && heightVideoShow != 0 && vWidth != 0 && vHeight != 0 && Ydvd.VIDEO_IMAGE_DISPLAY_TYPE == 1) {
            // stretch the video height to the parent's aspect ratio
            if (rotate == 90 || rotate == 270) {
                int tempSize = widthVideoShow;
                widthVideoShow = heightVideoShow;
                heightVideoShow = tempSize;
            }
            vHeight = vWidth * heightVideoShow / widthVideoShow;
        }
        //旋转 所以宽和高对调
        if (rotate == 90 || rotate == 270) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }
        //获得这个VIEW当前达到的高和宽,并且这个高和宽是期望值
        finalWidth = getDefaultSize(vWidth, widthMeasureSpec);
        finalHeight = getDefaultSize(vHeight, heightMeasureSpec);
        if (vWidth > 0 && vHeight > 0) {
            //获得宽度测量规则
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            //获得宽度测量值
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            //获得高度测量规则
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            //获得高度测量值
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                //如果宽高规则 是 明确的值 或者 match_parent
                // the size is fixed
                finalWidth = widthSpecSize;
                finalHeight = heightSpecSize;
                //条件 vWidth * finalHeight  <  finalWidth * vHeight
                //效果 vWidth / vHeight < finalWidth / finalHeight
                // for compatibility, we adjust size based on aspect ratio
                if (vWidth * finalHeight < finalWidth * vHeight) {
                    finalWidth = finalHeight * vWidth / vHeight;
                } else if (vWidth * finalHeight > finalWidth * vHeight) {
                    finalHeight = finalWidth * vHeight / vWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                //如果宽度的规则确定
                // only the width is fixed, adjust the height to match aspect ratio if possible
                finalWidth = widthSpecSize;
                //同上修改高的值
                finalHeight = finalWidth * vHeight / vWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && finalHeight > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    finalHeight = heightSpecSize;
                    finalWidth = finalHeight * vWidth / vHeight;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                finalHeight = heightSpecSize;
                finalWidth = finalHeight * vWidth / vHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && finalWidth > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    finalWidth = widthSpecSize;
                    finalHeight = finalWidth * vHeight / vWidth;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                finalWidth = vWidth;
                finalHeight = vHeight;
                // Height is capped first, then width, so the second cap can shrink both sides
                // again.
                if (heightSpecMode == MeasureSpec.AT_MOST && finalHeight > heightSpecSize) {
                    // too tall, decrease both width and height
                    finalHeight = heightSpecSize;
                    finalWidth = finalHeight * vWidth / vHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && finalWidth > widthSpecSize) {
                    // too wide, decrease both width and height
                    finalWidth = widthSpecSize;
                    finalHeight = finalWidth * vHeight / vWidth;
                }
            }
        }
        // With any size unknown, the measured result stays as computed above.
        if (heightVideoShow == 0 || widthVideoShow == 0 || vWidth == 0 || vHeight == 0) {
        } else if (Ydvd.VIDEO_IMAGE_DISPLAY_TYPE == 3) {
            // keep the original video size
            finalWidth = vWidth;
            finalHeight = vHeight;
        } else if (Ydvd.VIDEO_IMAGE_DISPLAY_TYPE == 2) {
            if (rotate == 90 || rotate == 270) {
                int tempSize = heightVideoShow;
                heightVideoShow = widthVideoShow;
                widthVideoShow = tempSize;
            }
            // Type 2 scales the fitted size up until it covers the parent on both sides, so one
            // side overflows. Example: 607x1080 fitted in a 1080x1080 parent becomes 1080x1921.
            if ((double) vHeight / vWidth > (double) heightVideoShow / widthVideoShow) {
                heightVideoShow = (int) ((double) widthVideoShow / finalWidth * finalHeight);
                finalWidth = widthVideoShow;
                finalHeight = heightVideoShow;
            } else if ((double) vHeight / vWidth < (double) heightVideoShow / widthVideoShow) {
                widthVideoShow = (int) ((double) heightVideoShow / finalHeight * finalWidth);
                finalWidth = widthVideoShow;
                finalHeight = heightVideoShow;
            }
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }
}
