package com.bridetra.bb.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that shrinks and fades neighbouring pages as they slide, leaving the centred
 * page at full size and opacity.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) {
            // [-Infinity,-1)

            // This page is way off-screen to the left.
            view.setAlpha(0f);

        } else if (position <= 1) {

            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // The margins are half the space freed by shrinking. For example, a 1000 px wide page
            // at scale 0.85 gives a 75 px horizontal margin.
            float verticalMargin = pageHeight * (1 - scaleFactor) / 2;
            float horizontalMargin = pageWidth * (1 - scaleFactor) / 2;

            // Pages left of centre shift right and pages right of centre shift left, pulling the
            // shrunken page back toward the middle.
            if (position < 0) {
                view.setTranslationX(horizontalMargin - verticalMargin / 2);
            } else {
                view.setTranslationX(-horizontalMargin + verticalMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Maps scale 0.85–1 onto 0–1. For example, position 0.1 gives scale 0.9, which maps to
            // 0.333 and an alpha of 0.667.
            float boundedScaleFactor = (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE);
            view.setAlpha(MIN_ALPHA + boundedScaleFactor * (1 - MIN_ALPHA));

        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }
    }
}
