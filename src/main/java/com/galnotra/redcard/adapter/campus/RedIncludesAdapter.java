/*
 * Turns a list of campus notices into a flat list of rows and binds each row with a holder of its
 * own kind. Each notice becomes a header row, then optional homework, text, voice, image-grid,
 * link and media rows, then a footer row. insert, insertTop and refresh extend or rebuild that row
 * list, and adapter positions index straight into it. Voice rows share one player controller,
 * created on first use, and the adapter tracks the row last started. Player state changes and a
 * one-second ticker redraw that row so its button, animation and time text stay current. Nested
 * lists use the caller's optional shared view pool, and taps go out through an optional callback.
 */
package com.galnotra.redcard.adapter.campus;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.base.BaseViewHolder;
import com.galnotra.redcard.bean.campus.CampusNotice;
import com.galnotra.redcard.bean.campus.GiveJobInfo;
import com.galnotra.redcard.bean.campus.LinkInfo;
import com.galnotra.redcard.bean.campus.NativeLinkInfo;
import com.galnotra.redcard.bean.campus.PraiseInfo;
import com.galnotra.redcard.bean.campus.SenderGroupsInfo;
import com.galnotra.redcard.bean.campus.TextInfo;
import com.galnotra.redcard.bean.campus.VoiceInfo;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.TimeUtil;
import com.galnotra.redcard.util.ToastUtils;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.view.BlurDraweeView;
import com.galnotra.redcard.view.CountTextView;
import com.galnotra.redcard.view.RedIncludesContentTextView;
import com.galnotra.redcard.view.RoutePageTextView;
import com.galnotra.redcard.widget.player.AbstractPlayerController;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * Each row's view type is the itemType of its wrapper in datas; notices are not stored as rows
 * themselves, only their wrapped parts.
 */
public class RedIncludesAdapter extends RecyclerView.Adapter<BaseViewHolder<? extends RedIncludesAdapter.InnerRedIncludesImpl>> {
    //头部布局
    public static final int TYPE_HEAD = 0;

    //文本布局
    public static final int TYPE_TEXT = 1;

    //多张图片布局
    public static final int TYPE_IMAGES = 2;

    //单张图片布局
    public static final int TYPE_IMAGES_ONE = 21;

    //四张图片布局
    public static final int TYPE_IMAGES_FOUR = 24;

    //九张图片布局
    public static final int TYPE_IMAGES_NINE = 29;

    //链接
    public static final int TYPE_LINK = 3;

    //音频
    public static final int TYPE_VOICE = 4;

    //多媒体
    public static final int TYPE_MEDIA = 5;

    //家庭作业
    public static final int TYPE_HOME_WORK = 6;

    //点赞布局
    public static final int TYPE_PARISE = 7;

    //底部布局
    public static final int TYPE_FOOT = 8;

    //单张图片item
    private static final int TYPE_CHILD_IMAGE_SINGLE = 9;

    //多张图片item
    private static final int TYPE_CHILD_IMAGE_MULTIPLE = 10;

    //TAG--ITEM
    private static final int TYPE_CHILD_JOB_LAYOUT_TEXT = 11;

    private static final int IMAGES_CLUMNS = 3;

    /**
     * Rows in display order; a position passed to getItemViewType or onBindViewHolder is an index
     * into this list.
     */
    List<InnerRedIncludesImpl> datas = new ArrayList<>();

    /**
     * Created on the first voice tap in startPlayVoice and released when the adapter detaches; it
     * is null until then, which is why each use checks it.
     */
    private RedIncludesVoicePlayController mPlayController;
    private Context mContext;
    private LayoutInflater mInflater;
    private int imagesPaddings;

    /**
     * Optional listener; every use in this class checks it for null before calling.
     */
    public OnIncludesAdapterCallback mCallback;

    private SparseArray<VoicePlayState> voicePlayStateList = new SparseArray<>();

    /**
     * The voice row last passed to startPlayVoice; player callbacks and the ticker redraw only
     * this row, and VoiceHolder compares against it to decide whether a row is the one playing.
     */
    private VoicePlayState currentVoicePlayState;

    /**
     * 转换播放状态
     * @param adapterPosition
     * @param voiceFileId
     */
    private void convertCurrentPlayState(int adapterPosition, String voiceFileId) {
        // SparseArray.get with a default returns the passed new state whenever the position has no
        // stored entry.
        VoicePlayState voicePlayState = voicePlayStateList.get(adapterPosition,
            new VoicePlayState(adapterPosition, voiceFileId));

        if (voicePlayState == null) {
            voicePlayState = new VoicePlayState(adapterPosition, voiceFileId);
            voicePlayStateList.put(adapterPosition, voicePlayState);
        }
        currentVoicePlayState = voicePlayState;
    }

    /**
     * Identifies a voice row by adapter position plus voice file id; both must match for a row to
     * count as the one playing.
     */
    static class VoicePlayState {

        /**
         * 当前语音条状态
         */
        int adapterPosition;
        String voiceFileId;

        VoicePlayState(int adapterPosition, String voiceFileId) {
            this.adapterPosition = adapterPosition;
            this.voiceFileId = voiceFileId;
        }
    }

