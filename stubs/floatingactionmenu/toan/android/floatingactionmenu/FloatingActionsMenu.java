// Stand-in for the floating-action-menu library: a column of the FloatingActionButtons declared
// inside it, above a main button it adds itself. Tapping the main button shows or hides them.
package toan.android.floatingactionmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class FloatingActionsMenu extends LinearLayout {

    private final FloatingActionButton mainButton;
    private boolean expanded;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mainButton = new FloatingActionButton(context);
        mainButton.setImageResource(android.R.drawable.ic_input_add);
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mainButton);
        collapse();
    }

    public void setIcon(Drawable icon) {
        mainButton.setImageDrawable(icon);
    }

    public void collapse() {
        setChildrenShown(false);
    }

    public void toggle() {
        setChildrenShown(!expanded);
    }

    private void setChildrenShown(boolean shown) {
        expanded = shown;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mainButton) {
                child.setVisibility(shown ? VISIBLE : GONE);
            }
        }
    }
}
