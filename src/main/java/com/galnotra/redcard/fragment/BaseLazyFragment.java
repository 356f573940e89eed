/*
 * Merges several visibility signals into one on/off state and fires the abstract hooks only when
 * that state changes. Each lifecycle or visibility callback updates a flag and calls
 * dispatchVisibility. That method does nothing until onActivityCreated has set isPrepared, and it
 * counts the fragment as visible only when the user-visible hint is set, the fragment is not
 * hidden and it is resumed. onDestroyView resets isPrepared and isUserVisible but not
 * isFirstVisible, so a recreated view gets onUserVisible rather than onFirstUserVisible.
 */
package com.galnotra.redcard.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载 Fragment 基类：第一次对用户可见时回调 onFirstUserVisible，之后每次可见 / 不可见回调
 * onUserVisible / onUserInvisible。可见性来自 ViewPager 的 setUserVisibleHint，也来自宿主
 * show/hide 切换（onHiddenChanged）和页面的 onResume / onPause
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isUserVisible;
    private boolean isPageResumed;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View rootView);

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewsAndEvents(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views exist by now, so dispatch may start; a hint that ViewPager set earlier is
        // picked up here.
        isPrepared = true;
        dispatchVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPageResumed = true;
        dispatchVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPageResumed = false;
        // This path skips the isPrepared check; it fires only when a visible state was already
        // reported.
        if (isUserVisible) {
            isUserVisible = false;
            onUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isUserVisible = false;
    }

    private void dispatchVisibility() {
        if (!isPrepared) {
            return;
        }
        boolean visible = getUserVisibleHint() && !isHidden() && isPageResumed;
        // A repeated signal with the same result, such as onResume while already visible, fires no
        // hook.
        if (visible == isUserVisible) {
            return;
        }
        isUserVisible = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            onUserInvisible();
        }
    }

    public FragmentManager getSupportFragmentManager() {
        // getActivity() returns null when the fragment is not attached, so call this only while
        // attached.
        return getActivity().getSupportFragmentManager();
    }
}
