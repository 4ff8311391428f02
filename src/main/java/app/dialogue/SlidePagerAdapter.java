/*
 * Feeds a ViewPager seven slides, each pairing a drawable with the string resource at the same
 * index. The texts are resolved once in the constructor. Each page is inflated on demand and
 * removed again when the pager discards it, and the inflated view itself serves as the page key.
 */
package app.dialogue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.telvavan.dialogoruskor.R;

public final class SlidePagerAdapter extends PagerAdapter {
    public final int[] slideImages = {
            R.drawable.slide_n0,
            R.drawable.slide_n1,
            R.drawable.slide_n2,
            R.drawable.slide_n3,
            R.drawable.slide_n4,
            R.drawable.slide_n5,
            R.drawable.slide_n6};

    /**
     * Sized to match slideImages, because getCount reports the image count and instantiateItem
     * indexes both arrays with the same position.
     */
    public final String[] slideTexts = new String[7];

    public final Context context;

    public SlidePagerAdapter(Context context) {
        this.context = context;
        int[] texts = {R.string.slide_text0, R.string.slide_text1, R.string.slide_text2, R.string.slide_text3,
                R.string.slide_text4, R.string.slide_text5, R.string.slide_text6};
        for (int i = 0; i < texts.length; i++) {
            slideTexts[i] = context.getString(texts[i]);
        }
    }

    @Override
    public int getCount() {
        return slideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Correct only because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the slide is added explicitly below; passing the container
        // still applies its layout params.
        View slide = LayoutInflater.from(context).inflate(R.layout.slide_layout, container, false);
        ((ImageView) slide.findViewById(R.id.slideImage)).setImageResource(slideImages[position]);
        ((TextView) slide.findViewById(R.id.slideText)).setText(slideTexts[position]);
        // The pager expects the view to be attached here, and destroyItem undoes exactly this
        // addition.
        container.addView(slide);
        return slide;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
