/*
 * A GestureListener whose onScale reports every scale event as handled.
 */
package com.vallemex.devkeligia.app;

public class DefaultGestureListener implements GestureListener
{
	@Override
	public boolean onScale(TwoFingerGestureDetector detector)
	{
		return true;
	}
}
