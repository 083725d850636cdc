/*
 * Scales and fades ViewPager pages by their distance from the centre.
 */
package com.galdarix.tatahome.util;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GalleryTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Position 0 gives full size and opacity; position ±1 gives half of each.
        final float scale = 1 - Math.abs(position) * 0.5f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(scale);
        page.setPivotX(page.getWidth() * (1 - position - (position > 0 ? 1 : -1) * 0.75f) * 0.5f);
        // Only pages within 0.25 of the centre are raised, so they draw above their neighbours.
        page.setElevation(position > -0.25 && position < 0.25 ? 1.0f : 0f);
    }
}
