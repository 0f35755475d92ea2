/*
 * Draws a topic pie chart by hosting an injected TopicsWidget and placing labels from a pool of
 * six TextViews around it, each label joined to its slice by a three-point arrow. setData turns
 * topic levels into scaled percentages sorted by level and sets the shared static
 * TopicsWidget.START_DEGREE. It then computes each slice's zone, arrow points and label anchor,
 * passes the items to the widget and lays out the labels. All positions depend on the radius
 * computed in onSizeChanged, so work done before sizing returns early and a posted runnable
 * repeats it once bounds exist. Labels of neighbouring slices whose rectangles overlap are then
 * shrunk toward each other.
 */
package com.solvotec.ui.card.topicwheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.topicwheel.entity.TopicWheelPieceUi;
import com.solvotec.ui.card.topicwheel.entity.TopicWheelUi;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.typeface.FontManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

/**
 * This class is responsible for placing the labels around
 * the widget depending on the percentages of the pie chart.
 */
public class TopicsLayout extends FrameLayout {

    /**
     * A topic is kept only when its level is strictly more than this percent of the sum of all
     * levels; for levels 100, 20 and 5 the shares are 80%, 16% and 4%, so the last one is dropped.
     */
    public final static int PERCENT_DROP_BORDER = 6;

    private TextView[] textViews;
    private TopicWheelUi rawData;
    /**
     * Items in descending level order; item i matches LabelInfo i in labelData and TextView i in
     * textViews.
     */
    private ArrayList<TopicsWidget.TopicWidgetDataItem> processedData;
    private ArrayList<LabelInfo> labelData;
    /**
     * Square of side 2 * outerRadius around the center, handed to the widget in calculateBounds.
     */
    private RectF outerBounds = new RectF();

    /**
     * Filled by the Injector in init, before addTopicsWidget reads it.
     */
    @Inject
    protected TopicsWidget topicsWidget;

    /**
     * Used as a percent of the circle rather than degrees: 15 / 100 * 360 = 54, so the largest
     * slice is centered 54 degrees past ZONES_START_DEGREE.
     */
    public static final float FIRST_LABEL_DEGREE = 15.0f;
    /**
     * Angle from which getZone measures each slice's middle; it is also the start angle when there
     * is no data.
     */
    public static final float ZONES_START_DEGREE = -90.f;
    /**
     * Inner radius passed to the widget, as a fraction of outerRadius.
     */
    public static final float INNER_CIRCLE_RADIUS_PERCENTAGE = .4842f;
    /**
     * Exponent applied to each level before it becomes a percent; below 1 it narrows the gap
     * between levels, so 100 and 20 (5:1) become about 15.85 and 6.03 (about 2.6:1).
     */
    public static final float SCALING_RATE = .6f;
    private Typeface typeface;

    /**
     * Classifies a slice by where its middle falls, as a percent of a full turn counted from
     * ZONES_START_DEGREE, with exclusive upper bounds. Example: a start of -90 and a width of 72
     * degrees give diff 36 and percent 10, which is TenToTwentyFive. Negative differences are
     * wrapped by adding 360.
     */
    private Zone getZone(float zoneStartDegrees, float zoneDegrees) {
        float diff = (zoneStartDegrees - ZONES_START_DEGREE) + (zoneDegrees / 2);

        while (diff < 0)
            diff += 360f;

        float percent = (diff * 100f) / 360f;

        if (percent < 10)
            return Zone.ZeroToTen;
        else if (percent < 25)
            return Zone.TenToTwentyFive;
        else if (percent < 40)
            return Zone.TwentyFiveToForty;
        else if (percent < 50)
            return Zone.FortyToFifty;
        else if (percent < 60)
            return Zone.FiftyToSixty;
        else if (percent < 75)
            return Zone.SixtyToSeventyFive;
        else if (percent < 90)
            return Zone.SeventyFiveToNinety;
        else
            return Zone.NinetyToZero;
    }

    /**
     * Set by calculateBounds and zero until the view has been sized; computeViewsPositions and
     * addLabels treat zero as not ready.
     */
    private float outerRadius;
    private float arrowHeadLength;
    private float arrowTailLength;
    private float arrowPointRadius;
    private int minLabelTextSize;
    private int maxLabelTextSize;
    /**
     * Base label height in pixels, 75% of outerRadius; left and right labels use twice this.
     */
    private int maxHeight;