    /**
     * Optional pool handed to the nested sender-group strips and image grids so child holders are
     * reused across rows; the distinct child view types 9, 10 and 11 keep those holders apart
     * inside it.
     */
    private RecyclerView.RecycledViewPool mParentPool;
    /**
     * Formats millisecond values as minutes and seconds only; the UTC zone keeps the device's time
     * zone offset out of the result.
     */
    private DateFormat mVoiceTimeFormat;

    public RedIncludesAdapter(Context context, RecyclerView.RecycledViewPool parentPool) {
        this.mContext = context;
        this.mParentPool = parentPool;
        mInflater = LayoutInflater.from(context);
        mVoiceTimeFormat = new SimpleDateFormat("mm:ss", Locale.CHINESE);
        mVoiceTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        imagesPaddings = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the wrapper's itemType, which onCreateViewHolder maps to a holder class.
        return datas.get(position).itemType;
    }

    /**
     * 转换消息内容item模型
     */
    private List<? extends InnerRedIncludesImpl> convertNoticeModelToRedIncludesList(
        List<CampusNotice> campusNoticeList) {
        // Each notice expands to several rows, concatenated in input order, so all of the first
        // notice's rows come before any of the second's.
        List<InnerRedIncludesImpl> convertNoticeList = new ArrayList<>();
        for (CampusNotice campusNotice : campusNoticeList) {
            convertNoticeList.addAll(convertNoticeModelToRedIncludesList(campusNotice));
        }
        return convertNoticeList;
    }
    private List<InnerRedIncludesImpl> convertNoticeModelToRedIncludesList(CampusNotice campusNotice) {
        List<InnerRedIncludesImpl> convertNoticeList = new ArrayList<>();
        //消息类别
        int parentType = campusNotice.getType();
        //头部信息
        convertNoticeList.add(new InnerRedIncludesImpl(campusNotice, parentType, TYPE_HEAD));
        //作业布置
        if (campusNotice.getGiveJob() != null) {
            convertNoticeList.add(new InnerRedIncludesImpl(campusNotice.getGiveJob(), parentType,
                TYPE_HOME_WORK));
        }
        //文本信息
        if (campusNotice.getText() != null) {
            convertNoticeList.add(new InnerRedIncludesImpl(campusNotice.getText(), parentType,
                TYPE_TEXT));
        }
        //语音文件
        if (campusNotice.getVoice() != null) {
            convertNoticeList.add(
                new InnerRedIncludesImpl(campusNotice.getVoice(), parentType, TYPE_VOICE));
        }
        //图片文件
        if (campusNotice.getImgList() != null && !campusNotice.getImgList().isEmpty()) {
            // The image count picks the grid: 1 image gives TYPE_IMAGES_ONE (one column), 2 to 4
            // give TYPE_IMAGES_FOUR (two columns), 5 or more give TYPE_IMAGES_NINE (three
            // columns). For example, 3 images lay out as a row of two and a row of one. A null or
            // empty list adds no image row.
            if (campusNotice.getImgList().size() == 1) {
                convertNoticeList.add(new InnerRedIncludesImpl(campusNotice.getImgList(),
                    parentType, TYPE_IMAGES_ONE));
            } else if (campusNotice.getImgList().size() <= 4) {
                convertNoticeList.add(new InnerRedIncludesImpl(campusNotice.getImgList(),
                    parentType, TYPE_IMAGES_FOUR));
            } else {
                convertNoticeList.add(new InnerRedIncludesImpl(campusNotice.getImgList(),
                    parentType, TYPE_IMAGES_NINE));
            }
        }
        //跳转链接
        if (campusNotice.getLink() != null) {
            convertNoticeList.add(
                new InnerRedIncludesImpl(campusNotice.getLink(), parentType, TYPE_LINK));
        }
        //多媒体音乐点播
        if (campusNotice.getNativeLink() != null) {
            convertNoticeList.add(
                new InnerRedIncludesImpl(campusNotice.getNativeLink(), parentType, TYPE_MEDIA));
        }
        //底部点赞
        convertNoticeList.add(
            new InnerRedIncludesImpl(campusNotice, parentType, TYPE_FOOT));
        // Every notice yields at least a head and a foot row, so a notice with only text becomes
        // three rows: head, text, foot.
        return convertNoticeList;
    }

    /**
     * Appends after the existing rows, so current positions, including the playing voice row's,
     * stay valid; the whole list is then redrawn.
     */
    public void insert(List<CampusNotice> results) {
        List<? extends InnerRedIncludesImpl> convertList =
            convertNoticeModelToRedIncludesList(results);
        datas.addAll(convertList);
        notifyDataSetChanged();
    }

    /**
     * Prepends rows and reports an exact range insert rather than a full redraw; an empty input
     * changes nothing.
     */
    public void insertTop(List<CampusNotice> results) {
        if (!results.isEmpty()) {
            List<? extends InnerRedIncludesImpl> convertNoticeList =
                convertNoticeModelToRedIncludesList(results);
            datas.addAll(0, convertNoticeList);
            notifyItemRangeInserted(0, convertNoticeList.size());
            if (currentVoicePlayState != null) {//更新实际语音条位置
                // For example, a voice row playing at position 5 moves to 8 when one notice with
                // head, text and foot rows is added on top.
                currentVoicePlayState.adapterPosition += convertNoticeList.size();
            }
        }
    }

