/*
 * Renders comment rows and plays a comment's voice clip through one shared MediaPlayer. A bean
 * with showDiv set shows only the divider; other beans show avatar, name, clip length, relative
 * time and like count. Tapping a clip stores that row's image in currentImg and calls play. play
 * stops the clip if the same row is playing; otherwise it animates the icon and plays the clip's
 * URL asynchronously. Like taps only animate and pass the row position to the listener, and the
 * caller updates the data.
 */
package com.galnotra.redcard.activity.discover.detail.radio_comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.detail.radio_comment.entity.CommentEntity;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.OnResultListener;

import java.util.Date;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentItem> {
    private Context mContext;
    /**
     * Set by setData to the caller's own list object; positions passed to the listener index this
     * list.
     */
    List<CommentEntity.ChildrenCommentListBean> list;
    private AudioManager mAudioManager;
    /**
     * Single player shared by all rows. It is reset before each new clip, and releaseMedieaPlayer
     * releases it and sets it to null.
     */
    private MediaPlayer mp = new MediaPlayer();
    /**
     * Set through setPlaying; when true, playback takes audio focus and sends the pause and replay
     * broadcasts.
     */
    private boolean isPlaying = false; //判断是否该音频是否在播放
    /**
     * Row whose clip was last loaded; play compares it with the tapped row to decide between
     * stopping and starting.
     */
    private int currentPosition = -1; //记录当前音频点击的id
    /**
     * Image view of the most recently tapped voice row; play and playAnimation need it to be
     * non-null.
     */
    private ImageView currentImg;
    private AnimationDrawable mAnimationDrawable;
    private boolean isLike = false;
    private OnResultListener mListener;

    public CommentAdapter(Context mContext) {
        this.mContext = mContext;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        init();
    }

    //初始化mediaPlayer
    private void init() {
        AudioManager m_am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Either branch reapplies the speakerphone state that was just read, so the route stays as
        // it was.
        m_am.setMode(AudioManager.MODE_NORMAL);
        if (m_am.isSpeakerphoneOn()) {
            //扬声器
            m_am.setSpeakerphoneOn(true);
        } else {
            //听筒
            m_am.setSpeakerphoneOn(false);// 关闭扬声器
        }
        // Clips are played on the ring stream.
        mp.setAudioStreamType(AudioManager.STREAM_RING);
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false makes the player call its completion listener next, which resets
                // the animation and focus.
                return false;
            }
        });
    }

    /**
     * Focus changes are ignored. The listener exists so the same object can be passed to both
     * request and abandon.
     */
    AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };

    //播放音频
    private void play(int position) {
        // Only when other music was reported playing: take transient focus and broadcast a pause
        // to it before the clip starts.
        if (isPlaying) {
            //把其他应用的音乐压下来
            mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            mContext.sendBroadcast(new Intent("ACTION_MUSIC_PAUSE"));
        }
        // 停止动画
        stopAnimation();

        // A tap on the row that is playing stops it and restores the static icon. Any other tap
        // starts that row's clip, replacing whatever was playing.
        if (mp.isPlaying() && currentPosition == position) {  //停止播放
            mp.stop();
            currentImg.setImageResource(R.drawable.notice_voice_paly_animation_recive);

            if (isPlaying) {
                //让其他音乐继续播放
                mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
                mContext.sendBroadcast(new Intent("ACTION_MUSIC_REPLAY"));
            }
        } else {
            //播放动画
            playAnimation();
            //播放语音
            playVoice(position, currentImg, false);
        }
    }

    /**
     * 播放动画
     */
    private void playAnimation() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        currentImg.setImageResource(R.drawable.notice_voice_paly_animation_recive);
        // The drawable resource must be an animation list, or this cast fails.
        mAnimationDrawable = (AnimationDrawable) currentImg.getDrawable();
        mAnimationDrawable.start();
    }


    /**
     * 播放音频
     */
    private void playVoice(int position, final ImageView voice, boolean isStart) {
        // Records the row now loaded, so the next tap on it is treated as a stop.
        currentPosition = position;
        voice.setImageResource(R.drawable.notice_voice_paly_animation_recive);
        mAnimationDrawable = (AnimationDrawable) voice.getDrawable();
        try {
            // reset puts the player back in the idle state that setDataSource requires, whatever
            // it was doing before.
            mp.reset();
            String voiceId = list.get(position).getVoiceId();
            String url =  CommonUtils.getMusicUrl(voiceId);
            mp.setDataSource(url);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Animation and sound start only when preparation completes, because
                    // prepareAsync returns at once.
                    mAnimationDrawable.start();
                    mp.start();
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion, focus is abandoned even if none was requested, but the replay
                    // broadcast is sent only when isPlaying is set.
                    stopAnimation();
                    mp.reset();

                    //让其他应用的播放音乐继续播放
                    mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
                    voice.setImageResource(R.drawable.notice_voice_paly_animation_recive);
                    if (isPlaying) {
                        //这里给正在播放的音乐发送一个广播
                        mContext.sendBroadcast(new Intent("ACTION_MUSIC_REPLAY"));
                    }
                }
            });
            mp.prepareAsync();

        } catch (Exception e) {
        }
    }

    /**
     * 停止播放动画
     */
    public void stopAnimation() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }



    @Override
    public int getItemCount() {
        // Zero until setData is first called.
        return list == null ? 0 : list.size();
    }

    public String getStandardDate(String timestamp) {
        // timestamp must be epoch milliseconds written in decimal; otherwise Long.parseLong throws
        // NumberFormatException.
        Date d = new Date(Long.parseLong(timestamp));
        StringBuffer sb = new StringBuffer();
        long time = d.getTime();
        long second = 1000;

        long diff = System.currentTimeMillis() - time;
        // diff / second is long division, so s is whole seconds rounded down. m, h and dd divide
        // by a float and are rounded up.
        long s = (long) Math.ceil(diff / second);
        long m = (long) Math.ceil(diff / 60 / 1000.0F);
        long h = (long) Math.ceil(diff / 60 / 60 / 1000.0F);
        long dd = (long) Math.ceil(diff / 24 / 60 / 60 / 1000.0F);

        // Picks the largest unit whose rounded-up count exceeds 1. Example: a diff of 90000 ms
        // gives s 90, m 2, h 1 and dd 1, so the result is "2分钟前". Below 2 seconds the result is
        // "刚刚".
        if ((dd - 1) > 0) {
            sb.append(dd + "天");
        } else if ((h - 1) > 0) {
            // h can reach 24 while dd is still 1, so that case is shown as one day; m == 60 and s
            // == 60 are handled the same way.
            if (h >= 24) {
                sb.append("1" + "天");
            } else {
                sb.append(h + "小时");
            }
        } else if ((m - 1) > 0) {
            if (m == 60) {
                sb.append("1小时");
            } else {
                sb.append(m + "分钟");
            }
        } else if ((s - 1) > 0) {
            if (s == 60) {
                sb.append("1分钟");
            } else {
                sb.append(s + "秒");
            }
        } else {
            sb.append("刚刚");
        }
        // Every result except "刚刚" gets the "前" suffix.
        if (!sb.toString().equals("刚刚")) {
            sb.append("前");
        }
        return sb.toString();
    }


    @Override
    public void onBindViewHolder(final CommentItem holder, final int position) {
        final CommentEntity.ChildrenCommentListBean commentBean = list.get(position);
        if (!commentBean.isShowDiv()) {
            holder.child_div.setVisibility(View.GONE);
            holder.item_layout.setVisibility(View.VISIBLE);

            String url = CommonUtils.getImageUrl(commentBean.getStudentIcon());
            holder.icon.setImageURI(Uri.parse(url));
            holder.voice_text.setText(commentBean.getTimeLength() + "''");

            boolean isMy = false;
            //判断是否是自己的孩子
            List<DeviceInfo> allDeviceInfo = CacheData.getAllDevicesInfo();
            for (int i = 0; i < allDeviceInfo.size(); i++) {
                if (commentBean.getMemberCode().equals(allDeviceInfo.get(i).getMemberCode())) {
                    isMy = true;
                    break;
                }
            }
            if (isMy) {
                holder.name.setText(commentBean.getStudentName() + "(我的孩子)");
            } else {
                holder.name.setText(commentBean.getStudentName());
            }

            String date;
            // createTime is turned into a string here and parsed back to a long by
            // getStandardDate.
            date = getStandardDate(commentBean.getCreateTime() + "");
            holder.time.setText(date);

            holder.like_the_number.setText(commentBean.getLikeNum() + "");
            if (commentBean.isLikeStatus()) {
                holder.like_the_img.setBackgroundResource(R.mipmap.icon_like_the_red);
            } else {
                holder.like_the_img.setBackgroundResource(R.mipmap.icon_like_the_gray);
            }

            holder.like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The like status itself is not changed here. The listener's owner sends the
                    // request and later replaces the data, which rebinds this row.
                    if (commentBean.isLikeStatus()) {
                        isLike = false;
                        holder.like_the_img.setBackgroundResource(R.mipmap.icon_like_the_red);
                    } else {
                        isLike = true;
                        holder.like_the_img.setBackgroundResource(R.mipmap.icon_like_the_gray);
                    }
                    AnimationSet as = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_and_zoom_out);
                    holder.like_the_img.startAnimation(as);

                    // position is the position at bind time; a listener must be set through
                    // setListener before any like tap.
                    mListener.onItemClickListener(position);
                }
            });
            holder.voice_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the previous row's static icon if nothing is playing or another row
                    // was tapped, before this row becomes currentImg.
                    if (!mp.isPlaying() && currentImg != null) {
                        currentImg.setImageResource(R.drawable.notice_voice_paly_animation_recive);
                    }
                    if (position != currentPosition && currentImg != null) {
                        currentImg.setImageResource(R.drawable.notice_voice_paly_animation_recive);
                    }
                    currentImg = holder.voice_img;
                    play(position);
                }
            });
        } else {
            // Divider bean: only the separator view is shown.
            holder.child_div.setVisibility(View.VISIBLE);
            holder.item_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public CommentItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_list_item, parent, false);
        return new CommentItem(view);
    }

    public void pauseVoice() {
        // Does nothing once the player has been released and set to null.
        if (mp != null) {
            try {
                mp.pause();
            } catch (Exception e) {
                Logger.d("RecordVoice", "Catch exception: stop recorder failed!");
            }
        }
    }

    public void releaseMedieaPlayer() {
        if (mp != null) {
            try {
                // stop may fail depending on the player state. release and the null assignment
                // still run in finally, so later calls do nothing.
                mp.stop();
            } catch (Exception e) {
                Logger.d("RecordVoice", "Catch exception: stop recorder failed!");
            } finally {
                mp.release();
                mp = null;
            }
        }
    }
    public void setData(List<CommentEntity.ChildrenCommentListBean> list) {
        // Keeps the given list object and redraws every row.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setListener(OnResultListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Holds a row's views, looked up once per inflated row.
     */
    class CommentItem extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView name;
        RelativeLayout voice_layout;
        ImageView voice_img;
        TextView voice_text;
        ImageView red_not;
        TextView time;
        ImageView like_the_img;
        TextView like_the_number;
        LinearLayout like_layout;
        View child_div;
        RelativeLayout item_layout;

        public CommentItem(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            voice_layout = itemView.findViewById(R.id.voice_layout);
            voice_img = itemView.findViewById(R.id.voice_img);
            voice_text = itemView.findViewById(R.id.voice_text);
            red_not = itemView.findViewById(R.id.red_not);
            time = itemView.findViewById(R.id.time);
            like_the_img = itemView.findViewById(R.id.like_the_img);
            like_the_number = itemView.findViewById(R.id.like_the_number);
            like_layout = itemView.findViewById(R.id.like_layout);
            child_div = itemView.findViewById(R.id.child_div);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }
}
