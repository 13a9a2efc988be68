/*
 * Callback that receives scale events from a TwoFingerGestureDetector.
 */
package com.vallemex.devkeligia.app;

public interface GestureListener
{
	public abstract boolean onScale(TwoFingerGestureDetector detector);
}
