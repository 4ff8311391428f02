// Stand-in for com.tomergoldst.tooltips ToolTip.
package com.tomergoldst.tooltips;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class ToolTip {
    public static final int POSITION_ABOVE = 0;
    public static final int POSITION_BELOW = 1;
    public static final int POSITION_LEFT_TO = 3;
    public static final int POSITION_RIGHT_TO = 4;
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    final Context context;
    final View anchorView;
    final ViewGroup rootView;
    final CharSequence message;
    final int position;
    final int align;
    final int offsetX;
    final int backgroundColor;
    final int textAppearance;
    final int maxWidth;

    public ToolTip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        rootView = builder.rootView;
        message = builder.message;
        position = builder.position;
        align = builder.align;
        offsetX = builder.offsetX;
        backgroundColor = builder.backgroundColor;
        textAppearance = builder.textAppearance;
        maxWidth = builder.maxWidth;
    }

    public static class Builder {
        private final Context context;
        private final View anchorView;
        private final ViewGroup rootView;
        private final CharSequence message;
        private final int position;
        private int align = ALIGN_CENTER;
        private int offsetX;
        private int backgroundColor = Color.DKGRAY;
        private int textAppearance;
        private int maxWidth;

        public Builder(Context context, View anchorView, ViewGroup root, CharSequence message, int position) {
            this.context = context;
            this.anchorView = anchorView;
            this.rootView = root;
            this.message = message;
            this.position = position;
        }

        public Builder setAlign(int align) {
            this.align = align;
            return this;
        }

        public Builder setOffsetX(int offset) {
            offsetX = offset;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTextAppearance(int textAppearance) {
            this.textAppearance = textAppearance;
            return this;
        }

        public Builder setMaxWidth(int maxPixels) {
            maxWidth = maxPixels;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
