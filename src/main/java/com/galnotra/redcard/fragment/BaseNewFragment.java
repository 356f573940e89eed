/*
 * Base for fragments built from a layout resource. onCreateView inflates the layout from
 * getRootViewId, binds annotated views with ButterKnife, calls initUI, and wires optional back
 * controls to finish the host activity. onActivityCreated then runs the base error-view setup
 * before initData, so initUI sees bound views and initData runs after the activity exists. The
 * binding is released in onDestroy. Helpers cover fragment replacement, intents and list copying.
 */
package com.galnotra.redcard.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.util.Logger;

import java.util.List;

public abstract class BaseNewFragment extends BaseFragment implements Thread.UncaughtExceptionHandler {
    // 在onCreateView中加载带入的layout资源
    public View rootView;

    private Unbinder mUnbinder;

    /**
     * Host activity, captured in onCreateView; null before then.
     */
    protected Context context;

    public <T extends View> T findView(int id) {
        // rootView is null until onCreateView runs.
        return rootView.findViewById(id);
    }

    protected void finish() {
        getActivity().finish();
    }

    @Override
    public App getApp() {
        return (App) getActivity().getApplication();
    }

    /**
     * 返回根布局资源id
     */
    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    public void replaceFragment(int viewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        // commit schedules the replace, which is applied asynchronously rather than before this
        // method returns.
        fragmentTransaction.replace(viewId, fragment);
        fragmentTransaction.commit();
    }

    public void replaceChildFragment(int viewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(viewId, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(getRootViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        Logger.d("BaseNew", "onCreateView");
        initUI();
        // Both ids are optional; a layout without them gets no back handler.
        View backBtn = rootView.findViewById(R.id.imb_back);
        View backLayout = rootView.findViewById(R.id.back_layout);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               finish();
                                           }
                                       }
            );
        }
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            // mUnbinder is null when onCreateView never ran.
            mUnbinder.unbind();
        }
    }

    public View getRootView() {
        return rootView;
    }

    protected Intent getIntent() {
        return getActivity().getIntent();
    }

    protected void startActivity(Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        startActivity(intent);
    }

    protected Intent getContentActivityIntent() {
        return new Intent(context, ContentActivity.class);
    }

    /**
     * 根据key-fragment的值跳转到具体的fragment
     */
    protected Intent getFragmentIntent(int content) {
        Intent fragmentIntent = getContentActivityIntent();
        // The content id goes into the "key_fragment" extra of a ContentActivity intent.
        fragmentIntent.putExtra("key_fragment", content);
        return fragmentIntent;
    }

    /**
     * 设置集合
     *
     * @param target
     * @param source
     * @param clear  为false时先清空target
     */
    public <T> void toSetList(List<T> target, List<T> source, boolean clear) {
        // A null target or source makes this a no-op. With target [a, b] and source [c], clear
        // true yields [a, b, c] and clear false yields [c].
        if (target == null || source == null) {
            return;
        }
        // Locks on BaseFragment.class, which every instance shares, so concurrent toSetList calls
        // run one at a time; other access to the lists is not covered by the lock.
        synchronized (BaseFragment.class) {
            if (!clear) {
                target.clear();
            }
            target.addAll(source);
        }
    }

}
