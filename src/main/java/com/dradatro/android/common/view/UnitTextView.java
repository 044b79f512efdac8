package com.dradatro.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dradatro.android.common.DimensionIds2;
import com.dradatro.android.common.StyleableAttributes;

import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

/**
 * Draws a description, a value and a unit as three runs of text, each with its own paint, on one
 * shared baseline. Only the horizontal orientation gets positions; with vertical, every run keeps
 * x and baseline at zero.
 */
public class UnitTextView extends TextView implements IBindableView<UnitTextView> {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int GRAVITY_CENTER = 0x11;
    public static final int GRAVITY_LEFT = 0x33;
    public static final int GRAVITY_RIGHT = 0x35;
    public static final int GRAVITY_FILL = 0x77;
    private String description = "";
    private String value = "";
    private String unit = "";
    private Paint descriptionPaint, valuePaint, unitPaint;
    private Typeface robotoLightTypeface, robotoCondensedTypeface;
    private boolean useRobotoFont = false;
    private float spacing = 0.f;
    private int orientation = ORIENTATION_HORIZONTAL;
    private int gravity = 3;
    /**
     * One metrics holder per run; updateMetrics fills width, height and text size, onMeasure fills
     * x and baseline.
     */
    private TextMetrics descriptionMetrics = new TextMetrics(this);
    private TextMetrics valueMetrics = new TextMetrics(this);
    private TextMetrics unitMetrics = new TextMetrics(this);
    private float lineSpacingMultiplier = 1;
    private float lineSpacingExtra = 0;
    private ViewAttribute<UnitTextView, Object> descriptionAttribute = new DescriptionAttribute(this, Object.class, this, "description");
    private ViewAttribute<UnitTextView, Object> valueAttribute = new ValueAttribute(this, Object.class, this, "value");
    private ViewAttribute<UnitTextView, Object> unitAttribute = new UnitAttribute(this, Object.class, this, "unit");

    public UnitTextView(Context context) {
        this(context, null);
    }

    public UnitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnitTextView(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is not passed to super, so it only reaches the custom attributes read below.
        super(context, attrs);

        // System default values.
        int defaultTextSize = (int) getTextSize();
        int defaultTextColor = getTextColors().getDefaultColor();
        // Without the relative flag, so start and end compare as left and right.
        this.gravity = getGravity() & ~Gravity.RELATIVE_LAYOUT_DIRECTION;

        // Paints must exist before the attribute setters run, because every setter writes to or
        // measures with them.
        this.init(context);

        // The indexes below refer to positions in StyleableAttributes.unitTextViewAttrs, so that
        // array's order must stay in step with them.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.unitTextViewAttrs, defStyle, 0);

        try {
            // Set the attributes.
            this.setOrientation(a.getInt(0, this.orientation));
            // A missing attribute gives null here, which replaces the empty-string default;
            // updateMetrics and onDraw skip null runs.
            this.setDescription(a.getString(1));
            this.setValue(a.getString(2));
            this.setUnit(a.getString(3));
            this.setDescriptionTextSize(a.getDimensionPixelSize(4, defaultTextSize));
            this.setValueTextSize(a.getDimensionPixelSize(5, defaultTextSize));
            this.setUnitTextSize(a.getDimensionPixelSize(6, defaultTextSize));
            this.setDescriptionTextColor(a.getColor(7, defaultTextColor));
            this.setValueTextColor(a.getColor(8, defaultTextColor));
            this.setUnitTextColor(a.getColor(9, defaultTextColor));
            this.setUseRobotoFont(a.getBoolean(11, this.useRobotoFont));
        } finally {
            a.recycle();
        }

        // TextView draws by default, but this makes sure onDraw is called for the custom text.
        this.setWillNotDraw(false);
    }

    public void init(Context context) {
        this.spacing = getResources().getDimensionPixelSize(DimensionIds2.unitTextSpacing);

        this.descriptionPaint = new Paint();
        this.descriptionPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        this.valuePaint = new Paint();
        this.valuePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        this.unitPaint = new Paint();
        this.unitPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    }

    public int getOrientation() {
        return this.orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        this.invalidate();
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
        this.updateMetrics();
        this.requestLayout();
        this.invalidate();
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
        this.updateMetrics();
        this.requestLayout();
        this.invalidate();
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        this.updateMetrics();
        this.requestLayout();
        this.invalidate();
    }

    public float getDescriptionTextSize() {
        return this.descriptionPaint.getTextSize();
    }

    public void setDescriptionTextSize(float textSize) {
        this.descriptionPaint.setTextSize(textSize);
        this.updateMetrics();
        this.invalidate();
    }