    /**
     * Segments of a full turn counted from ZONES_START_DEGREE; getSide maps each pair of zones to
     * one side of the pie.
     */
    protected enum Zone {
        ZeroToTen,
        TenToTwentyFive,
        TwentyFiveToForty,
        FortyToFifty,
        FiftyToSixty,
        SixtyToSeventyFive,
        SeventyFiveToNinety,
        NinetyToZero
    }

    /**
     * Side of the pie a label sits on; it decides the collision rule used in handleCollisions.
     */
    private enum Side {
        Left,
        Top,
        Right,
        Bottom
    }

    public TopicsLayout(final Context context) {
        super(context);
        init();
    }

    public TopicsLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicsLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        Context context = getContext();
        // Fills topicsWidget when the context can inject; addTopicsWidget below depends on it.
        if (context instanceof Injector) {
            ((Injector) context).inject(this);
        }
        initDimensions();
        // Runs before initTextViews so that each label view gets this typeface.
        initFont();
        initTextViews();
        // In the layout editor the injected widget is not added.
        if (!isInEditMode()) {
            addTopicsWidget();
        }
    }

    private void initDimensions() {
        setArrowHeadLength(getContext().getResources().getDimensionPixelSize(R.dimen.topics_pie_arrow_head_length));
        setArrowTailLength(getContext().getResources().getDimensionPixelSize(R.dimen.topics_pie_arrow_tail_length));
        arrowPointRadius = getContext().getResources().getDimensionPixelSize(R.dimen.topics_pie_arrow_circle_radius);
        minLabelTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.topics_pie_min_label_text_size);
        maxLabelTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.topics_pie_max_label_text_size);
    }

    private void initFont() {
        typeface = FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BOLD);
    }

    /**
     * Creates a fixed pool of six label views that every data set reuses by index. They are added
     * before the widget, so the FrameLayout draws the widget over them.
     */
    protected void initTextViews() {
        setTextViews(new TextView[6]);
        for (int i = 0; i < 6; i++) {
            getTextViews()[i] = new TextView(getContext());
            getTextViews()[i].setTypeface(typeface);
            getTextViews()[i].setTextColor(Color.BLACK);
            getTextViews()[i].setEllipsize(TextUtils.TruncateAt.MARQUEE);
            addView(getTextViews()[i]);
        }
    }

    private void addTopicsWidget() {
        // A view that already has a parent cannot be added again, so the widget is attached only
        // when it has none.
        if (topicsWidget.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            topicsWidget.setLayoutParams(params);
            addView(topicsWidget);
        }
    }

    /**
     * The order matters: labelData needs the size of processedData, START_DEGREE must be set
     * before computeViewsPositions reads it, and the arrow points are computed before the widget
     * receives the items. If the view is not yet sized, positions and labels return early and the
     * runnable posted from calculateBounds completes them.
     */
    public void setData(TopicWheelUi data) {
        setRawData(data);
        setProcessedData(processRawData(getRawData()));
        setLabelData(initLabelData());
        setStartDegree();
        computeViewsPositions();
        topicsWidget.setData(getProcessedData());
        addLabels();
    }

    private void setStartDegree() {
        // START_DEGREE is a static field on TopicsWidget, so this value is shared by every
        // instance in the process.
        TopicsWidget.START_DEGREE = computeStartDegree();
    }

    /**
     * One empty LabelInfo per processed item, filled later by fillLabelInfo at the same index.
     */
    private ArrayList<LabelInfo> initLabelData() {
        ArrayList<LabelInfo> labelInfos = new ArrayList<LabelInfo>();
        for (int i = 0; i < getProcessedData().size(); i++) {
            LabelInfo li = new LabelInfo();
            labelInfos.add(li);
        }
        return labelInfos;
    }

    /**
     * Drop the topics with small 'levels' from the data structure that will be used to build the widget
     * Algorithm Overview:
     * for piecesShown:
     * pseudoPercent = generate a fake percent value using level^SCALING_RATE
     * totalpseudoPercent += pseudoPercent
     * <p/>
     * for piecesShown:
     * percent = (100 * pseudoPercent)/totalpseudoPercent
     */
    private ArrayList<TopicsWidget.TopicWidgetDataItem> processRawData(TopicWheelUi data) {
        ArrayList<TopicsWidget.TopicWidgetDataItem> dataResult = new ArrayList<TopicsWidget.TopicWidgetDataItem>();
        ArrayList<TopicWheelPieceUi> piecesShown = dropSmallTopics(data.getTopics());
        // The total is an int and drops fractions: levels 100 and 20 scale to 15.85 and 6.03,
        // summed as (int) 15.85 = 15 and then (int) 21.03 = 21.
        int totalPseudoPercent = countTotalLevelsScaled(piecesShown);
        // With that truncated total the percents come out as 75.47 and 28.73, which sum to 104.20
        // instead of 100.
        float guessedTotalPercent = addPiecesToResult(dataResult, piecesShown, totalPseudoPercent);
        // Scales every percent by 100 / sum, giving 72.43 and 27.57 here, so the slices fill one
        // turn.
        normalizeShownPercentTo100(dataResult, guessedTotalPercent);

        // sort the data
        Collections.sort(dataResult, new Comparator<TopicsWidget.TopicWidgetDataItem>() {
            @Override
            public int compare(TopicsWidget.TopicWidgetDataItem lhs, TopicsWidget.TopicWidgetDataItem rhs) {
                return rhs.getLevel() - lhs.getLevel();
            }
        });
        return dataResult;
    }

    /**
     * Shares are taken from the raw levels, not the scaled ones. If the levels sum to zero, every
     * share is NaN and fails the comparison, so the result is empty.
     */
    private ArrayList<TopicWheelPieceUi> dropSmallTopics(ArrayList<TopicWheelPieceUi> topicPieces) {
        int totalPseudoLevels = 0;
        for (TopicWheelPieceUi p : topicPieces) {
            totalPseudoLevels += p.level; //TODO do we need to scale here also
        }

        ArrayList<TopicWheelPieceUi> result = new ArrayList<TopicWheelPieceUi>();
        for (TopicWheelPieceUi p : topicPieces) {
            double percent = (((double)p.level)/totalPseudoLevels)*100;
            if (percent > PERCENT_DROP_BORDER) {
                result.add(p);
            }
        }
        return result;
    }

    /**
     * The compound assignment narrows to int after each addition, so the fraction of the running
     * sum is lost at each step.
     */
    private int countTotalLevelsScaled(ArrayList<TopicWheelPieceUi> piecesShown) {
        int totalPercent = 0;
        for (TopicWheelPieceUi p : piecesShown) {
            totalPercent += Math.pow(p.level, SCALING_RATE);
        }
        return totalPercent;
    }

    private float addPiecesToResult(ArrayList<TopicsWidget.TopicWidgetDataItem> dataResult, ArrayList<TopicWheelPieceUi> piecesShown, int totalPseudoPercent) {
        float sum = 0;
        for (TopicWheelPieceUi p : piecesShown) {
            // Each percent is 100 * level^SCALING_RATE over the truncated int total; the returned
            // sum is used for normalizing.
            double pseudoPercent = 100d * Math.pow(p.level, SCALING_RATE); //fit the real % to 100%
            double percent = (pseudoPercent) / ((double) totalPseudoPercent);
            TopicsWidget.TopicWidgetDataItem dataItem = new TopicsWidget.TopicWidgetDataItem(p.topicName, percent, p.level);
            // initialize the points that would hold the arrow values
            dataItem.setArrowStartPoint(new PointF());
            dataItem.setArrowMidPoint(new PointF());
            dataItem.setArrowEndPoint(new PointF());
            dataResult.add(dataItem);
            sum += percent;
        }
        return sum;
    }

    /**
     * Divides by the float sum of the raw percents, so afterwards the percents add up to 100 apart
     * from rounding.
     */
    private void normalizeShownPercentTo100(ArrayList<TopicsWidget.TopicWidgetDataItem> dataResult, float guessedTotalPercent) {
        for (TopicsWidget.TopicWidgetDataItem item : dataResult) {
            double newPercent = (item.getPercent() * 100)/ guessedTotalPercent;
            item.setPercent(newPercent);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // No layout math is done in the layout editor.
        if (!isInEditMode()) {
            getBounds().set(0, 0, w, h);
            calculateBounds();
        }
    }

    /**
     * Deferred to the message queue, so positions, widget data and labels are redone with the new
     * radius after the size callback returns. This also completes data that was set before the
     * view was sized.
     */
    private void postLayoutAll() {
        post(new Runnable() {
            @Override
            public void run() {
                computeViewsPositions();
                setWidgetData();
                addLabels();
            }
        });

    }

    private void calculateBounds() {
        // Half the shortest side, less the arrow head, tail and point radius, then halved again.
        // Example: 600x600 with head 20, tail 30 and point 5 gives (300 - 55) / 2 = 122.5.
        setOuterRadius(
                (Math.min(getBounds().width(), getBounds().height()) / 2.0f - getArrowHeadLength() - getArrowTailLength()
                        - arrowPointRadius) / 2.0f);
        getCenterPoint().x = getBounds().centerX();
        getCenterPoint().y = getBounds().centerY();

        // In the same example, 122.5 * 0.4842 gives an inner radius of about 59.3.
        final float innerCircleRadius = getOuterRadius() * INNER_CIRCLE_RADIUS_PERCENTAGE;

        outerBounds.set(getCenterPoint().x - getOuterRadius(), getCenterPoint().y - getOuterRadius(), getCenterPoint().x
                + getOuterRadius(), getCenterPoint().y + getOuterRadius());

        this.topicsWidget.setBounds(getOuterRadius(), innerCircleRadius, getCenterPoint(), outerBounds);

        // About 91 pixels for a radius of 122.5.
        maxHeight = (int) (outerRadius * .75);

        postLayoutAll();
    }

    /**
     * Chooses the start so that the middle of the first slice lands FIRST_LABEL_DEGREE percent
     * into the turn. Example: a first slice of 40% spans 144 degrees, so the start is 54 - 72 - 90
     * = -108 and its middle is -36, which getZone places at 15%, in TenToTwentyFive. With no data
     * the zones start at ZONES_START_DEGREE.
     */
    private float computeStartDegree() {
        if (getProcessedData() == null || getProcessedData().size() == 0)
            return ZONES_START_DEGREE;

        double percent = getProcessedData().get(0).getPercent();
        float firstDegrees = (float) ((percent * 360.0) / 100.0);
        return (FIRST_LABEL_DEGREE / 100f * 360f - firstDegrees / 2) + ZONES_START_DEGREE;
    }

    private void computeViewsPositions() {
        // A zero radius means the view is not sized yet; the posted runnable runs this again once
        // it is.
        if (getOuterRadius() == 0 || getProcessedData() == null) {
            return;
        }

        // Walks the slices in sorted order, each one starting where the previous one ended; the
        // zone and the arrow use the slice's middle angle.
        float zoneStartDegrees = TopicsWidget.START_DEGREE;
        for (int i = 0; i < getProcessedData().size(); i++) {
            TopicsWidget.TopicWidgetDataItem item = getProcessedData().get(i);

            final float zoneDegrees = (float) ((item.getPercent() * 360.0) / 100.0);
            Zone zone = getZone(zoneStartDegrees, zoneDegrees);
            computeArrowPoints(item, zone, zoneStartDegrees + zoneDegrees / 2);
            fillLabelInfo(item, zone, i);

            zoneStartDegrees += zoneDegrees;
        }
    }

    private void setWidgetData() {
        this.topicsWidget.setData(getProcessedData());
    }

    /**
     * The item's own PointF objects are passed to getCirclePoint as targets, and the end point's
     * fields are written directly, so the points created in addPiecesToResult are reused on each
     * recomputation.
     */
    private void computeArrowPoints(TopicsWidget.TopicWidgetDataItem item, Zone zone, float startDegree) {
        // line from center to the boundaries (start point)
        TopicsWidget.getCirclePoint(this.getCenterPoint(), getOuterRadius(), startDegree, item.getArrowStartPoint());

        // line from center to the further point of the arrow's head (mid point)
        TopicsWidget.getCirclePoint(getCenterPoint(), getOuterRadius() + getArrowHeadLength(), startDegree,
                item.getArrowMidPoint());

        // the point that terminates the head
        switch (zone) {
            // Direction of the tail from the mid point: up for the top zones, right for the right
            // zones, down for the bottom zones and left for the left zones; y grows downward on
            // screen.
            case ZeroToTen:
            case NinetyToZero: {
                item.getArrowEndPoint().x = item.getArrowMidPoint().x;
                item.getArrowEndPoint().y = item.getArrowMidPoint().y - getArrowTailLength();
            }
            break;
            case TenToTwentyFive:
            case TwentyFiveToForty: {
                item.getArrowEndPoint().x = item.getArrowMidPoint().x + getArrowTailLength();
                item.getArrowEndPoint().y = item.getArrowMidPoint().y;
            }
            break;
            case FortyToFifty:
            case FiftyToSixty: {
                item.getArrowEndPoint().x = item.getArrowMidPoint().x;
                item.getArrowEndPoint().y = item.getArrowMidPoint().y + getArrowTailLength();
            }
            break;
            case SixtyToSeventyFive:
            case SeventyFiveToNinety: {
                item.getArrowEndPoint().x = item.getArrowMidPoint().x - getArrowTailLength();
                item.getArrowEndPoint().y = item.getArrowMidPoint().y;
            }
            break;
        }
    }

    /**
     * The label is anchored at the arrow's end point and keeps the zone, so positionLabel can
     * place it beyond the tail.
     */
    private void fillLabelInfo(TopicsWidget.TopicWidgetDataItem item, Zone zone, int i) {
        LabelInfo li = getLabelData().get(i);
        li.labelText = item.getName();
        li.labelZone = zone;
        li.anchorPoint = item.getArrowEndPoint();
    }


    private void addLabels() {
        if(getOuterRadius() == 0|| getProcessedData() == null){
            return;
        }
        if(getLabelData() == null){
            return;
        }

        // Clears all six views, so views beyond the current label count stay empty.
        removeOldTextViews();

        for (int i = 0; i < getLabelData().size(); i++) {
            // Each view stays hidden while its rectangle is computed and adjusted; shrinkToFit
            // makes it visible again.
            TextView v = initLabelTextView(i);

            positionLabel(getLabelData().get(i), v);
        }

        // Collision handling reads the bounds stored by positionLabel, so it must run after every
        // label is placed.
        handleCollisions();

        shrinkToFit();
    }

    /**
     * Shrink each label text to the best size fit within the widget
     */
    public void shrinkToFit() {
        TextViewFitter textViewFitter = new TextViewFitter(textViews, maxLabelTextSize, minLabelTextSize);
        for (int i = 0; i < getLabelData().size(); i++) {
            // Only the views in use are shown; the rest keep their visibility and empty text.
            getTextViews()[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Label i always uses TextView i.
     */
    private TextView initLabelTextView(int i) {
        TextView v = getTextViews()[i];

        v.setVisibility(View.INVISIBLE);

        final LabelInfo labelInfo = getLabelData().get(i);
        v.setText(labelInfo.labelText);
        return v;
    }

    /**
     * Sets the view's layout params and copies the same rectangle, in this view's pixels, into
     * labelInfo.bounds for handleCollisions.
     */
    private void positionLabel(LabelInfo labelInfo, TextView view) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();

        // Top and bottom labels are one maxHeight tall; the left and right cases below replace
        // this with twice that height so they can be centered on the anchor.
        int height = lp.height = maxHeight;
        view.setMaxHeight(height);

        switch (labelInfo.labelZone) {
            case NinetyToZero:
            case ZeroToTen: {
                // Top labels are 3 * outerRadius wide and centered on the anchor x, with their
                // bottom edge one tail length above the anchor. Example: radius 122.5 and anchor x
                // 300 give width 367 and left 300 - 183 = 117.
                final int WIDTH = (int) (3 * outerRadius);
                final int LEFT = (int) (labelInfo.anchorPoint.x - WIDTH / 2);
                // Measured up from this view's bottom, because the gravity here is BOTTOM.
                final int BOTTOM = (int) (getHeight() - labelInfo.anchorPoint.y + getArrowTailLength());
                final int TOP = (int) (labelInfo.anchorPoint.y - getArrowTailLength());

                lp.setMargins(LEFT, 0, 0, BOTTOM);
                lp.width = WIDTH;
                lp.gravity = Gravity.BOTTOM;
                view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                labelInfo.bounds.set(LEFT, TOP - height, LEFT + WIDTH, TOP);
            }
            break;
            case TenToTwentyFive:
            case TwentyFiveToForty: {
                // Starts one tail length right of the anchor and runs to the right edge; the box
                // is twice the height and starts one height above the anchor, so the vertically
                // centered text sits level with it.
                final int LEFT = (int) (labelInfo.anchorPoint.x + getArrowTailLength());
                final int TOP = (int) (labelInfo.anchorPoint.y - height);
                final int WIDTH = getWidth() - LEFT;

                lp.setMargins(LEFT, TOP, 0, 0);
                lp.width = WIDTH;
                lp.gravity = Gravity.TOP;
                lp.height = height * 2;
                view.setMaxHeight(height * 2);
                view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                labelInfo.bounds.set(LEFT, TOP, LEFT + WIDTH, TOP + height * 2);
            }
            break;
            case FortyToFifty:
            case FiftyToSixty: {
                final int WIDTH = (int) (3 * outerRadius);
                final int LEFT = (int) (labelInfo.anchorPoint.x - WIDTH / 2);
                // Hangs one tail length below the anchor.
                final int TOP = (int) (labelInfo.anchorPoint.y + getArrowTailLength());

                lp.setMargins(LEFT, TOP, 0, 0);
                lp.width = WIDTH;
                lp.gravity = Gravity.TOP;
                view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                labelInfo.bounds.set(LEFT, TOP, LEFT + WIDTH, TOP + height);
            }
            break;
            case SixtyToSeventyFive:
            case SeventyFiveToNinety: {
                // Runs from the left edge to one tail length left of the anchor, with the text
                // aligned to its end, next to the arrow.
                final int TOP = (int) (labelInfo.anchorPoint.y - height);
                final int WIDTH = (int) (labelInfo.anchorPoint.x - getArrowTailLength());

                lp.setMargins(0, TOP, 0, 0);
                lp.width = WIDTH;
                lp.gravity = Gravity.TOP;
                lp.height = height * 2;
                view.setMaxHeight(height * 2);
                view.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                labelInfo.bounds.set(0, TOP, 0 + WIDTH, TOP+height*2);
            }
            break;
        }

        // Applies the changed params so the view is laid out again.
        view.setLayoutParams(lp);
    }

    private void removeOldTextViews() {
        for (TextView tv : getTextViews()) {
            tv.setText("");
        }
    }

    /**
     * Compares each label with the next one in slice order, and the last with the first. Only
     * same-side pairs and the side changes top to right, right to bottom, bottom to left and left
     * to top are tested. The compared edges follow from the slice order, which runs left to right
     * along the top, downward on the right, right to left along the bottom and upward on the left.
     */
    private void handleCollisions() {
        // With one label the wrap-around would compare it with itself.
        if (getLabelData().size() < 2)
            return;
        for (int i = 0; i < getLabelData().size(); i++) {
            boolean collision = false;
            LabelInfo first = getLabelData().get(i);
            LabelInfo second = null;
            int secondIndex = 0;
            if (i == getLabelData().size() - 1) {
                secondIndex = 0;
                second = getLabelData().get(secondIndex);
            } else {
                secondIndex = i + 1;
                second = getLabelData().get(secondIndex);
            }

            if (getSide(first.labelZone) == Side.Top) {
                if (getSide(second.labelZone) == Side.Top) {
                    // first lies left of second here, so they overlap when first's right edge
                    // passes second's left edge.
                    if (first.bounds.right > second.bounds.left) {
                        shrinkTopTop(first, second);
                        collision = true;
                    }
                } else if (getSide(second.labelZone) == Side.Right) {
                    if (first.bounds.bottom > second.bounds.top) {
                        shrinkTopRightOrLeft(first, second);
                        collision = true;
                    }
                }
            } else if (getSide(first.labelZone) == Side.Bottom) {
                if (getSide(second.labelZone) == Side.Bottom) {
                    // Along the bottom the next label lies to the left, so the test is reversed.
                    if (second.bounds.right > first.bounds.left) {
                        shrinkBottomBottom(first, second);
                        collision = true;
                    }
                } else if (getSide(second.labelZone) == Side.Left) {
                    if (second.bounds.bottom > first.bounds.top) {
                        shrinkBottomRightOrLeft(first, second);
                        collision = true;
                    }
                }
            } else if (getSide(first.labelZone) == Side.Right) {
                if (getSide(second.labelZone) == Side.Right) {
                    if (first.bounds.bottom > second.bounds.top) {
                        shrinkRightRight(first, second);
                        collision = true;
                    }
                } else if (getSide(second.labelZone) == Side.Bottom) {
                    if (first.bounds.bottom > second.bounds.top) {
                        // The arguments are swapped so that the bottom label stays as it is and
                        // the right label is shrunk.
                        shrinkBottomRightOrLeft(second, first);
                        collision = true;
                    }
                }
            } else if (getSide(first.labelZone) == Side.Left) {
                if (getSide(second.labelZone) == Side.Left) {
                    if (second.bounds.bottom > first.bounds.top) {
                        shrinkLeftLeft(first, second);
                        collision = true;
                    }
                } else if (getSide(second.labelZone) == Side.Top) {
                    if (second.bounds.bottom > first.bounds.top) {
                        // The top label is passed first, so the left label is the one shrunk.
                        shrinkTopRightOrLeft(second, first);
                        collision = true;
                    }
                }
            }

            // Both views get params rebuilt from the adjusted bounds; a label can be adjusted
            // again when it becomes first in the next step.
            if (collision) {
                final TextView tv1 = getTextViews()[i];
                final TextView tv2 = getTextViews()[secondIndex];
                resetLayoutParams(tv1, first);
                resetLayoutParams(tv2, second);
            }
        }
    }

    /**
     * first sits below second, so hb is half the vertical gap between the anchors. Each label
     * becomes 2 * hb tall and centered on its own anchor, and the two meet at the midpoint.
     * Example: anchors at y 400 and 300 give hb 50 and bounds of 350 to 450 and 250 to 350.
     */
    private void shrinkLeftLeft(LabelInfo first, LabelInfo second) {
        final float hb = (first.anchorPoint.y - second.anchorPoint.y) / 2.0f;
        first.bounds.set(first.bounds.left, (int) (first.anchorPoint.y - hb), first.bounds.right,
                (int) (first.anchorPoint.y + hb));
        second.bounds.set(second.bounds.left, (int) (second.anchorPoint.y - hb), second.bounds.right,
                (int) (second.anchorPoint.y + hb));
    }

    /**
     * Mirror of shrinkLeftLeft for the right side, where second sits below first.
     */
    private void shrinkRightRight(LabelInfo first, LabelInfo second) {
        final float hb = (second.anchorPoint.y - first.anchorPoint.y) / 2.0f;
        first.bounds.set(first.bounds.left, (int) (first.anchorPoint.y - hb), first.bounds.right,
                (int) (first.anchorPoint.y + hb));
        second.bounds.set(second.bounds.left, (int) (second.anchorPoint.y - hb), second.bounds.right,
                (int) (second.anchorPoint.y + hb));
    }

    /**
     * first is the top label and only second, a side label, changes: it is recentered on its
     * anchor with its top moved to the top label's bottom. Example: a top label bottom of 100 and
     * an anchor y of 160 give hb 60 and bounds of 100 to 220.
     */
    private void shrinkTopRightOrLeft(LabelInfo first, LabelInfo second) {
        final float hb = second.anchorPoint.y - first.bounds.bottom;
        second.bounds.set(second.bounds.left, (int) (second.anchorPoint.y - hb), second.bounds.right,
                (int) (second.anchorPoint.y + hb));
    }

    /**
     * first is the bottom label and only second changes, so that its bottom meets first's top.
     * Example: a first top of 500 and an anchor y of 440 give hb 60 and bounds of 380 to 500.
     */
    private void shrinkBottomRightOrLeft(LabelInfo first, LabelInfo second) {
        final float hb = first.bounds.top - second.anchorPoint.y;
        second.bounds.set(second.bounds.left, (int) (second.anchorPoint.y - hb), second.bounds.right,
                (int) (second.anchorPoint.y + hb));
    }

    /**
     * Each label gets a width equal to the distance between the anchors and stays centered on its
     * anchor; the two meet at the midpoint with second on the left. Example: anchors at x 300 and
     * 200 give midpoint 250, width 100, first from 250 to 350 and second from 150 to 250.
     */
    private void shrinkBottomBottom(LabelInfo first, LabelInfo second) {
        int midPoint = (int) ((first.anchorPoint.x + second.anchorPoint.x) / 2.0f);
        int keepWidth = (int) Math.abs(first.anchorPoint.x - midPoint) * 2;
        second.bounds.set(midPoint - keepWidth, second.bounds.top, midPoint, second.bounds.bottom);
        first.bounds.set(midPoint, first.bounds.top, midPoint + keepWidth, first.bounds.bottom);
    }

    /**
     * Same as shrinkBottomBottom but with first on the left, since along the top the next label
     * lies to the right.
     */
    private void shrinkTopTop(LabelInfo first, LabelInfo second) {
        int midPoint = (int) ((first.anchorPoint.x + second.anchorPoint.x) / 2.0f);
        int keepWidth = (int) Math.abs(first.anchorPoint.x - midPoint) * 2;
        first.bounds.set(midPoint - keepWidth, first.bounds.top, midPoint, first.bounds.bottom);
        second.bounds.set(midPoint, second.bounds.top, midPoint + keepWidth, second.bounds.bottom);
    }

    /**
     * Switches to TOP gravity with absolute left and top margins so the view matches the
     * rectangle, whatever side placement it had before.
     */
    private void resetLayoutParams(TextView tv1, LabelInfo first) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv1.getLayoutParams();
        lp.gravity = Gravity.TOP;
        lp.setMargins(first.bounds.left, first.bounds.top, 0, 0);
        lp.height = first.bounds.height();
        tv1.setMaxHeight(first.bounds.height());
        lp.width = first.bounds.width();
    }

    /**
     * Zones 90-10% map to top, 10-40% to right, 40-60% to bottom and the rest to left.
     */
    private Side getSide(Zone zone) {
        if (zone == Zone.NinetyToZero || zone == Zone.ZeroToTen) {
            return Side.Top;
        } else if (zone == Zone.TenToTwentyFive || zone == Zone.TwentyFiveToForty) {
            return Side.Right;
        } else if (zone == Zone.FortyToFifty || zone == Zone.FiftyToSixty) {
            return Side.Bottom;
        } else
            return Side.Left;
    }

    protected TextView[] getTextViews() {
        return textViews;
    }

    protected void setTextViews(TextView[] textViews) {
        this.textViews = textViews;
    }

    protected TopicWheelUi getRawData() {
        return rawData;
    }

    protected void setRawData(TopicWheelUi rawData) {
        this.rawData = rawData;
    }

    protected ArrayList<TopicsWidget.TopicWidgetDataItem> getProcessedData() {
        return processedData;
    }

    protected void setProcessedData(ArrayList<TopicsWidget.TopicWidgetDataItem> processedData) {
        this.processedData = processedData;
    }

    protected ArrayList<LabelInfo> getLabelData() {
        return labelData;
    }

    protected void setLabelData(ArrayList<LabelInfo> labelData) {
        this.labelData = labelData;
    }

    protected Rect getBounds() {
        return bounds;
    }

    /**
     * The view's own 0, 0, w, h rectangle, set in onSizeChanged.
     */
    private Rect bounds = new Rect();

    protected PointF getCenterPoint() {
        return centerPoint;
    }

    /**
     * Center of bounds, set in calculateBounds and used as the center for every arrow point.
     */
    private PointF centerPoint = new PointF();

    protected float getOuterRadius() {
        return outerRadius;
    }

    protected void setOuterRadius(float outerRadius) {
        this.outerRadius = outerRadius;
    }

    protected float getArrowHeadLength() {
        return arrowHeadLength;
    }

    protected void setArrowHeadLength(float arrowHeadLength) {
        this.arrowHeadLength = arrowHeadLength;
    }

    protected float getArrowTailLength() {
        return arrowTailLength;
    }

    protected void setArrowTailLength(float arrowTailLength) {
        this.arrowTailLength = arrowTailLength;
    }

    /**
     * Per-slice label state: anchorPoint is the arrow end, labelZone picks the side, and bounds is
     * the label rectangle that positionLabel sets and the shrink methods adjust.
     */
    protected static class LabelInfo {
        public PointF anchorPoint;
        public String labelText;
        public Zone labelZone;
        public Rect bounds = new Rect();
    }
}
