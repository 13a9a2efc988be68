/*
 * Tracks a two-pointer touch gesture by comparing each new MotionEvent with a stored earlier one.
 * updateFromEvent derives the span vector between the fingers, their midpoint, the time gap and
 * the summed pressure. getCurrentSpan and getPreviousSpan compute span lengths lazily from that
 * state. reset recycles the stored events and clears the gesture flags.
 */
package com.vallemex.devkeligia.app;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector
{
	Context context;
	GestureListener listener;
	
	/**
	 * Midpoint between the two pointers as of the last updateFromEvent.
	 */
	float focusX;
	float focusY;
	float spanDelta;
	float scaleFactor;
	/**
	 * Set from the density-scaled edge slop in the constructor.
	 */
	float edgeSlop;
	float spanSlop;
	float currentPressure;
	float previousPressure;
	
	/**
	 * Baseline event the next update is compared against; updateFromEvent only reads it, and reset
	 * recycles it.
	 */
	MotionEvent previousEvent;
	
	boolean inProgress;
	boolean handled;
	
	long timeDelta;
	
	/**
	 * Second finger minus first finger in the current event.
	 */
	private float spanVectorX;
	private float spanVectorY;
	
	private float prevSpanVectorX;
	private float prevSpanVectorY;
	
	/**
	 * Own copy of the latest event, recycled before being replaced and on reset.
	 */
	private MotionEvent previousEventCopy;
	
	/**
	 * A value of -1 means the length must be recomputed; before any update both are 0 and are
	 * returned as 0.
	 */
	private float spanVectorLength;
	private float prevSpanLength;
	
	public TwoFingerGestureDetector(Context context, GestureListener listener)
	{
		ViewConfiguration configuration = ViewConfiguration.get(context);
		this.context = context;
		this.listener = listener;
		this.edgeSlop = configuration.getScaledEdgeSlop();
	}
	
	/**
	 * Second pointer's X plus the gap between the first pointer's local and raw X; the event needs
	 * at least two pointers.
	 */
	static float getCombinedX(MotionEvent event)
	{
		return event.getX()-event.getRawX()+event.getX(1);
	}
	
	static float getCombinedY(MotionEvent event)
	{
		return event.getY()-event.getRawY()+event.getY(1);
	}
	
	final void reset()
	{
		if (previousEvent != null)
		{
			// Recycled events go back to the framework pool, so the fields are nulled to prevent
			// later use.
			previousEvent.recycle();
			previousEvent = null;
		}

		if (previousEventCopy != null)
		{
			previousEventCopy.recycle();
			previousEventCopy = null;
		}
		
		handled = false;
		inProgress = false;
	}
	
	public final float getCurrentSpan()
	{
		// Computed once per update: a span vector of (30, 40) gives 50, which is kept until the
		// next update resets the cache.
		if (spanVectorLength == -1)
		{
			float currentSpanVectorLength = (spanVectorX*spanVectorX+spanVectorY*spanVectorY);
			spanVectorLength = (float)Math.sqrt(currentSpanVectorLength);
		}
		
		return spanVectorLength;
	}
	
	public final float getPreviousSpan()
	{
		if (prevSpanLength == -1)
		{
			float prevSpanVectorLength = (prevSpanVectorX*prevSpanVectorX+prevSpanVectorY*prevSpanVectorY);
			prevSpanLength = (float)Math.sqrt(prevSpanVectorLength);
		}
		
		return prevSpanLength;
	}
	
	final void updateFromEvent(MotionEvent event)
	{
		// The previous copy is recycled before replacement so each update holds only one pooled
		// copy.
		if (previousEventCopy != null)
			previousEventCopy.recycle();
		
		previousEventCopy = MotionEvent.obtain(event);
		
		spanVectorLength = -1.0f;
		prevSpanLength = -1.0f;
		spanDelta = -1.0f;
		
		// previousEvent must be non-null and both events must carry at least two pointers, or the
		// index-1 reads fail.
		MotionEvent previous = previousEvent;
		float prevFirstFingerX = previous.getX(0);
		float prevFirstFingerY = previous.getY(0);
		float prevSecondFingerX = previous.getX(1);
		float prevSecondFingerY = previous.getY(1);
	
		float currentFirstFingerX = event.getX(0);
		float currentFirstFingerY = event.getY(0);
		float currentSecondFingerX = event.getX(1);
		float currentSecondFingerY = event.getY(1);
		
		float spanVectorX = (currentSecondFingerX-currentFirstFingerX);
		float spanVectorY = (currentSecondFingerY-currentFirstFingerY);
		float prevSpanVectorX = (prevSecondFingerX-prevFirstFingerX);
		float prevSpanVectorY = (prevSecondFingerY-prevFirstFingerY);
		
		this.prevSpanVectorX = prevSpanVectorX;
		this.prevSpanVectorY = prevSpanVectorY;
		this.spanVectorX = spanVectorX;
		this.spanVectorY = spanVectorY;
		// Midpoint as first finger plus half the span: fingers at (100, 200) and (300, 400) give a
		// span of (200, 200) and a focus of (200, 300).
		this.focusX = (spanVectorX*0.5f+currentFirstFingerX);
		this.focusY = (spanVectorY*0.5f+currentFirstFingerY);
		// Event times are in milliseconds, so this is the gap in milliseconds between the two
		// events.
		this.timeDelta = (event.getEventTime()-previous.getEventTime());
		
		// Sums both pointers' pressures, giving a combined pressure for each event.
		float currentPressure = (event.getPressure(0)+event.getPressure(1));
		float prevPressure = (previous.getPressure(0)+previous.getPressure(1));
		
		this.currentPressure = currentPressure;
		this.previousPressure = prevPressure;
	}
}
