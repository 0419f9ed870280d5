/*
 * Picks a drawable at random from one of two fixed sets of ten, both drawing on a single shared
 * Random.
 */
package com.calsario.researchvideos;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * Random backgrounds for the home screen's author labels and institute items.
 */
public class Utils {

    private static final Random random = new Random();

    private static final int[] roundShapes = {R.drawable.round_shape_with_color0, R.drawable.round_shape_with_color1,
            R.drawable.round_shape_with_color2, R.drawable.round_shape_with_color3, R.drawable.round_shape_with_color4,
            R.drawable.round_shape_with_color5, R.drawable.round_shape_with_color6, R.drawable.round_shape_with_color7,
            R.drawable.round_shape_with_color8, R.drawable.round_shape_with_color9};

    private static final int[] colors = {R.drawable.color0, R.drawable.color1, R.drawable.color2, R.drawable.color3,
            R.drawable.color4, R.drawable.color5, R.drawable.color6, R.drawable.color7, R.drawable.color8, R.drawable.color9};

    public static Drawable getRandomColor(Context context) {
        // nextInt(length) returns 0 to 9 here, so every call lands inside the array whatever its
        // size; adding a drawable to either array needs no other change.
        return ContextCompat.getDrawable(context, roundShapes[random.nextInt(roundShapes.length)]);
    }

    public static Drawable getRandomColorhoriz(Context context) {
        // Same draw over the plain color set, independent of the rounded one.
        return ContextCompat.getDrawable(context, colors[random.nextInt(colors.length)]);
    }
}
