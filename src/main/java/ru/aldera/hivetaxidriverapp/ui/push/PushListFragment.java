/*
 * Hosts the swipeable push list: it builds a RecyclerView with a linear layout, a touch guard and
 * a swipe manager, wraps the push adapter for swiping and takes its data from the parent fragment.
 * onDestroyView takes these apart again, and pin clicks from rows come back through onChildTapped.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.hivetaxi.driver.clubua.R;

public class PushListFragment extends Fragment {
	private RecyclerView mRecyclerView;
	private RecyclerView.LayoutManager mLayoutManager;
	private RecyclerView.Adapter mAdapter;
	private RecyclerView.Adapter mWrappedAdapter;
	private RecyclerViewSwipeManager mRecyclerViewSwipeManager;
	private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_recycler_list_view, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// getView() returns the view just passed in, so its layout must contain recycler_view.
		mRecyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
		mLayoutManager = new LinearLayoutManager(getContext());

		mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();

		// Blocks vertical scrolling while a swipe animation runs.
		mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
		mRecyclerViewTouchActionGuardManager.setEnabled(true);

		mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();

		//adapter
		final PushListAdapter myItemAdapter = new PushListAdapter(getPageAdapterSource());
		// Pin and unpin clicks from rows are routed back to this fragment.
		myItemAdapter.setSwipeListener(new PushPinListener(this));
		mAdapter = myItemAdapter;

		// The swipe manager works only through this wrapper, so the RecyclerView gets the wrapped
		// adapter while mAdapter keeps the original.
		mWrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(myItemAdapter);      // wrap for swiping

		final GeneralItemAnimator animator = new SwipeDismissItemAnimator();

		// Disable the change animation in order to make turning back animation of swiped item works properly.
		animator.setSupportsChangeAnimations(false);

		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
		mRecyclerView.setItemAnimator(animator);

		// Both managers attach only after the adapter, layout manager and animator are set.
		mRecyclerViewTouchActionGuardManager.attachRecyclerView(mRecyclerView);
		mRecyclerViewSwipeManager.attachRecyclerView(mRecyclerView);
	}

	@Override
	public void onDestroyView() {
		// The null checks let teardown run even if onViewCreated never completed; the managers are
		// released before the adapter is detached.
		if (mRecyclerViewSwipeManager != null) {
			mRecyclerViewSwipeManager.release();
			mRecyclerViewSwipeManager = null;
		}

		if (mRecyclerViewTouchActionGuardManager != null) {
			mRecyclerViewTouchActionGuardManager.release();
			mRecyclerViewTouchActionGuardManager = null;
		}

		if (mRecyclerView != null) {
			mRecyclerView.setItemAnimator(null);
			mRecyclerView.setAdapter(null);
			mRecyclerView = null;
		}

		if (mWrappedAdapter != null) {
			// Releases the whole wrapper chain once the RecyclerView no longer holds it.
			WrapperAdapterUtils.releaseAll(mWrappedAdapter);
			mWrappedAdapter = null;
		}
		mAdapter = null;
		mLayoutManager = null;

		super.onDestroyView();
	}

	/**
	 * Usable only between onViewCreated and onDestroyView, since mRecyclerView is null outside
	 * that span.
	 */
	final void onChildTapped(View view) {
		mRecyclerView.getChildAdapterPosition(view);
	}

	public PushDataSource getPageAdapterSource() {
		// The parent must be an FPageFragmentSwipe; any other parent throws ClassCastException,
		// and no parent throws NullPointerException.
		FPageFragmentSwipe fPageFragmentSwipe = (FPageFragmentSwipe) getParentFragment();
		return fPageFragmentSwipe.getDataProvider();
	}
}
