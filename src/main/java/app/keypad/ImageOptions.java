/*
 * Builds Glide RequestOptions once, in a static initializer, when the class loads. Each set uses
 * full disk caching with a resource placeholder or none. Variants add an optional center crop or
 * an override to Glide's original-size marker.
 */
package app.keypad;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

public class ImageOptions {

    public static final int defaultValue = 0;

    // Builds image request options; the results are not kept
    static {
        DiskCacheStrategy strategy = DiskCacheStrategy.ALL;
        RequestOptions placeholderOptions = new RequestOptions().placeholder(2131165512).diskCacheStrategy(strategy);
        Objects.requireNonNull(placeholderOptions);
        RequestOptions croppedOptions = placeholderOptions.optionalCenterCrop();
        // Integer.MIN_VALUE for both sides is Glide's original-size value, so images load without
        // being resized.
        RequestOptions originalSizeOptions = new RequestOptions().placeholder(2131165358).diskCacheStrategy(strategy).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        RequestOptions nullPlaceholderOptions = new RequestOptions().placeholder((Drawable) null).diskCacheStrategy(strategy);
        Objects.requireNonNull(nullPlaceholderOptions);
        RequestOptions croppedNullOptions = nullPlaceholderOptions.optionalCenterCrop();
    }
}
