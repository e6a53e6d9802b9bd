// Stand-in for the vendor SDK's image loader (android.goscam.imageloader, a library that cannot be
// had): loads an image into a view through Glide, cropped to a circle.
package android.goscam.imageloader;

import android.goscam.imageloader.transformation.GlideCircleTransform;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getmInstance() {
        return INSTANCE;
    }

    /** Shows placeholder until the drawable resource image is loaded, both as circles. */
    public void loadCircleImage(int placeholder, int image, ImageView view) {
        Glide.with(view.getContext().getApplicationContext()).load(image).placeholder(placeholder)
                .transform(new GlideCircleTransform(view.getContext())).into(view);
    }
}
