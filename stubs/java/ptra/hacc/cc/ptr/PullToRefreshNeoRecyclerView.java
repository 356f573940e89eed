/*
 * Stand-in for PullToRefreshNeoRecyclerView of the "ptra" pull-to-refresh library (package
 * ptra.hacc.cc.ptr), which no Maven repository serves: PullToRefreshBase around a RecyclerView
 * (vertical LinearLayoutManager until another is set).
 */
package ptra.hacc.cc.ptr;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshNeoRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshNeoRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshNeoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRefreshableView().setLayoutManager(layoutManager);
    }
}
