// Stand-in for com.tomergoldst.tooltips ToolTipsManager: each tip is a TextView added to the tip's root layout.
package com.tomergoldst.tooltips;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ToolTipsManager {
    private final Map<View, TextView> tips = new LinkedHashMap<>();
    private final TipListener listener;

    public ToolTipsManager(TipListener listener) {
        this.listener = listener;
    }

    public View show(ToolTip toolTip) {
        TextView tipView = tips.get(toolTip.anchorView);
        if (tipView != null) {
            return tipView;
        }
        tipView = new TextView(toolTip.context);
        tipView.setText(toolTip.message);
        if (toolTip.textAppearance != 0) {
            tipView.setTextAppearance(toolTip.textAppearance);
        }
        tipView.setBackgroundColor(toolTip.backgroundColor);
        if (toolTip.maxWidth > 0) {
            tipView.setMaxWidth(toolTip.maxWidth);
        }
        int padding = Math.round(8 * toolTip.context.getResources().getDisplayMetrics().density);
        tipView.setPadding(padding, padding, padding, padding);
        tipView.setOnClickListener(view -> dismiss(toolTip.anchorView, true));
        tipView.addOnLayoutChangeListener((view, l, t, r, b, oldL, oldT, oldR, oldB) -> place(view, toolTip));
        toolTip.rootView.addView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tips.put(toolTip.anchorView, tipView);
        return tipView;
    }

    private static void place(View tipView, ToolTip toolTip) {
        View anchor = toolTip.anchorView;
        int[] anchorAt = new int[2];
        int[] rootAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        toolTip.rootView.getLocationInWindow(rootAt);
        int x = anchorAt[0] - rootAt[0];
        int y = anchorAt[1] - rootAt[1];
        int width = tipView.getWidth();
        int height = tipView.getHeight();
        if (toolTip.position == ToolTip.POSITION_LEFT_TO || toolTip.position == ToolTip.POSITION_RIGHT_TO) {
            x += toolTip.position == ToolTip.POSITION_LEFT_TO ? -width : anchor.getWidth();
            y += (anchor.getHeight() - height) / 2;
        } else {
            y += toolTip.position == ToolTip.POSITION_ABOVE ? -height : anchor.getHeight();
            if (toolTip.align == ToolTip.ALIGN_CENTER) {
                x += (anchor.getWidth() - width) / 2;
            } else if (toolTip.align == ToolTip.ALIGN_RIGHT) {
                x += anchor.getWidth() - width;
            }
        }
        x = Math.max(0, Math.min(x + toolTip.offsetX, toolTip.rootView.getWidth() - width));
        tipView.setTranslationX(x - tipView.getLeft());
        tipView.setTranslationY(y - tipView.getTop());
    }

    public boolean findAndDismiss(View anchorView) {
        return dismiss(anchorView, false);
    }

    public void dismissAll() {
        for (View anchorView : new ArrayList<>(tips.keySet())) {
            dismiss(anchorView, false);
        }
    }

    private boolean dismiss(View anchorView, boolean byUser) {
        TextView tipView = tips.remove(anchorView);
        if (tipView == null) {
            return false;
        }
        if (tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        listener.onTipDismissed(tipView, anchorView.getId(), byUser);
        return true;
    }

    public interface TipListener {
        void onTipDismissed(View view, int anchorViewId, boolean byUser);
    }
}