    /**
     * The holder's wildcard type cannot accept a value, so the raw cast lets each holder receive
     * the wrapper matching the view type it was created for.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<? extends InnerRedIncludesImpl> holder,
        int position) {
        ((BaseViewHolder) holder).bind(datas.get(position));
    }

    @Override
    public BaseViewHolder<? extends InnerRedIncludesImpl> onCreateViewHolder(ViewGroup parent,
        int viewType) {
        // Stays null for any type not listed; the conversion methods only produce the listed
        // types.
        BaseViewHolder<? extends InnerRedIncludesImpl> baseViewHolder = null;
        switch (viewType) {
            case TYPE_HEAD:
                baseViewHolder = new HeadViewHolder(parent);
                break;
            case TYPE_TEXT:
                baseViewHolder = new TextHolder(parent);
                break;
            // The three image types differ only in the column count passed to ImagesHolder: 1, 2
            // or 3.
            case TYPE_IMAGES_ONE:
                baseViewHolder = new ImagesHolder(parent, 1);
                break;
            case TYPE_IMAGES_FOUR:
                baseViewHolder = new ImagesHolder(parent, 2);
                break;
            case TYPE_IMAGES_NINE:
                baseViewHolder = new ImagesHolder(parent, 3);
                break;
            case TYPE_HOME_WORK:
                baseViewHolder = new HomeWorkHolder(parent);
                break;
            case TYPE_VOICE:
                baseViewHolder = new VoiceHolder(parent);
                break;
            case TYPE_MEDIA:
                baseViewHolder = new MediaHolder(parent);
                break;
            case TYPE_LINK:
                baseViewHolder = new LinkHolder(parent);
                break;
            case TYPE_FOOT:
                baseViewHolder = new FootHolder(parent);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

    /**
     * Wraps and mutates the drawable so the stroke change does not reach other drawables sharing
     * its state. Only a GradientDrawable gets the 1 dp stroke in the given color; any other
     * drawable is returned wrapped but unchanged.
     */
    private Drawable getTintDrawable(Drawable drawable, int resId) {
        Drawable wrap = DrawableCompat.wrap(drawable).mutate();
        if (wrap instanceof GradientDrawable) {
            ((GradientDrawable) wrap).setStroke(Utils.dip2px(1),
                ContextCompat.getColor(mContext, resId));
        }
        return wrap;
    }

    /**
     * Rebinds only the current voice row; both player events and the ticker update the play
     * button, animation and time text this way.
     */
    private void notifyFlushCurrentVoicePlayItem() {
        if (currentVoicePlayState != null) {
            notifyItemChanged(currentVoicePlayState.adapterPosition);
        }
    }

