package com.vallemex.devkeligia.app;

/**
 * Asked by createChooseIntent before a launch is recorded.
 */
public interface ChooserInterceptor {
    /**
     * Returns true to take the launch, in which case nothing is recorded.
     */
    boolean shouldIntercept();
}
