package app.dialogue;

import android.content.Context;

import com.telvavan.dialogoruskor.R;

public final class SlidePagerAdapter extends v1.a_2 {
    public final int[] slideImages = {
            R.drawable.slide_n0,
            R.drawable.slide_n1,
            R.drawable.slide_n2,
            R.drawable.slide_n3,
            R.drawable.slide_n4,
            R.drawable.slide_n5,
            R.drawable.slide_n6};

    public final String[] slideTexts = new String[7];

    public final Context context;

    public SlidePagerAdapter(Context context) {
        this.context = context;
    }

}
