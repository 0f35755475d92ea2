package com.solvotec.entities.singleplayergame;

import java.util.List;

public class CurveBallPack {
    private List<CurveBall> curveBalls;

    public CurveBall easy;
    public CurveBall medium;
    public CurveBall hard;

    /**
     * Needs at least three entries, or get throws IndexOutOfBoundsException; the list is kept by
     * reference.
     */
    public CurveBallPack(List<CurveBall> curveBalls) {
        this.curveBalls = curveBalls;
        easy = curveBalls.get(0);
        medium = curveBalls.get(1);
        hard = curveBalls.get(2);
    }

    /**
     * Get the curveball based on the Pack number in the sequence. In this case:
     *
     * 0 is easy
     * 1 is medium
     * 2 is hard
     *
     * @param pack the pack in its sequence number
     * @return the Curve Ball at that level
     */
    public CurveBall getCurveBall(int pack) {
        // Any value other than 0 or 1, including negatives, returns the hard curve ball.
        if(pack == 0)
            return curveBalls.get(0);
        else if(pack == 1)
            return curveBalls.get(1);
        else
            return curveBalls.get(2);
    }
}
