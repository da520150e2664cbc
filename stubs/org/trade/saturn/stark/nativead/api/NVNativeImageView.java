// Stand-in for the ad mediation SDK's image view: it shows the placeholder and keeps the url as its tag
// (nothing is downloaded here).
package org.trade.saturn.stark.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NVNativeImageView extends ImageView {
    public NVNativeImageView(Context context) {
        super(context);
    }

    public NVNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url, int placeholderRes) {
        setImageResource(placeholderRes);
        setTag(url);
    }
}
