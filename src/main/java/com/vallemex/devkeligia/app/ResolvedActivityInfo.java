package com.vallemex.devkeligia.app;

import android.content.pm.ResolveInfo;

/**
 * An activity that can handle the model's intent, with the weight its history gives it. Sorting
 * puts the highest weight first.
 */
final class ResolvedActivityInfo implements Comparable<ResolvedActivityInfo> {
    final ResolveInfo resolveInfo;
    float weight;

    ResolvedActivityInfo(ResolveInfo info) {
        this.resolveInfo = info;
    }

    public final int compareTo(ResolvedActivityInfo other) {
        return Float.compare(other.weight, this.weight);
    }
}