    public float getValueTextSize() {
        return this.valuePaint.getTextSize();
    }

    public void setValueTextSize(float textSize) {
        this.valuePaint.setTextSize(textSize);
        this.updateMetrics();
        this.invalidate();
    }

    public float getUnitTextSize() {
        return this.unitPaint.getTextSize();
    }

    public void setUnitTextSize(float textSize) {
        this.unitPaint.setTextSize(textSize);
        this.updateMetrics();
        this.invalidate();
    }

    public void setDescriptionTextColor(int color) {
        this.descriptionPaint.setColor(color);
        this.invalidate();
    }

    public void setValueTextColor(int color) {
        this.valuePaint.setColor(color);
        this.invalidate();
    }

    public void setUnitTextColor(int color) {
        this.unitPaint.setColor(color);
        this.invalidate();
    }

    /**
     * Passing false does not restore the earlier typefaces; it only skips loading new ones.
     */
    public void setUseRobotoFont(boolean useRobotoFont) {
        this.useRobotoFont = useRobotoFont;

        // XXX: Does not work in edit mode.
        if (!this.isInEditMode() && useRobotoFont) {
            // Asset fonts are loaded again on every call with true, and never in the layout
            // editor.
            this.robotoLightTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
            this.robotoCondensedTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            this.descriptionPaint.setTypeface(robotoCondensedTypeface);
            this.valuePaint.setTypeface(robotoLightTypeface);
            this.unitPaint.setTypeface(robotoCondensedTypeface);
        }

        this.updateMetrics();
        this.invalidate();
    }

    /**
     * A null run gets zero width and height but keeps its last text size, which still feeds the
     * shared baseline in onMeasure.
     */
    private void updateMetrics() {
        // The bounds are filled but never read; only the measured width and line height are used.
        Rect bounds = new Rect();

        if (description != null) {
            this.descriptionPaint.getTextBounds(this.description, 0, this.description.length(), bounds);
            this.descriptionMetrics.width = this.descriptionPaint.measureText(this.description);
            // Line height is the paint's recommended spacing, scaled and offset like TextView line
            // spacing, e.g. 19 * 1 + 0 = 19 px.
            this.descriptionMetrics.height = this.descriptionPaint.getFontMetricsInt(null) * this.lineSpacingMultiplier + this.lineSpacingExtra;
            this.descriptionMetrics.textSize = this.descriptionPaint.getTextSize();
        } else {
            this.descriptionMetrics.width = 0;
            this.descriptionMetrics.height = 0;
        }

        if (this.value != null) {
            this.valuePaint.getTextBounds(this.value, 0, this.value.length(), bounds);
            this.valueMetrics.width = this.valuePaint.measureText(this.value);
            this.valueMetrics.height = this.valuePaint.getFontMetricsInt(null) * this.lineSpacingMultiplier + this.lineSpacingExtra;
            this.valueMetrics.textSize = this.valuePaint.getTextSize();
        } else {
            this.valueMetrics.width = 0;
            this.valueMetrics.height = 0;
        }

        if (this.unit != null) {
            this.unitPaint.getTextBounds(this.unit, 0, this.unit.length(), bounds);
            this.unitMetrics.width = this.unitPaint.measureText(this.unit);
            this.unitMetrics.height = this.unitPaint.getFontMetricsInt(null) * this.lineSpacingMultiplier + this.lineSpacingExtra;
            this.unitMetrics.textSize = this.unitPaint.getTextSize();
        } else {
            this.unitMetrics.width = 0;
            this.unitMetrics.height = 0;
        }
    }

