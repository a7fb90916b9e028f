/*
 * Stores integer values sampled at ascending float positions and resamples them at new positions:
 * exact matches are copied, targets outside the range take the end values, and others blend the
 * two neighbours.
 */
package com.selvotia.songdownloadermp3downloader;

import java.util.Arrays;

public final class CurveLookup {
    public final float[] positions;
    public final int[] values;

    public CurveLookup(float[] fArr, int[] iArr) {
        this.positions = fArr;
        this.values = iArr;
    }

    public CurveLookup interpolate(float[] targetPositions) {
        int[] result = new int[targetPositions.length];
        for (int i = 0; i < targetPositions.length; i++) {
            float target = targetPositions[i];
            float[] positions = this.positions;
            // binarySearch requires positions sorted in ascending order.
            int index = Arrays.binarySearch(positions, target);
            if (index >= 0) {
                result[i] = this.values[index];
            } else {
                int insertionPt = (-index) - 1;
                if (insertionPt == 0) {
                    result[i] = this.values[0];
                } else if (insertionPt >= this.values.length) {
                    result[i] = this.values[this.values.length - 1];
                } else {
                    float p1 = positions[insertionPt - 1];
                    float p2 = positions[insertionPt];
                    // Example: positions {0, 10} and target 2.5 give insertion point 1, so p1 = 0
                    // and p2 = 10, and the ratio 0.25 goes to lerpInt with values[0] and
                    // values[1].
                    float interpolationRatio = (target - p1) / (p2 - p1);
                    result[i] = NullChecks.lerpInt(interpolationRatio, this.values[insertionPt - 1], this.values[insertionPt]);
                }
            }
        }
        return new CurveLookup(targetPositions, result);
    }
}
