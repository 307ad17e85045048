/*
 * A grid view that, once setExpanded(true) has been called, measures itself at the full height of
 * all its rows instead of the height its parent offers. It then stores that height in its layout
 * params.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class LmsExpandableGridView extends GridView {

    boolean expanded = false;

    public LmsExpandableGridView(Context context)
    {
        super(context);
    }

    public LmsExpandableGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LmsExpandableGridView(Context context, AttributeSet attrs,
                                 int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (isExpanded())
        {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest 2 bits of this integer; those are
            // reserved for the MeasureSpec mode.
            int expandSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            // With AT_MOST and a very large limit, the grid reports its full content height.
            // Writing that height into params.height makes later layout passes request exactly
            // that height.
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only stores the flag. It takes effect on the next measure pass, and nothing here requests
     * one.
     */
    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }
}