    /**
     * Measuring also places each run, so x and baseline are valid only after a measure pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the width of the view.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        // X padding.
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();

        // Y padding.
        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();

        // Paddings.
        int paddingX = paddingLeft + paddingRight;
        int paddingY = paddingBottom + paddingTop;

        // Set the height and width of the view.
        int viewWidth = paddingX;
        int viewHeight = paddingY;

        // Used as helper variable.
        float totalTextHeight;

        // These are taken before the separating spaces below are added, so the reported width
        // leaves those spaces out until the next measure.
        float maxDescWidth = this.descriptionMetrics.width;
        float maxDescHeight = this.descriptionMetrics.height;
        float maxValueWidth = this.valueMetrics.width;
        float maxValueHeight = this.valueMetrics.height;
        float maxUnitWidth = this.unitMetrics.width;
        float maxUnitHeight = this.unitMetrics.height;

        if (this.orientation == ORIENTATION_HORIZONTAL) {
            // The tallest of the three runs sets the height of the single line.
            totalTextHeight = Math.max(maxDescHeight, Math.max(maxValueHeight, maxUnitHeight));

            viewWidth += maxDescWidth;
            viewWidth += maxValueWidth;
            viewWidth += maxUnitWidth;
            viewHeight += totalTextHeight;

            // Adds a separating space only once, because later passes see the trailing space and
            // skip it. This changes the stored description, so getDescription returns it with the
            // space.
            if (this.description != null && !this.description.endsWith(" ")) {
                this.description += " ";
                this.updateMetrics();
            }
            // Same rule for the unit with a leading space; setUnit resets it, and the next measure
            // adds it again.
            if (this.unit != null && !this.unit.startsWith(" ")) {
                this.unit = " " + this.unit;
                this.updateMetrics();
            }

            // The largest text size is used as an approximate ascent, e.g. padding 4 and sizes 12,
            // 30, 12 give a baseline of 34.
            this.descriptionMetrics.baseline = paddingTop + Math.max(this.descriptionMetrics.textSize, Math.max(this.valueMetrics.textSize, this.unitMetrics.textSize));
            this.valueMetrics.baseline = this.descriptionMetrics.baseline;
            this.unitMetrics.baseline = this.descriptionMetrics.baseline;

            // Only these four gravity values are matched exactly; anything else leaves every x at
            // its last value. The default start gravity 0x800033 is kept as 0x33, left.
            if (this.gravity == GRAVITY_LEFT) {
                // Description: x = 0, size = desc.
                // Value: x = desc, size = val.
                // Unit: x = desc + val, size = unit.
                this.descriptionMetrics.x = paddingLeft;
                this.valueMetrics.x = paddingLeft + maxDescWidth;
                this.unitMetrics.x = paddingLeft + maxDescWidth + maxValueWidth;
            } else if (this.gravity == GRAVITY_RIGHT) {
                // Description: x = viewWidth - (desc + val + unit), size = desc
                // Value x = viewWidth - (val + unit), size = val
                // Unit: x = viewWidth - (unit), size = viewWidth - unit
                this.unitMetrics.x = width - paddingRight - maxUnitWidth;
                this.valueMetrics.x = this.unitMetrics.x - maxValueWidth;
                this.descriptionMetrics.x = this.valueMetrics.x - maxDescWidth;
            } else if (this.gravity == GRAVITY_CENTER) {
                // Description: x = width / 2 - (desc + val + unit) / 2, size = desc
                // Value x = previous.x + desc, size = val
                // Unit: x = previous.x + val, size = unit
                this.descriptionMetrics.x = width / 2 - (maxDescWidth + maxValueWidth + maxUnitWidth) / 2.0f;
                this.valueMetrics.x = this.descriptionMetrics.x + maxDescWidth;
                this.unitMetrics.x = this.valueMetrics.x + maxValueWidth;
            } else if (this.gravity == GRAVITY_FILL) {
                // Description: x = paddingLeft, size = desc
                // Value: x = unit.x - val, size = val
                // Unit: x = viewWidth - paddingRight - unit, size = unit
                this.descriptionMetrics.x = paddingLeft;
                this.unitMetrics.x = width - paddingRight - maxUnitWidth;
                this.valueMetrics.x = this.unitMetrics.x - maxValueWidth;
            }
        } else if (this.orientation == ORIENTATION_VERTICAL) {
            // Vertical layout is not implemented.
        }

        // Report our final dimensions.
        this.setMeasuredDimension(resolveSize(viewWidth, widthMeasureSpec), resolveSize(viewHeight, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Lets TextView draw its own text too, if any is set.
        super.onDraw(canvas);

        // Draw the description.
        if (this.description != null) {
            canvas.drawText(this.description, this.descriptionMetrics.x, this.descriptionMetrics.baseline, this.descriptionPaint);
        }

        // Draw the value.
        if (this.value != null) {
            canvas.drawText(this.value, this.valueMetrics.x, this.valueMetrics.baseline, this.valuePaint);
        }

        // Draw the unit.
        if (this.unit != null) {
            canvas.drawText(this.unit, this.unitMetrics.x, this.unitMetrics.baseline, this.unitPaint);
        }
    }

    @Override
    public ViewAttribute<UnitTextView, ?> createViewAttribute(String attr) {
        ViewAttribute<UnitTextView, ?> ret = null;

        if (attr.equals("description")) {
            ret = this.descriptionAttribute;
        } else if (attr.equals("value")) {
            ret = this.valueAttribute;
        } else if (attr.equals("unit")) {
            ret = this.unitAttribute;
        }

        return ret;
    }
}
