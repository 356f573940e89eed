/*
 * Shows the comments for one program in a pull-to-refresh list, loaded page by page from the
 * server. getComment sends programId, pageNo and pageSize. On success, disposeCommentResultData
 * appends the page to two lists: the getChildrenCommentList entries (type 1) and the other
 * comments (type 2). It then rebuilds tempCommentList as children, an optional divider row, then
 * others, and hands it to CommentAdapter. A like tap reports a tempCommentList index; clickLike
 * posts the change and, on success, disposeLike flips the matching bean and rebuilds the same
 * combined list.
 */
package com.galnotra.redcard.activity.discover.detail.radio_comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.discover.detail.radio_comment.adapter.CommentAdapter;
import com.galnotra.redcard.activity.discover.detail.radio_comment.entity.CommentEntity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.OnResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;
import ptra.hacc.cc.ptr.PullToRefreshBase;

public class RadioCommentActivity extends BaseActivity {

    @BindView(R.id.comment_list)
    PullToRefreshNeoRecyclerView comment_list; //评论列表
    /**
     * Page to request next. It starts at 1, advances only after a non-empty page has been shown,
     * and goes back to 1 on pull-down.
     */
    private int pageNo = 1;
    /**
     * Number of comments requested per page, sent as a string with every getComment call.
     */
    private int pageSize = 2;
    private CommentAdapter mCommentAdapter;
    private List<CommentEntity.ChildrenCommentListBean> commentList = new ArrayList<>();
    /**
     * Accumulated getChildrenCommentList entries, each tagged type 1. They are kept at the front
     * of tempCommentList, so an index there is also an index here.
     */
    List<CommentEntity.ChildrenCommentListBean> myChildComment = new ArrayList<>();
    /**
     * Combined list for the adapter: myChildComment, then a divider bean with showDiv set when
     * that list is non-empty, then commentList. The adapter keeps this same list object, so
     * clearing and refilling it changes what the adapter holds until setData notifies it.
     */
    List<CommentEntity.ChildrenCommentListBean> tempCommentList = new ArrayList<>();
    private String programId;
    /**
     * Index into tempCommentList of the comment whose like is being processed; -1 means none.
     */
    private int currentPosition = -1;
    /**
     * Stays true until the first successful load, so the progress indicator is dismissed only
     * once.
     */
    private boolean isFirst = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init runs only after the base onCreate and relies on comment_list already being bound to
        // the layout set here.
        setContentView(R.layout.activity_radio_comment);
        super.onCreate(savedInstanceState);
        init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the adapter's shared MediaPlayer and sets it to null; the adapter
        // cannot play audio after this.
        mCommentAdapter.releaseMedieaPlayer();
    }

    @Override
    public String getMyTitle() {
        return "听后感";
    }

    void init(){
        // When true, the adapter requests audio focus and sends the pause and replay broadcasts
        // around each voice clip.
        boolean isPlaying = getIntent().getBooleanExtra("isPlaying", false);
        programId = getIntent().getStringExtra("programId");
        comment_list.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new CommentAdapter(this);
        comment_list.setAdapter(mCommentAdapter);
        if(isPlaying){
            mCommentAdapter.setPlaying(isPlaying);
        }

        comment_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to page 1 makes the next non-empty result replace all three lists
                // instead of appending to them.
                pageNo = 1;
                getComment();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Requests pageNo as left by the last successful load, which already points past
                // the pages shown.
                getComment();
            }

        });
    
        mCommentAdapter.setListener(new OnResultListener() {
            @Override
            public void onItemClickListener(int position) {
                // position indexes tempCommentList, the list the adapter was given.
                currentPosition = position;
                 clickLike(tempCommentList.get(position));
            }
        });
    
        getComment();
    }


    private void clickLike(final CommentEntity.ChildrenCommentListBean commentBean) {
        boolean isLike = commentBean.isLikeStatus();
        // Sends "0" to undo an existing like and "1" to add one, chosen from the bean's current
        // status.
        String actionType = isLike ? "0" : "1";

        HashMap<String, String> map = new HashMap<>();
        map.put("commentId", commentBean.getCommentId());
        map.put("actionType", actionType);
        getApp().getHttp().addLikeNum(map)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponseEntity>() {
                    @Override
                    public void onHandleSuccess() {
                        // The list may have been rebuilt while the request was in flight, so the
                        // bean's index is looked up again. If the bean is gone, indexOf gives -1
                        // and disposeLike does nothing.
                        currentPosition = tempCommentList.indexOf(commentBean);
                        disposeLike();
                    }
                });
    }

    /**
     * 处理点赞
     */
    private void disposeLike() {
        if (currentPosition != -1) {
            // type was set at load time: 1 for entries of myChildComment, 2 for entries of
            // commentList.
            int type = tempCommentList.get(currentPosition).getType();
            if (type == 1) {
                for (int i = 0; i < myChildComment.size(); i++) {
                    if (myChildComment.get(i).getCommentId().equals(tempCommentList.get(currentPosition).getCommentId())) {
                        // myChildComment occupies the front of tempCommentList, so currentPosition
                        // is also this bean's index in myChildComment. Example: with children A
                        // and B, then the divider, then others, tapping B gives position 1, which
                        // is B in both lists.
                        CommentEntity.ChildrenCommentListBean childrenCommentListBean = myChildComment.get(currentPosition);
                        Long likeNum = childrenCommentListBean.getLikeNum();
                        // Toggles the like and moves the count by one. For example, a liked
                        // comment with 5 likes becomes unliked with 4.
                        if (childrenCommentListBean.isLikeStatus()) {
                            childrenCommentListBean.setLikeStatus(false);
                            childrenCommentListBean.setLikeNum(likeNum - 1);
                        } else {
                            childrenCommentListBean.setLikeStatus(true);
                            childrenCommentListBean.setLikeNum(likeNum + 1);
                        }
                        myChildComment.set(currentPosition, childrenCommentListBean);
                    }
                }
            } else if (type == 2) {
                for (int i = 0; i < commentList.size(); i++) {
                    if (commentList.get(i).getCommentId().equals(tempCommentList.get(currentPosition).getCommentId())) {
                        CommentEntity.ChildrenCommentListBean childrenCommentListBean = commentList.get(i);
                        Long likeNum = childrenCommentListBean.getLikeNum();
                        // Same toggle as above, applied to the entry of commentList whose
                        // commentId matches.
                        if (childrenCommentListBean.isLikeStatus()) {
                            childrenCommentListBean.setLikeStatus(false);
                            childrenCommentListBean.setLikeNum(likeNum - 1);
                        } else {
                            childrenCommentListBean.setLikeStatus(true);
                            childrenCommentListBean.setLikeNum(likeNum + 1);
                        }
                        commentList.set(i, childrenCommentListBean);
                    }
                }
            }
            // Rebuilds the combined list in the load order from the updated source lists, so the
            // adapter shows the new status and count.
            tempCommentList.clear();
            tempCommentList.addAll(myChildComment);
            // 保留分隔项，与加载数据时的列表结构一致
            if (myChildComment.size() > 0) {
                CommentEntity.ChildrenCommentListBean tempComment = new CommentEntity.ChildrenCommentListBean();
                tempComment.setShowDiv(true);
                tempCommentList.add(tempComment);
            }
            tempCommentList.addAll(commentList);
            mCommentAdapter.setData(tempCommentList);
        }
    }

    private void getComment() {
        HashMap<String, String> map = new HashMap<>();
        // pageNo and pageSize are sent as decimal strings.
        map.put("programId", programId);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        getApp().getHttp().getCommentList(map)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<CommentEntity, Void>() {

                    @Override
                    public void onHandleError(String errorCode, String errorMsg) {
                        super.onHandleError(errorCode, errorMsg);
                        // Ends the pull-to-refresh state on failure too, so the list does not stay
                        // in its refreshing state.
                        comment_list.onRefreshComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    @Override
                    public void onHandleSuccess(CommentEntity result) {
                        comment_list.onRefreshComplete();
                        if (result == null) {
                            // A null body takes the same error path, which also ends the refresh.
                            onHandleError("404", "数据为空");
                        } else {
                            disposeCommentResultData(result);
                        }
                    }
                });
    }


    /**
     * 处理评论返回数据
     *
     * @param commentEntity
     */
    private void disposeCommentResultData(CommentEntity commentEntity) {
        if(isFirst){
            progressDismis();
            isFirst = false;
        }

        // An empty page shows a toast and leaves the lists and pageNo unchanged, so pulling up
        // again requests the same page.
        if (commentEntity.getChildrenCommentList().size() == 0 && commentEntity.getOtherCommentList().size() == 0) {
            showErrorToast("暂无听后感");
        } else {
            // Page 1 replaces everything; later pages append.
            if (pageNo == 1) {
                commentList.clear();
                myChildComment.clear();
                tempCommentList.clear();
            }
            if (commentEntity.getChildrenCommentList() != null && commentEntity.getChildrenCommentList().size() > 0) {
                myChildComment.addAll(commentEntity.getChildrenCommentList());
                // Re-tags every accumulated entry, not only the new page, with type 1; disposeLike
                // uses the type to pick the source list.
                for (int i = 0; i < myChildComment.size(); i++) {
                    myChildComment.get(i).setType(1);
                }
            }
            if (commentEntity.getOtherCommentList() != null && commentEntity.getOtherCommentList().size() > 0) {
                commentList.addAll(commentEntity.getOtherCommentList());
                for (int i = 0; i < commentList.size(); i++) {
                    commentList.get(i).setType(2);
                }
            }
            tempCommentList.clear();
            tempCommentList.addAll(myChildComment);
            // The divider bean carries only showDiv. The adapter draws it as a separator row
            // between the two groups, and it is added only when there are child comments above it.
            if (myChildComment.size() > 0) {
                CommentEntity.ChildrenCommentListBean tempComment = new CommentEntity.ChildrenCommentListBean();
                tempComment.setShowDiv(true);
                tempCommentList.add(tempComment);
            }
            tempCommentList.addAll(commentList);
            mCommentAdapter.setData(tempCommentList);
            // Advances the page only after a non-empty page. For example, after page 1 loads,
            // pageNo becomes 2 for the next pull-up.
            calculatePageOffset();
        }

    }

    /**
     * 处理分页
     */
    private void calculatePageOffset() {
        pageNo++;
    }

}