    /**
     * Releases the player when the RecyclerView drops this adapter.
     */
    @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (mPlayController != null) {
            mPlayController.realsePlayer();
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Replaces all rows with the converted list and redraws everything.
     */
    public void refresh(List<CampusNotice> itemList) {
        if (!datas.isEmpty()) {
            datas.clear();
        }
        datas.addAll(convertNoticeModelToRedIncludesList(itemList));
        notifyDataSetChanged();
    }

    public void setOnIncludesAdapterCallback(OnIncludesAdapterCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Hands user actions out of the adapter; locally the adapter only updates views, such as the
     * praise count, and leaves everything else to the implementer.
     */
    public interface OnIncludesAdapterCallback {
        /**
         * 图片点击回调
         */
        void onImageClickCallback(List<String> imageList, int position);

        /**
         * 匹配图文内容,回调
         */
        void onWellNumberMatchesTextCallback(CharSequence textContent, int parentType);

        /**
         * 多媒体点击时回调
         */
        void onMediaItemClick(NativeLinkInfo nativeLinkInfo);

        /**
         * 跳转链接点击时回调
         */
        void onLinkItemClick(LinkInfo linkInfo);

        /**
         * 点赞操作
         */
        void onPraiseItemClick(CampusNotice text);
    }

    /**
     * Turns player events into redraws of the current voice row and starts or stops the one-second
     * ticker that keeps the elapsed time moving.
     */
    class RedIncludesVoicePlayController extends AbstractPlayerController {

        public RedIncludesVoicePlayController(Context context) {
            super(context);
        }

        @Override
        public void onPlayComplete(int mp) {
            // Redraws the current row and stops the ticker so no further per-second redraws run.
            notifyFlushCurrentVoicePlayItem();
            if (!mVoicePlayObserver.isDisposed()) {
                mVoicePlayObserver.dispose();
            }
        }

        @Override public void onPlayError(int w, int i, String err) {
            // Shows the player's error text, then does the same cleanup as a completed play.
            ToastUtils.showToastCustom(mContext, err, Toast.LENGTH_SHORT);
            notifyFlushCurrentVoicePlayItem();
            if (!mVoicePlayObserver.isDisposed()) {
                mVoicePlayObserver.dispose();
            }
        }

        @Override public void onPlayState(int newState) {
            // Every state change redraws the current row, so its button and animation match the
            // new state.
            notifyFlushCurrentVoicePlayItem();
            //4:正在播放
            if (newState == 4) {
                // An observer that was disposed can't be subscribed again, so each play gets a
                // new ticker.
                mVoicePlayObserver = mVoicePlayObservable.subscribeWith(new VoicePlayTicker());
            } else {
                // Any state other than playing stops the per-second redraws; the redraw above has
                // already shown the row as not playing.
                if (!mVoicePlayObserver.isDisposed()) {
                    mVoicePlayObserver.dispose();
                }
            }
        }

        @Override public void onBufferingUpdate(int percent) {

        }
    }

    /**
     * Builds the stream URL from the voice id, creates the controller on first use and starts
     * playback.
     */
    private void startPlayVoice(int adapterPosition, String voiceFileId) {
        String musicUrl = CommonUtils.getMusicUrl(voiceFileId);
        if (mPlayController == null) {
            mPlayController = new RedIncludesVoicePlayController(mContext);
        }
        // The current state must be set before startPlay, because the player's state callbacks
        // redraw whichever row is current.
        convertCurrentPlayState(adapterPosition, voiceFileId);
        mPlayController.startPlay(musicUrl, true, 2);
    }

    /**
     * Stops the player if one exists; currentVoicePlayState is kept, which lets the click handler
     * tell whether the tap was on the row just stopped.
     */
    private void stopPlayingVoice() {
        if (mPlayController != null) {
            mPlayController.stop();
        }
    }

    /**
     * Starts as an unsubscribed ticker so the dispose checks in the controller have an object
     * before the first play; onPlayState replaces it with a subscribed one.
     */
    private DisposableObserver<Long> mVoicePlayObserver = new VoicePlayTicker();

    /**
     * Each tick redraws the current voice row; errors and completion are ignored, and the interval
     * source does not complete by itself.
     */
    private class VoicePlayTicker extends DisposableObserver<Long> {
        @Override
        public void onNext(Long aLong) {
            notifyFlushCurrentVoicePlayItem();
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Emits at once and then every second, delivering on the main thread so notifyItemChanged runs
     * there; each play gets a fresh subscription, which restarts the count at zero.
     */
    private Observable<Long> mVoicePlayObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread());

    /**
     * 头布局
     */
    private class HeadViewHolder extends BaseViewHolder<InnerRedIncludesImpl<CampusNotice>> {

        TextView name;
        TextView tv_campus_type;
        ImageView labelText;
        SimpleDraweeView headImageView;
        RecyclerView jobLayout;

        /**
         * Horizontal strip showing up to two sender-group labels.
         */
        private JobLayoutAdapter jobLayoutAdapter;

        /**
         * Single-view-type adapter whose list is replaced as a whole on each parent bind.
         */
        class JobLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder<String>> {

            List<String> jobTextList = new ArrayList<>();

            @Override
            public int getItemCount() {
                return jobTextList.size();
            }

            @Override
            public int getItemViewType(int position) {
                // Always the child type 11, so holders taken from the shared pool for this strip
                // are only job-label holders.
                return TYPE_CHILD_JOB_LAYOUT_TEXT;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<String> holder, int position) {
                holder.bind(jobTextList.get(position));
            }

            @Override
            public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
                // Any other type would give null; getItemViewType only returns
                // TYPE_CHILD_JOB_LAYOUT_TEXT.
                JobLayoutViewHolder jobLayoutViewHolder = null;
                switch (viewType) {
                    case TYPE_CHILD_JOB_LAYOUT_TEXT:
                        jobLayoutViewHolder = new JobLayoutViewHolder(
                            mInflater.inflate(R.layout.view_item_includes_job_title, parent, false));
                        break;
                }
                return jobLayoutViewHolder;
            }

            /**
             * Copies into its own list, so the fixed-size array-backed list passed in by bind is
             * not kept.
             */
            private void refresh(List<String> jobTextList) {
                this.jobTextList.clear();
                this.jobTextList.addAll(jobTextList);
                notifyDataSetChanged();
            }
        }

        class JobLayoutViewHolder extends BaseViewHolder<String> {

            TextView jobText;

            public JobLayoutViewHolder(View inflate) {
                super(inflate);
                jobText = (TextView) inflate.findViewById(R.id.jobText);
            }

            @Override
            public void bind(String text) {
                jobText.setText(text);
            }
        }

        public HeadViewHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.view_item_red_include_head, parent, false));
            name = (TextView) itemView.findViewById(R.id.name);
            jobLayout = (RecyclerView) itemView.findViewById(R.id.jobLayout);
            headImageView = (SimpleDraweeView) itemView.findViewById(R.id.headImageView);
            labelText = (ImageView) itemView.findViewById(R.id.audit_status);
            tv_campus_type = (TextView) itemView.findViewById(R.id.tv_campus_type);
            // With a shared pool, label holders move between the strips of different header rows.
            if (mParentPool != null) {
                jobLayout.setRecycledViewPool(mParentPool);
            }
            jobLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            jobLayoutAdapter = new JobLayoutAdapter();
            jobLayout.setAdapter(jobLayoutAdapter);
        }

