// Stand-in in stubs/ for MaterialShowcaseView (uk.co.deanwild, not served by any registry): an overlay added
// to the activity's content that outlines the target and shows the content text with a dismiss button, at
// most once per singleUse key (the shown keys are kept in SharedPreferences).
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    private static final String PREFS = "material_showcase_stand_in";

    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect targetRect = new Rect();
    private final LinearLayout box;
    private final TextView contentView;
    private final Button dismissButton;
    private View target;
    private boolean rectangle;

    private MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true); // the overlay takes the touches until it is dismissed
        setBackgroundColor(0xB3000000);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        outline.setColor(Color.WHITE);

        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        box.addView(contentView);
        dismissButton = new Button(context);
        dismissButton.setOnClickListener(v -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        });
        box.addView(dismissButton);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The target's bounds in this overlay's coordinates, or false when there is none to show. */
    private boolean findTarget() {
        if (target == null || target.getWidth() == 0) {
            return false;
        }
        int[] t = new int[2];
        int[] me = new int[2];
        target.getLocationInWindow(t);
        getLocationInWindow(me);
        targetRect.set(t[0] - me[0], t[1] - me[1], t[0] - me[0] + target.getWidth(), t[1] - me[1] + target.getHeight());
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Looked up on every draw, as the target may be laid out after the overlay was added. The text
        // goes below a target in the upper half of the overlay, above one in the lower half.
        if (findTarget()) {
            boolean below = targetRect.centerY() < getHeight() / 2;
            box.setY(below ? targetRect.bottom : targetRect.top - box.getHeight());
            if (rectangle) {
                canvas.drawRect(targetRect, outline);
            } else {
                canvas.drawCircle(targetRect.exactCenterX(), targetRect.exactCenterY(),
                        Math.max(targetRect.width(), targetRect.height()) / 2f, outline);
            }
        }
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialShowcaseView view;
        private String singleUseKey;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder withRectangleShape() {
            view.rectangle = true;
            return this;
        }

        public Builder setDismissText(String text) {
            view.dismissButton.setText(text);
            return this;
        }

        public Builder setDismissStyle(Typeface typeface) {
            view.dismissButton.setTypeface(typeface);
            return this;
        }

        public Builder setContentText(String text) {
            view.contentView.setText(text);
            return this;
        }

        public Builder singleUse(String key) {
            this.singleUseKey = key;
            return this;
        }

        /** Adds the overlay to the activity's content, unless its singleUse key was shown before. */
        public MaterialShowcaseView show() {
            if (singleUseKey != null) {
                SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                if (prefs.getBoolean(singleUseKey, false)) {
                    return view;
                }
                prefs.edit().putBoolean(singleUseKey, true).apply();
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }
}
