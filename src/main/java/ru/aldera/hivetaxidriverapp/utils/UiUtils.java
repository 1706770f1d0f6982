/*
 * Small UI helpers that parse HTML with the API suited to the running Android version, tint
 * drawables and image views with a color state list, and look up colors through the application
 * context.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class UiUtils {

    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            result = Html.fromHtml(html);
        }
        return result;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable != null){
            // Wrapping lets the tint work on older versions, and mutate gives this drawable its
            // own state, so the tint does not spread to other drawables loaded from the same
            // resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(drawable, colors);
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }
    public static int getColorById(int id) {
        return ContextCompat.getColor(ServiceLocator.getContext(), id);
    }

    public static void tintImage(ImageView imageView, int colorRes) {
        ColorStateList colors = ContextCompat.getColorStateList(imageView.getContext(), colorRes);
        if (colors != null) {
            // Below API 21 the view's current drawable is swapped for a tinted wrapper, so a
            // drawable set on the view later is not tinted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setImageTintList(colors);
            } else {
                imageView.setImageDrawable(
                        UiUtils.tintDrawable(imageView.getDrawable(), colors));
            }
        }
    }

}