        @Override
        public void bind(InnerRedIncludesImpl<CampusNotice> item) {
            List<SenderGroupsInfo> senderGroupsList = item.nativeModel.getSenderGroups();
            // A null group list clears the strip; otherwise only the first two groups are shown,
            // so three groups give two labels.
            if (senderGroupsList != null) {
                //最多2次迭代
                int maxIndex = senderGroupsList.size() <= 2 ? senderGroupsList.size() : 2;
                String[] jobTextArr = new String[maxIndex];
                for (int index = 0; index < maxIndex; ++index) {
                    SenderGroupsInfo groupsInfo = senderGroupsList.get(index);
                    // Each label is the organ name and the group name with two spaces between
                    // them.
                    jobTextArr[index] = groupsInfo.getOrganName() + "  " + groupsInfo.getGroupName();
                }
                jobLayoutAdapter.refresh(Arrays.asList(jobTextArr));
            } else {
                jobLayoutAdapter.refresh(new ArrayList<String>());
            }
            // A null or empty name is replaced with an empty string explicitly, so a recycled row
            // does not keep the previous notice's name.
            if (!TextUtils.isEmpty(item.nativeModel.getUserName())) {
                name.setText(item.nativeModel.getUserName());
            } else {
                name.setText("");
            }
            // Notice types 1 to 10 each have their own label text; any other value falls back to
            // the general label.
            switch (item.getParentType()) {
                case 1:
                    tv_campus_type.setText(R.string.redbordpaper_type_notice_hint);
                    break;
                case 2:
                    tv_campus_type.setText(R.string.redbordpaper_type_attendace_hint);
                    break;
                case 3:
                    tv_campus_type.setText(R.string.redbordpaper_type_medal_hint);
                    break;
                case 4:
                    tv_campus_type.setText(R.string.redbordpaper_type_record_hint);
                    break;
                case 5:
                    tv_campus_type.setText(R.string.redbordpaper_type_report_hint);
                    break;
                case 6:
                    tv_campus_type.setText(R.string.redbordpaper_type_homework_hint);
                    break;
                case 7:
                    tv_campus_type.setText(R.string.redbordpaper_type_program_hint);
                    break;
                case 8:
                    tv_campus_type.setText(R.string.redbordpaper_type_home_school_task_hint);
                    break;
                case 9:
                    tv_campus_type.setText(R.string.redbordpaper_type_school_drop_things_hint);
                    break;
                case 10:
                    tv_campus_type.setText(R.string.redbordpaper_type_active_hint);
                    break;
                default:
                    tv_campus_type.setText(R.string.redbordpaper_type_all_hint);
                    break;
            }
            // Types 2 and 10 share one color and background, 4 and 5 share another, and every
            // other type uses the default. Both are set on each bind so a recycled row does not
            // keep the previous look.
            switch (item.getParentType()) {
                case 2:
                case 10:
                    tv_campus_type.setTextColor(Color.parseColor("#0BAAFF"));
                    tv_campus_type.setBackgroundResource(
                        R.drawable.background_item_inlucdes_job_title_blue);
                    break;
                case 4:
                case 5:
                    tv_campus_type.setTextColor(Color.parseColor("#71E000"));
                    tv_campus_type.setBackgroundResource(
                        R.drawable.background_item_inlucdes_job_title_green);
                    break;
                default:
                    tv_campus_type.setTextColor(
                        ContextCompat.getColor(mContext, R.color.price_text_color));
                    tv_campus_type.setBackgroundResource(
                        R.drawable.background_item_inlucdes_job_title);
                    break;
            }

            // The avatar is requested at 150 by 150.
            Utils.setImageUri(headImageView,150, 150, item.nativeModel.getUserIcon());
        }
    }

    /**
     * 作业填写
     */
    private class HomeWorkHolder extends BaseViewHolder<InnerRedIncludesImpl<GiveJobInfo>> {

        private TextView homeworkTitle;
        private TextView homeworkContent;

        /**
         * Format string loaded once per holder; bind fills it with the job's time string.
         */
        private String content;

        public HomeWorkHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.view_item_red_includes_homework, parent, false));
            homeworkTitle = (TextView) itemView.findViewById(R.id.homeworkTitle);
            homeworkContent = (TextView) itemView.findViewById(R.id.homeworkContent);
            content = itemView.getContext().getResources().getString(R.string.text_homework_content);
        }

        @Override
        public void bind(InnerRedIncludesImpl<GiveJobInfo> item) {
            homeworkTitle.setText(item.nativeModel.getJobTypeName());
            homeworkContent.setText(String.format(content, item.nativeModel.getTimeStr()));
        }
    }

    /**
     * 单/多张图片
     */
    private class ImagesHolder extends BaseViewHolder<InnerRedIncludesImpl<List<String>>> {

        private RecyclerView recyclerView;

        private ImageListAdapter mAdapter;

        /**
         * Shared by every image holder in this grid; the tapped view's tag carries its adapter
         * position, which is passed on as the index into the grid's current image list.
         */
        View.OnClickListener mImageItemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> imageList = mAdapter.imageList;
                if (mCallback != null) {
                    mCallback.onImageClickCallback(imageList, (int) v.getTag());
                }
            }
        };

        @Override
        public void bind(InnerRedIncludesImpl<List<String>> item) {
            // Replaces the grid's images; a single image uses the single layout, anything more
            // uses the multi layout.
            mAdapter.refresh(item.nativeModel);
        }

        class ImageListAdapter extends RecyclerView.Adapter<BaseViewHolder<String>> {

            List<String> imageList = new ArrayList<>();

            @Override public int getItemCount() {
                return imageList.size();
            }

            /**
             * The type depends on the list size rather than the position, so all children of one
             * grid share one layout.
             */
            @Override public int getItemViewType(int position) {
                return imageList.size() == 1 ?
                    TYPE_CHILD_IMAGE_SINGLE :
                    TYPE_CHILD_IMAGE_MULTIPLE;
            }

            @Override public void onBindViewHolder(BaseViewHolder<String> holder, int position) {
                // A holder may come from the shared pool after serving a grid of another size, so
                // the count is set again before every bind.
                if (holder instanceof MultipLeImageHolder) {
                    ((MultipLeImageHolder) holder).size = imageList.size();
                }
                holder.bind(imageList.get(position));
            }

            @Override public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent,
                int viewType) {

                BaseViewHolder viewHolder = null;
                switch (viewType) {
                    case TYPE_CHILD_IMAGE_SINGLE:
                        viewHolder = new SingleImageHolder(
                            mInflater.inflate(R.layout.view_item_red_includes_img_single, parent,
                                false));
                        break;
                    case TYPE_CHILD_IMAGE_MULTIPLE:
                        viewHolder = new MultipLeImageHolder(
                            mInflater.inflate(R.layout.view_item_red_includes_img_multip, parent,
                                false), imageList.size());
                        break;
                }
                return viewHolder;
            }

            /**
             * Copies the list and redraws the whole grid.
             */
            public void refresh(List<String> imageList) {
                this.imageList.clear();
                this.imageList.addAll(imageList);
                notifyDataSetChanged();
            }
        }

        class MultipLeImageHolder extends BaseViewHolder<String> {
            SimpleDraweeView draweeView;
            int size;

            /**
             * With this constructor size stays 0 until onBindViewHolder sets it;
             * onCreateViewHolder uses the other one.
             */
            public MultipLeImageHolder(View inflate) {
                super(inflate);
                draweeView = (SimpleDraweeView) inflate.findViewById(R.id.image);
                inflate.setOnClickListener(mImageItemClick);
            }

            public MultipLeImageHolder(View inflate,int size) {
                super(inflate);
                draweeView = (SimpleDraweeView) inflate.findViewById(R.id.image);
                inflate.setOnClickListener(mImageItemClick);
                this.size = size;
            }

            @Override
            public void bind(String item) {
                int height;
                int width ;
                // More than 4 images request quarter-screen images, otherwise a third of the
                // screen. On a 1080 by 1920 screen, 6 images ask for 270 by 480 and 3 images for
                // 360 by 640.
                if(size>4){
                    height = Utils.getScreenHeight() / 4;
                    width= Utils.getScreenWidth() / 4;
                }else{
                    height = Utils.getScreenHeight() / 3;
                    width= Utils.getScreenWidth() / 3;
                }
                Utils.setImageUri(draweeView, width,height,item);
                // The position is read back by mImageItemClick as the image index.
                itemView.setTag(getAdapterPosition());
            }
        }

        class SingleImageHolder extends BaseViewHolder<String> {
            SimpleDraweeView draweeView;

            public SingleImageHolder(View inflate) {
                super(inflate);
                draweeView = (SimpleDraweeView) inflate.findViewById(R.id.image);
                inflate.setOnClickListener(mImageItemClick);
            }

            @Override
            public void bind(String item) {
                // The single image is sized from the image itself rather than from the screen.
                Utils.setSelfAdaptImageUri(draweeView, item);
                itemView.setTag(getAdapterPosition());
            }
        }

        /**
         * clumns comes from onCreateViewHolder: 1, 2 or 3 columns by image count.
         */
        public ImagesHolder(ViewGroup parent, int clumns) {
            super(mInflater.inflate(R.layout.view_item_red_inlcudes_imagelist, parent, false));
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            if (mParentPool != null) {
                recyclerView.setRecycledViewPool(mParentPool);
            }
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, clumns));
            mAdapter = new ImageListAdapter();
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * 音频
     */
    private class VoiceHolder extends BaseViewHolder<InnerRedIncludesImpl<VoiceInfo>> {

        private ImageView playImage;
        private ImageView playStateImage;
        private TextView duration;

        /**
         * The playStateImage drawable must be an AnimationDrawable; the cast throws otherwise.
         */
        private AnimationDrawable stateDrawable;

        public VoiceHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.view_item_play_record, parent, false));
            playImage = (ImageView) itemView.findViewById(R.id.playImage);
            playStateImage = (ImageView) itemView.findViewById(R.id.playStateImage);
            stateDrawable = ((AnimationDrawable) playStateImage.getDrawable());
            duration = (TextView) itemView.findViewById(R.id.duration);
            // One listener per holder; the voice and position are read from the view at tap time,
            // so they follow whatever the holder is currently bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    VoiceInfo voiceInfo = (VoiceInfo) v.getTag();
                    int adapterPosition =
                        ((RecyclerView.LayoutParams) v.getLayoutParams()).getViewAdapterPosition();

                    //0:未播放
                    if (mPlayController != null
                        && mPlayController.getCurrentPlayState() != 0) {
                        // Any non-idle player is stopped first. A tap on the row that was playing
                        // ends there, while a tap on another row starts that one, so one voice
                        // plays at a time.
                        stopPlayingVoice();
                        if (!isOrNoCurrnetPlayOwner(adapterPosition, voiceInfo)) {
                            startPlayVoice(adapterPosition, voiceInfo.getVoiceId());
                        }
                    } else {
                        // With no controller yet or an idle player, the tap simply starts this
                        // row.
                        startPlayVoice(adapterPosition, voiceInfo.getVoiceId());
                    }
                }
            });
        }

        /**
         * 是否是当前正在播放的语音条持有者？
         */
        private boolean isOrNoCurrnetPlayOwner(int adapterPosition, VoiceInfo voiceInfo) {
            // Both position and voice id must match, so a different voice that has moved into the
            // same position does not count as playing.
            return currentVoicePlayState != null
                && currentVoicePlayState.adapterPosition == adapterPosition
                && currentVoicePlayState.voiceFileId.equals(voiceInfo.getVoiceId());
        }

        @Override
        public void bind(InnerRedIncludesImpl<VoiceInfo> item) {
            //设置播放状态
            itemView.setTag(item.nativeModel);
            // A row shows as playing only when the player reports state 4 and this row is the
            // current one. Every other row is reset, which also clears a playing look left on a
            // recycled holder.
            if (mPlayController != null
                && mPlayController.getCurrentPlayState() == 4
                && isOrNoCurrnetPlayOwner(getAdapterPosition(), item.nativeModel)) {
                if (!playImage.isSelected()) {
                    playImage.setSelected(true);
                }

                if (!stateDrawable.isRunning()) {
                    stateDrawable.start();
                }

                // Shows elapsed time from the player, refreshed each second by the ticker; 65000
                // ms reads 01:05.
                String durationStr = mVoiceTimeFormat.format(
                    new Date(mPlayController.getCurrentPlayPosition()));
                duration.setText(durationStr);
            } else {
                if (playImage.isSelected()) {
                    playImage.setSelected(false);
                }

                stateDrawable.stop();

                // Idle rows show the full length, which is given in seconds; a length of 75
                // becomes 75000 ms and reads 01:15.
                duration.setText(mVoiceTimeFormat.format(item.nativeModel.getTimeLength() * 1000L));
            }
        }
    }

    /**
     * 文本
     */
    private class TextHolder extends BaseViewHolder<InnerRedIncludesImpl<TextInfo>> {

        private RedIncludesContentTextView redContentLayout;
        private RoutePageTextView innerTextView;

        public TextHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.view_item_red_includes_content, parent, false));
            redContentLayout = (RedIncludesContentTextView) itemView.findViewById(R.id.content);
            innerTextView = redContentLayout.getRoutePageTextView();
            // When the text view reports a match, the notice type is read from the item stored on
            // the inner text view's tag and passed on with the matched text.
            redContentLayout.setMatchWellNumberCallback(new RoutePageTextView.OnRouteMatchCallback(){

                @Override
                public void matcherCallback(Context context, CharSequence textContent,
                     RoutePageTextView routePageTextView) {

                    InnerRedIncludesImpl innerNotice = (InnerRedIncludesImpl) routePageTextView.getTag();
                    if(mCallback!=null)
                        mCallback.onWellNumberMatchesTextCallback(textContent,innerNotice.parentType);
                }
            });
        }

        @Override
        public void bind(InnerRedIncludesImpl<TextInfo> item) {
            redContentLayout.setText(item.nativeModel.getContent());
            // The tag holds the bound item so the match callback, which only receives the view,
            // can find the notice type.
            innerTextView.setTag(item);
        }
    }

    /**
     * 链接
     */
    private class LinkHolder extends BaseViewHolder<InnerRedIncludesImpl<LinkInfo>>
        implements View.OnClickListener {

        private SimpleDraweeView titleIcon;
        private TextView linkContent;

        public LinkHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.view_item_red_includes_link, parent, false));
            titleIcon = (SimpleDraweeView) itemView.findViewById(R.id.titleIcon);
            linkContent = (TextView) itemView.findViewById(R.id.linkContent);
        }

        @Override
        public void bind(InnerRedIncludesImpl<LinkInfo> item) {
            super.bind(item);
            Utils.setImageUri(titleIcon, item.nativeModel.getLinkIcon());
            linkContent.setText(item.nativeModel.getContent());
            // Tag and listeners are set again on every bind. A tap on the row, its icon or its
            // text reads the row's tag.
            itemView.setTag(item.nativeModel);
            itemView.setOnClickListener(this);
            titleIcon.setOnClickListener(this);
            linkContent.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            LinkInfo linkInfo = (LinkInfo) itemView.getTag();
            if (mCallback != null && linkInfo != null) {
                mCallback.onLinkItemClick(linkInfo);
            }
        }
    }

    /**
     * 媒体
     */
    private class MediaHolder extends BaseViewHolder<InnerRedIncludesImpl<NativeLinkInfo>>
        implements View.OnClickListener {

        private SimpleDraweeView titleIcon;
        private BlurDraweeView iv_header_bg;
        private TextView title;
        private TextView subTitle;

        public MediaHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.view_item_red_includes_music_play, parent, false));
            titleIcon = (SimpleDraweeView) itemView.findViewById(R.id.titleIcon);
            iv_header_bg = (BlurDraweeView) itemView.findViewById(R.id.iv_header_bg);
            title = (TextView) itemView.findViewById(R.id.title);
            subTitle = (TextView) itemView.findViewById(R.id.subTitle);
            // Only the whole row gets a listener; the tag set in bind gives the clicked
            // NativeLinkInfo.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(InnerRedIncludesImpl<NativeLinkInfo> item) {

            Utils.setImageUri(titleIcon, item.nativeModel.getLinkIcon());
            // The background is a blurred copy of the same icon shown in front.
            iv_header_bg.displayBlur(item.nativeModel.getLinkIcon(), 10, 20);
            title.setText(item.nativeModel.getTitle());
            subTitle.setText(item.nativeModel.getContent());
            itemView.setTag(item.nativeModel);
        }

        /**
         * Only clicks on the row itself reach the callback.
         */
        @Override public void onClick(View v) {
            if (v == itemView && mCallback != null) {
                mCallback.onMediaItemClick((NativeLinkInfo) v.getTag());
            } else {
                v.getId();
            }
        }
    }

    /**
     * 点赞
     */
    private class FootHolder extends BaseViewHolder<InnerRedIncludesImpl<CampusNotice>>
        implements View.OnClickListener {

        private TextView type;
        private TextView time;

        private ImageView priseIcon;
        private CountTextView priseCount;

        public FootHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.view_item_red_includes_foot, parent, false));
            type = (TextView) itemView.findViewById(R.id.type);
            time = (TextView) itemView.findViewById(R.id.time);
            priseIcon = (ImageView) itemView.findViewById(R.id.prise_icon);
            priseCount = (CountTextView) itemView.findViewById(R.id.prise_count);
        }

        @Override
        public void bind(InnerRedIncludesImpl<CampusNotice> item) {
            super.bind(item);
            CampusNotice campusNotice = item.nativeModel;
            PraiseInfo praiseInfo = campusNotice.getPraiseInfo();
            // The time is relative to now at bind time, so it only changes when the row is bound
            // again.
            time.setText(TimeUtil.getDescriptionTimeFromTimestamp(System.currentTimeMillis(),
                campusNotice.getTime()));
            // This bind expects the notice to carry praise info, and reads it without a null
            // check. A notice without text shows no type name.
            type.setText(campusNotice.getText() != null ? campusNotice.getText().getTypeName() : "");
            priseCount.setText(praiseInfo.getLikeNum());
            // Both the icon and the count carry the notice, so a tap on either finds it.
            priseIcon.setTag(campusNotice);
            priseCount.setTag(campusNotice);
            priseIcon.setOnClickListener(this);
            priseCount.setOnClickListener(this);
            priseIcon.setSelected(praiseInfo.isLikeStatus());
        }

        @Override
        public void onClick(View v) {
            CampusNotice campusNotice = (CampusNotice) v.getTag();
            // An unliked notice is liked locally at once: the icon is selected, and the shown
            // count and the model count each go up by one. A notice already liked is left as it is
            // here.
            if(!campusNotice.getPraiseInfo().isLikeStatus()){
                priseIcon.setSelected(true);
                priseCount.changeNumber(1);
                campusNotice.getPraiseInfo().addLikeNum();
            }
            // The callback runs on every tap, liked before or not.
            if(mCallback!=null)
                mCallback.onPraiseItemClick(campusNotice);
        }
    }

    /**
     * Wraps one part of a notice together with that notice's type and the view type that renders
     * it. By itemType, T is the notice itself, a GiveJobInfo, TextInfo, VoiceInfo, list of image
     * URLs, LinkInfo or NativeLinkInfo.
     */
    class InnerRedIncludesImpl<T> {

        /**
         * Notice type from CampusNotice.getType, copied to every row of that notice.
         */
        private int parentType;

        private int itemType;

        T nativeModel;

        InnerRedIncludesImpl(T nativeModel, int parentType, int itemType) {
            this.nativeModel = nativeModel;
            this.itemType = itemType;
            this.parentType = parentType;
        }

        public int getItemType() {
            return itemType;
        }

        public int getParentType() {
            return parentType;
        }
    }
}
