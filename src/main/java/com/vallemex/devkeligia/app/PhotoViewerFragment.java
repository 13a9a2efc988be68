package com.vallemex.devkeligia.app;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of a photo viewer: the photo with its title and caption. A tap on the photo goes to the
 * viewer activity, which must implement View.OnClickListener; two fingers zoom the photo.
 */
public final class PhotoViewerFragment extends Fragment implements View.OnClickListener, View.OnTouchListener
{
	private TwoFingerGestureDetector detector;

	// Set when a second finger goes down, so the click that ends a pinch is not taken as a tap.
	private boolean pinched;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean textVisible, boolean mode)
	{
		Bundle args = new Bundle();
		args.putString("assetPath", assetPath);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("textVisible", textVisible);
		args.putBoolean("mode", mode);
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
		ImageView photo = (ImageView)view.findViewById(R.id.photo);

		// Same tag protocol as the grid adapters: the tag holds the path while the load is pending.
		String path = args.getString("assetPath");
		photo.setTag(path);
		BitmapDrawable drawable = ImageFetcher.getInstance(getActivity()).fetch(path, new ImageLoadTask(photo, path));
		if (drawable != null)
		{
			photo.setImageDrawable(drawable);
			photo.setTag(null);
		}

		((TextView)view.findViewById(R.id.photo_title)).setText(args.getString("title"));
		((TextView)view.findViewById(R.id.photo_caption)).setText(args.getString("caption"));

		detector = new TwoFingerGestureDetector(getActivity(), new DefaultGestureListener());
		photo.setOnClickListener(this);
		photo.setOnTouchListener(this);

		show(view);
		return view;
	}

	/** Called by the viewer on a live page. The values are kept in the arguments too. */
	public void update(boolean textVisible, boolean mode)
	{
		getArguments().putBoolean("textVisible", textVisible);
		getArguments().putBoolean("mode", mode);
		if (getView() != null)
			show(getView());
	}

	/** Shows or hides the title and caption, and hides the status bar in mode. */
	private void show(View view)
	{
		view.findViewById(R.id.photo_text).setVisibility(getArguments().getBoolean("textVisible") ? View.VISIBLE : View.GONE);
		if (getArguments().getBoolean("mode"))
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void onClick(View view)
	{
		if (!pinched)
			((View.OnClickListener)getActivity()).onClick(view);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				pinched = false;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (event.getPointerCount() == 2)
				{
					pinched = true;
					// Keeps the pager from taking the gesture as a swipe.
					view.getParent().requestDisallowInterceptTouchEvent(true);
					detector.previousEvent = MotionEvent.obtain(event);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() == 2 && detector.previousEvent != null)
				{
					detector.updateFromEvent(event);
					if (detector.listener.onScale(detector))
					{
						float factor = detector.getCurrentSpan() / detector.getPreviousSpan();
						view.setScaleX(view.getScaleX() * factor);
						view.setScaleY(view.getScaleY() * factor);
					}
					detector.previousEvent.recycle();
					detector.previousEvent = MotionEvent.obtain(event);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				detector.reset();
				break;
		}
		// Not consumed, so the view still sees the events and reports a plain tap as a click.
		return false;
	}
}
