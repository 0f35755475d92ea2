/*
 * Draws a chart of cumulative score per round for the player statuses stored in stats. The chart
 * has a dotted grid with score labels on the left and round labels below, a gradient fill under
 * the winner's or surrendering player's line, and one polyline per player with per-round labels,
 * an end dot and the total. addStats pads score sets to equal length, raises the axis ranges and
 * recomputes grid anchors. onSizeChanged sets the plot rectangle and gradients and also recomputes
 * anchors, so anchors are filled in by whichever of the two runs once both size and stats exist.
 * onDraw then picks which lines to draw from the statuses present.
 */
package com.solvotec.ui.endgame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.FontManager;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class GameStatsWidget extends View {


    /**
     * Used as the keys of stats. ASYNC switches onDraw to single-line mode, and ERROR has no
     * drawing branch.
     */
    public enum PlayerStatus {WINNER, LOOSER,DRAWER, SURRENDER, ASYNC , ERROR}
	/**
	 * Only the last this many rounds get their own column. Earlier rounds still count toward the
	 * cumulative totals.
	 */
	static final int MAX_ROUNDS_TO_SHOW = 30;
    static final String TAG = "GameStatsWidget";
    private LinearGradient greenLinearGradient;
    private LinearGradient whiteLinearGradient;
    /**
     * One score set per status. Adding a second set under the same status replaces the first.
     */
    private HashMap<PlayerStatus, GameStatSet> stats = new HashMap<>();

	private ArrayList<String> labelsX = new ArrayList<>();
    private ArrayList<String> labelsY = new ArrayList<>();
	private Rect graphPlot = new Rect();

	/**
	 * Y positions of the grid rows from top to bottom, parallel to labelsY.
	 */
	ArrayList<Float> horizontalLineAnchors = new ArrayList<>();
	/**
	 * X positions of the column edges from left to right, parallel to labelsX. There is one more
	 * entry than the number of rounds shown.
	 */
	ArrayList<Float> verticalLineAnchors = new ArrayList<>();

    private int solidWhite;
	static final int HORIZONTAL_LINES_COUNT = 9;
    /**
     * Upper bound of the score axis. It starts at 160 and updateMaxScore only ever raises it.
     */
    private int maxScore = 160;
	/**
	 * Width of one round column in pixels, set by computeVerticalLines and read by both line and
	 * highlight drawing.
	 */
	private float horizontalStep;
    private float yAxisTextSize;
    private float xAxisTextSize;
    private float totalScoreMargin;
    private float totalScoreTextSize;
    private float lineFinalDotRadius;
    private float lineScoreLabelsTextSize;
    private float lineStrokeWidth;

    private Rect textBounds = new Rect();

	private Paint plotLinesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint lineLabelsTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint labelsTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private Path pathForBackgroundLines = new Path();
    private Path highlightPath = new Path();
    private Path linePath = new Path();

	private int transparentWhite;
    private int yellow;
    private int green;
    private int red;
    private int gray;
    /**
     * Largest round count among the sets added so far, and never lowered.
     */
    private int sessionLengthInRounds;



    public GameStatsWidget(Context context) {
		super(context);
		init();
	}

	public GameStatsWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GameStatsWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Order matters: colors must be loaded before the paints that read transparentWhite and
		// solidWhite, and dimensions before lineStrokeWidth is applied.
		initDimensions();
		initColors();
		initPlotLinesPaint();
		initAxisLabelsTextPaint();
		initHighlightPaintAndPath();
		initLineAndLineLabelsPaints();
	}

	private void initDimensions() {
        totalScoreMargin = getResources().getDimension(R.dimen.total_score_margin);
		yAxisTextSize = getResources().getDimension(R.dimen.y_axis_text_size);
        totalScoreTextSize = getResources().getDimension(R.dimen.total_score_text_size);
        lineFinalDotRadius = getResources().getDimension(R.dimen.line_final_dot_radius);
        lineScoreLabelsTextSize = getResources().getDimension(R.dimen.line_score_label_text_size);
        lineStrokeWidth = getResources().getDimension(R.dimen.line_stroke_width);
        xAxisTextSize = getResources().getDimension(R.dimen.x_axis_text_size);
	}

	private void initLineAndLineLabelsPaints() {
		linePaint.setStrokeWidth(lineStrokeWidth);
        lineLabelsTextPaint.setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BOLD));
	}

	private void initHighlightPaintAndPath() {
		highlightPath.setFillType(Path.FillType.EVEN_ODD);
		highlightPaint.setStyle(Paint.Style.FILL);
	}

	private void initAxisLabelsTextPaint() {
		labelsTextPaint.setColor(transparentWhite);
		labelsTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelsTextPaint.setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BOLD));
	}

	private void initPlotLinesPaint() {
        Path path = new Path();
        // A radius-1 circle stamped every 6 px by the path effect below, which turns straight grid
        // lines into dotted ones.
        path.addCircle(0f, 0f, 1, Path.Direction.CW);
		plotLinesPaint.setColor(solidWhite);
		plotLinesPaint.setStyle(Paint.Style.STROKE);
        plotLinesPaint.setStrokeWidth(1f);
		plotLinesPaint.setPathEffect(new PathDashPathEffect(path, 6, 1, PathDashPathEffect.Style.TRANSLATE));
	}

    @SuppressWarnings("deprecation")
	private void initColors() {
			transparentWhite = getResources().getColor(R.color.white_transparent_50);
            solidWhite = getResources().getColor(R.color.white_transparent_80);
            gray = getResources().getColor(R.color.gray_primary);
            green = getResources().getColor(R.color.green_primary);
            red = getResources().getColor(R.color.red_primary);
            yellow = getResources().getColor(R.color.yellow_primary);
	}

    public void setStats(GameStatSet scores, PlayerStatus playerStatus) {
        // Only the map is cleared. sessionLengthInRounds and maxScore keep their earlier, possibly
        // larger values.
        stats.clear();
        addStats(scores, playerStatus);
    }

	public void addStats(GameStatSet scores, PlayerStatus playerStatus) {
        // Only logs an error. A third set is still added.
        checkCount();
        // Taken before padding, so it reflects the longest set seen, including this one.
        sessionLengthInRounds = Math.max(sessionLengthInRounds, scores.getScores().size());
        makeSameLength(scores);
        processStat(scores, playerStatus);
	}

    private void processStat(GameStatSet scores, PlayerStatus playerStatus) {
        stats.put(playerStatus, scores);
        computeVerticalLines();
        updateMaxScore(scores);
        computeHorizontalLines();
    }

    private void updateMaxScore(GameStatSet scores) {
        // (total + 10) / 10 is integer division, so this gives the smallest multiple of 10 above a
        // non-negative total. For example, 165 gives 170 and 150 gives 160. The axis never shrinks
        // below the current maxScore.
        maxScore = (int) Math.max(Math.ceil((scores.getTotalScore()+10)/10)*10, maxScore);
    }

    private void makeSameLength(GameStatSet scores) {
        if (!stats.isEmpty()) {
            // Compares against whichever set the HashMap iterates first. With at most one set
            // already stored, that is the only one.
            GameStatSet stat = stats.entrySet().iterator().next().getValue();
            if (stat.getScores().size()!=scores.getScores().size()){
                int difference = stat.getScores().size() - scores.getScores().size();
                if (difference>0){
                    for (int i = 0; i < difference; i++) {
                        // Zero rounds extend the set without changing its total. Example: stored
                        // length 5, new length 3, so two zeros are appended to the new set.
                        scores.addScores(0);
                    }
                } else if (difference <0) {
                    // Counts down to the negative difference, appending one zero to the stored set
                    // for each missing round.
                    for (int i = 0; i > difference; i--) {
                        stat.addScores(0);
                    }
                }
            }
        }
    }

    private void checkCount() {
        if (stats.size() >= 2) {
            Log.e(TAG, "Only 2 stat sets drawing is supported.");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The plot is the view minus padding. The padding is the space where axis labels and the
        // total are drawn.
        graphPlot.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        computeVerticalLines();
        computeHorizontalLines();
        // The gradients depend on the view height, so they are rebuilt on every size change.
        initGradients(h);
    }

    private void initGradients(int h) {
        // Fades from the highlight color at the top to a fully transparent 0 color over 1.2 times
        // the height, mirrored beyond that.
        greenLinearGradient = new LinearGradient(0, 0, 0, h* 1.2f, green, 0, Shader.TileMode.MIRROR);
        whiteLinearGradient = new LinearGradient(0, 0, 0, h* 1.2f, transparentWhite, 0, Shader.TileMode.MIRROR);
    }

    void computeHorizontalLines() {
        // Skips work until the view has been sized and at least one set has been added. The other
        // entry point fills the anchors in later.
        if (graphPlot.width() == 0 || stats.isEmpty()) {
            return;
        }
        horizontalLineAnchors.clear();
        labelsY.clear();
        // Nine rows make eight equal gaps between the plot's top and bottom.
        float yAxisStep = graphPlot.height() / (HORIZONTAL_LINES_COUNT - 1f);
        float y = getPaddingTop();
        int score = this.maxScore;
        float yAnchorsGap=score/ (float)(HORIZONTAL_LINES_COUNT-1);
        for(int i = 0; i< HORIZONTAL_LINES_COUNT; i++){
            this.horizontalLineAnchors.add(y);
            y += yAxisStep;
            labelsY.add(String.valueOf(score));
            // score is an int, so subtracting the float gap truncates. With maxScore 160 the gap
            // is 20 and the labels run 160, 140, …, 20, 0.
            score-=yAnchorsGap;
            if (i==HORIZONTAL_LINES_COUNT-2){
                // Forces the bottom label to read 0 whatever the truncation left.
                score=0;
            }
        }
    }

    /**
     * Recomputes the vertical line anchors and the x-axis labels.
     */
    void computeVerticalLines() {
        // Needs a laid-out plot and at least one set, like computeHorizontalLines.
        if (graphPlot.height() == 0 || stats.isEmpty()) {
            return;
        }
        verticalLineAnchors.clear();
        labelsX.clear();
	    // Example: a 40-round session shows 30 columns, and a 5-round session shows 5.
	    float maximalRounds = Math.min(MAX_ROUNDS_TO_SHOW, sessionLengthInRounds);
        horizontalStep = graphPlot.width() / maximalRounds;
		float x = getPaddingLeft();
		// Labels count up from the first visible round. With 40 rounds they run from 10 to 40, and
		// with 5 rounds from 0 to 5.
		int startingPoint = sessionLengthInRounds - (int)maximalRounds;
		// Uses <= so that both the left and the right edge get an anchor.
		for(int i = 0; i <= maximalRounds; i++){
            this.verticalLineAnchors.add(x);
			x += horizontalStep;
			labelsX.add(String.valueOf(startingPoint++));
		}
	}



    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Nothing can be placed before onSizeChanged has set the plot rectangle.
        if (graphPlot.width() == 0) {
            return;
        }
        if (!isInEditMode()) {
            drawBackground(canvas);
            // With ASYNC present only one line is drawn, with no highlight and no opponent.
            if (stats.containsKey(PlayerStatus.ASYNC)) {
                if (stats.containsKey(PlayerStatus.WINNER)) {
                    drawLine(PlayerStatus.WINNER, canvas, TextPosition.ABOVE_LINE);
                } else if (stats.containsKey(PlayerStatus.SURRENDER)) {
                    drawLine(PlayerStatus.SURRENDER, canvas, TextPosition.ABOVE_LINE);
                }
            } else {
                if (stats.containsKey(PlayerStatus.SURRENDER)) {
                    // The highlight is drawn first so the lines are painted over it. The lower
                    // line comes before WINNER so the winner's line ends on top.
                    drawHighlight(canvas, HighlightColor.GREEN);
                    drawLine(PlayerStatus.SURRENDER, canvas, TextPosition.BELOW_LINE);
                    drawLine(PlayerStatus.WINNER, canvas, TextPosition.ABOVE_LINE);
                } else if (stats.containsKey(PlayerStatus.DRAWER)) {
                    drawHighlight(canvas, HighlightColor.WHITE);
                    drawLine(PlayerStatus.DRAWER, canvas, TextPosition.BELOW_LINE);
                    drawLine(PlayerStatus.WINNER, canvas, TextPosition.ABOVE_LINE);
                } else if (stats.containsKey(PlayerStatus.WINNER)) {
                    drawHighlight(canvas, HighlightColor.GREEN);
                    if (stats.containsKey(PlayerStatus.LOOSER)) {
                        drawLine(PlayerStatus.LOOSER, canvas, TextPosition.BELOW_LINE);
                    }
                    drawLine(PlayerStatus.WINNER, canvas, TextPosition.ABOVE_LINE);
                }
            }
        }else{
            // In the layout editor only the plot outline is drawn.
            canvas.drawRect(graphPlot, plotLinesPaint);
        }
    }

    int getLineColor(PlayerStatus playerStatus) {
        switch (playerStatus) {
            case WINNER:
                // The winner's line turns yellow when the match was a draw or async, and is green
                // otherwise.
                return stats.containsKey(PlayerStatus.ASYNC) || stats.containsKey(PlayerStatus.DRAWER) ? yellow : green;
            case LOOSER:
                return red;
            case SURRENDER:
                return gray;
            case DRAWER:
                return yellow;
        }
        // Reached for ASYNC and ERROR.
        return transparentWhite;
    }

    private void drawBackground(Canvas canvas) {
        drawBackgroundVerticalLinesAndLabels(canvas);
        drawBackgroundHorizontalLinesAndLabels(canvas);
    }

    private void drawBackgroundHorizontalLinesAndLabels(Canvas canvas) {
        labelsTextPaint.setTextSize(yAxisTextSize);
        for (int i = 0; i < horizontalLineAnchors.size(); i++) {
            float y = horizontalLineAnchors.get(i);

            // Alternating label colors: odd rows gray, even rows half-transparent white.
            if (i % 2 == 1) {
                labelsTextPaint.setColor(gray);
            } else {
                labelsTextPaint.setColor(transparentWhite);
            }
            // Reset every row because the last row switches this paint to solidWhite.
            plotLinesPaint.setColor(transparentWhite);

            // The bottom row is the zero baseline and is drawn with the more opaque color.
            if (i == horizontalLineAnchors.size() - 1) {
                plotLinesPaint.setColor(solidWhite);
                canvas.drawLine(graphPlot.left, y, graphPlot.right, y, plotLinesPaint);
            } else {
                pathForBackgroundLines.reset();
                pathForBackgroundLines.moveTo(graphPlot.left, y);
                pathForBackgroundLines.lineTo(graphPlot.right, y);
                canvas.drawPath(pathForBackgroundLines, plotLinesPaint);
            }

            labelsTextPaint.getTextBounds(labelsY.get(i), 0, labelsY.get(i).length(), textBounds);
            // Right-aligns the label a quarter of the left padding before the plot, and shifts it
            // down by half the text height so it centers on the row.
            canvas.drawText(labelsY.get(i), graphPlot.left - textBounds.width() - getPaddingLeft() / 4, y + textBounds.height() / 2, labelsTextPaint);
        }
    }

    private void drawBackgroundVerticalLinesAndLabels(Canvas canvas) {
        labelsTextPaint.setTextSize(xAxisTextSize);
        // These lines take plotLinesPaint's current color, which the previous horizontal pass or
        // init leaves at solidWhite.
        for (int i = 0; i < verticalLineAnchors.size(); i++) {
            float x = verticalLineAnchors.get(i);
            // The left edge gets a line but no label.
            if (i == 0) {
                canvas.drawLine(x, graphPlot.top, x, graphPlot.bottom, plotLinesPaint);
            } else {
                pathForBackgroundLines.moveTo(x, graphPlot.top);
                pathForBackgroundLines.lineTo(x, graphPlot.bottom);
                canvas.drawPath(pathForBackgroundLines, plotLinesPaint);

                labelsTextPaint.getTextBounds(labelsX.get(i), 0, labelsX.get(i).length(), textBounds);
                // Moving half a column left puts each round number inside the column that ends at
                // this anchor. The label sits 1.8 text heights below the plot.
                canvas.drawText(labelsX.get(i), x - (horizontalStep / 2), graphPlot.bottom + textBounds.height() * 1.8f, labelsTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas, HighlightColor highlightColor) {
        highlightPath.reset();
        highlightPath.moveTo(graphPlot.left, graphPlot.bottom);
        highlightPaint.setShader(highlightColor == HighlightColor.GREEN?greenLinearGradient :whiteLinearGradient);

        float pixelsInOnePoint =calculatePixelsInOnePoint();

        float totalScore = 0;
        float x = graphPlot.left;
        // Fills under the winner's line, or under the surrendering player's line when there is no
        // winner.
        GameStatSet stat = stats.containsKey(PlayerStatus.WINNER) ? stats.get(PlayerStatus.WINNER) : stats.get(PlayerStatus.SURRENDER);
        // Example: 35 rounds skip 5. Those 5 points stay on the left edge while their scores
        // accumulate, and the next 30 rounds each advance one column.
        int skippedRounds = Math.max(0, stat.getScores().size() - MAX_ROUNDS_TO_SHOW);
        for (int i = 0; i < stat.getScores().size(); i++) {
            if (i >= skippedRounds) {
                x += horizontalStep;
            }
            totalScore += stat.getScores().get(i);
            highlightPath.lineTo(x, graphPlot.bottom - (totalScore * pixelsInOnePoint));
        }
        // Drops back to the baseline and closes the shape so the area under the line is filled.
        highlightPath.lineTo(x, graphPlot.bottom);
        highlightPath.close();
        canvas.drawPath(highlightPath, highlightPaint);
    }

    private void drawLine(PlayerStatus player, Canvas canvas, TextPosition textPosition) {
        ArrayList<Integer> scoresForLine = stats.get(player).getScores();

        prepareToDrawLine(getLineColor(player));

        float pixelsInOnePoint = calculatePixelsInOnePoint();

        float x = graphPlot.left;
        float totalScore = 0;
        // Uses the same skip rule as drawHighlight, so the line and its highlight line up.
        int skippedRounds = Math.max(0, scoresForLine.size() - MAX_ROUNDS_TO_SHOW);
        for (int i = 0; i < scoresForLine.size(); i++) {
            totalScore += scoresForLine.get(i);
            if (i < skippedRounds) {
                // Hidden rounds only move the pen. After the last of them, the pen sits on the
                // left edge at the running total, and the first visible segment starts there.
                linePath.moveTo(x, graphPlot.bottom - (totalScore * pixelsInOnePoint));
                continue;
            }
            x += horizontalStep;
            linePath.lineTo(x, graphPlot.bottom - (totalScore * pixelsInOnePoint));
            // Per-round labels are shown only once the running total is above zero. The label
            // shows that round's own score, not the total.
            if (totalScore > 0){
                drawScoreLabel(scoresForLine, canvas, textPosition, pixelsInOnePoint, totalScore, x, i);
            }
        }
        canvas.drawPath(linePath, linePaint);
        // Both calls use the last point reached. The dot switches linePaint to FILL, which
        // prepareToDrawLine undoes for the next line.
        drawFinalLineDot(canvas, pixelsInOnePoint, totalScore, x);
        drawLineTotalStat(canvas, pixelsInOnePoint, totalScore, x);
    }

    private float calculatePixelsInOnePoint() {
        // Example: a 320 px tall plot with maxScore 160 gives 2 px per point, so a running total
        // of 50 sits 100 px above the bottom.
        float pixelsInOnePoint = graphPlot.height() / (float) maxScore;
        return pixelsInOnePoint;
    }

    private void drawLineTotalStat(Canvas canvas, float pixelsInOnePoint, float totalScore, float x) {
        String totalScoreFinalDotLabel =
                String.valueOf((int) totalScore);
        lineLabelsTextPaint.getTextBounds(totalScoreFinalDotLabel, 0, totalScoreFinalDotLabel.length(), textBounds);
        // This leaves the label paint at the total size. prepareToDrawLine sets the smaller label
        // size again before the next line.
        lineLabelsTextPaint.setTextSize(totalScoreTextSize);
        // Placed to the right of the end point by totalScoreMargin, with its baseline about one
        // text height below that point.
        canvas.drawText(totalScoreFinalDotLabel, x+ totalScoreMargin, graphPlot.bottom - (totalScore * pixelsInOnePoint)+ textBounds.height(), lineLabelsTextPaint);
    }

    private void drawFinalLineDot(Canvas canvas, float pixelsInOnePoint, float totalScore, float x) {
        linePaint.setStyle(Paint.Style.FILL);
        // Marks the last visible point, where the total label is also placed.
        canvas.drawCircle(x, graphPlot.bottom - totalScore * pixelsInOnePoint, lineFinalDotRadius, linePaint);
    }

    private void drawScoreLabel(ArrayList<Integer> scoresForLine, Canvas canvas, TextPosition textPosition, float pixelsInOnePoint, float totalScore, float x, int i) {
        String score = String.valueOf(scoresForLine.get(i));
        lineLabelsTextPaint.getTextBounds(score, 0, score.length(), textBounds);
        // The text is centered on the point. Above-line labels put their baseline one text height
        // above the point, and below-line labels put it two heights below, so the two players'
        // labels separate.
        canvas.drawText(score, x- (textBounds.width() / 2), textPosition== TextPosition.ABOVE_LINE ? graphPlot.bottom - (totalScore * pixelsInOnePoint) - textBounds.height() :
                graphPlot.bottom - (totalScore * pixelsInOnePoint) + textBounds.height() * 2f, lineLabelsTextPaint);
    }

    private void prepareToDrawLine(int color) {
        linePath.reset();
        // Each line starts at the plot's bottom-left corner, where the score is zero.
        linePath.moveTo(graphPlot.left, graphPlot.bottom);
        linePaint.setColor(color);
        lineLabelsTextPaint.setColor(color);
        // Restores STROKE, which drawFinalLineDot switched to FILL for the previous line.
        linePaint.setStyle(Paint.Style.STROKE);
        lineLabelsTextPaint.setTextSize(lineScoreLabelsTextSize);
    }



	/**
	 * Chooses between greenLinearGradient and whiteLinearGradient for the area fill.
	 */
	private enum HighlightColor {GREEN, WHITE}
	/**
	 * Chooses whether per-round labels sit above or below their line.
	 */
	private enum TextPosition {ABOVE_LINE , BELOW_LINE}
}
