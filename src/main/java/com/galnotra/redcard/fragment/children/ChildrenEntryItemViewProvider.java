/*
 * Builds and updates one child's device card in a list. onCreateViewHolder inflates the card and
 * sets its width to 92% of the screen. onBindViewHolder fills the avatar, name, level,
 * organisation, battery, online state and the bound or unbound panel. The payload overload reads a
 * Bundle, writes each changed value back into the DeviceInfo item, then re-runs only the matching
 * apply* helpers, so a later full bind shows the same state. Taps on card controls reach onClick,
 * which forwards them to the one ChildrenOperateListener set by the host; with none set, taps do
 * nothing.
 */
package com.galnotra.redcard.fragment.children;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.TimeUtil;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ChildrenEntryItemViewProvider extends ItemViewProvider<DeviceInfo> implements View.OnClickListener {
    private ChildrenOperateListener childrenOperateListener;
    /**
     * Resource ids of the coloured dots that setPaddingLeftDrawable puts to the left of the status
     * and battery labels: green for online or battery above 20, gray for unbound or offline,
     * orange for low battery.
     */
    int greenDotDrawable = R.drawable.ic_green_dot_raduis3;
    int grayDotDrawable = R.drawable.ic_gray_dot_raduis3;
    int orangeDotDrawable = R.drawable.ic_orange_dot_raduis4;
    /**
     * Adapter position of the card treated as the one on show. Only that card gets badge counts
     * and opaque overlays in applyBind. A change through setCurrentShowIndex takes effect only
     * when a card is bound again.
     */
    private int currentShowIndex = 0;

    /**
     * An empty or null address shows a fixed no-location message, so a recycled holder never keeps
     * the previous child's address.
     */
    private void applyAddressInfo(SimpleViewHolder holder, DeviceInfo deviceInfo) {
        TextView textView = (TextView) holder.getView(R.id.tv_children_address);
        if (!TextUtils.isEmpty(deviceInfo.getAddress())) {
            textView.setText(deviceInfo.getAddress());
        } else {
            textView.setText("没有位置信息");
        }
    }

    /**
     * Shared by every control of an unbound (virtual) device, so call, chat and card taps all ask
     * the host to bind a device instead of acting.
     */
    View.OnClickListener unBindClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (childrenOperateListener != null) {
                childrenOperateListener.unBindDevices();
            }
        }

    };

    /**
     * Holders are recycled, so both panels' visibility and every action listener are reset on each
     * bind. A virtual device shows the unbound group, and its actions go to unBindClickListener. A
     * bound device fills address, time and map. Only the card at currentShowIndex gets fresh chat
     * and campus badges and alpha 1 on the mask, tips and indicator; other cards get alpha 0, and
     * startAnim or stopAnim can fade them later.
     */
    private void applyBind(SimpleViewHolder holder, DeviceInfo deviceInfo) {
        if (deviceInfo.isVirtual()) {
            holder.getView(R.id.group_bind).setVisibility(View.GONE);
            holder.getView(R.id.group_unbind).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_call).setOnClickListener(unBindClickListener);
            holder.getView(R.id.tv_call).setOnClickListener(unBindClickListener);
            holder.getView(R.id.iv_chat).setOnClickListener(unBindClickListener);
            holder.getView(R.id.tv_chat).setOnClickListener(unBindClickListener);
            holder.getView(R.id.tv_chat_num).setOnClickListener(unBindClickListener);
            holder.getView(R.id.iv_card).setOnClickListener(unBindClickListener);
            holder.getView(R.id.tv_card).setOnClickListener(unBindClickListener);
        } else {
            holder.getView(R.id.group_bind).setVisibility(View.VISIBLE);
            holder.getView(R.id.group_unbind).setVisibility(View.GONE);
            applyAddressInfo(holder, deviceInfo);
            applyLastTime(holder, deviceInfo);
            applyStaticMap(holder, deviceInfo);
            if (holder.getAdapterPosition() == currentShowIndex) {
                applyChat((TextView) holder.getView(R.id.tv_chat_num));
                applyCampus((ImageView) holder.getView(R.id.iv_campus_dot));
                holder.getView(R.id.iv_location_mask).setAlpha(1);
                holder.getView(R.id.iv_devices_state_tips).setAlpha(1);
                holder.getView(R.id.iv_devices_indictor).setAlpha(1);
            } else {
                holder.getView(R.id.iv_location_mask).setAlpha(0);
                holder.getView(R.id.iv_devices_state_tips).setAlpha(0);
                holder.getView(R.id.iv_devices_indictor).setAlpha(0);
            }

            // These replace any unBindClickListener left on the same views by an earlier bind of a
            // virtual device.
            holder.getView(R.id.iv_call).setOnClickListener(this);
            holder.getView(R.id.tv_call).setOnClickListener(this);
            holder.getView(R.id.iv_chat).setOnClickListener(this);
            holder.getView(R.id.tv_chat).setOnClickListener(this);
            holder.getView(R.id.tv_chat_num).setOnClickListener(this);
            holder.getView(R.id.iv_card).setOnClickListener(this);
            holder.getView(R.id.tv_card).setOnClickListener(this);
        }
    }

    /**
     * With an icon id, builds a fresh hierarchy for each bind: a circle with a 1 dp white border,
     * default_icon as placeholder and failure image, and center-crop for the loaded image. The
     * image is requested at 150 by 150. Without an icon id, the default icon is set straight on
     * the view.
     */
    private void applyChildrenIcon(SimpleViewHolder holder, DeviceInfo deviceInfo) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.iv_children_icon);
        if (!TextUtils.isEmpty(deviceInfo.getIconId())) {
            String url = CommonUtils.getImageUrl(deviceInfo.getIconId());
            GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(holder.getContext().getResources());
            RoundingParams params = new RoundingParams();
            params.setRoundAsCircle(true);
            params.setBorder(0xFFFFFFFF, Utils.dip2px(1));
            hierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            hierarchyBuilder.setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            // Virtual or offline devices get a gray overlay on the avatar. Because the hierarchy
            // is rebuilt each time, an online bind drops a stale overlay.
            if (deviceInfo.isVirtual() || !isOnline(deviceInfo)) {
                hierarchyBuilder.setOverlay(ContextCompat.getDrawable(context, R.drawable.ic_grey_dot_raduis71));
            }

            hierarchyBuilder = hierarchyBuilder.setRoundingParams(params)
                    .setFailureImage(R.mipmap.default_icon)
                    .setPlaceholderImage(R.mipmap.default_icon);
            GenericDraweeHierarchy draweeHierarchy = hierarchyBuilder
                    .build();
            simpleDraweeView.setHierarchy(draweeHierarchy);
            Utils.setImageUri(simpleDraweeView, 150, 150, url);
        } else {
            holder.setImageResource(R.id.iv_children_icon, R.mipmap.default_icon);
        }
    }

    /**
     * An empty name falls back to a fixed generic label.
     */
    private void applyChildrenName(SimpleViewHolder holder, DeviceInfo deviceInfo) {
        TextView textView = (TextView) holder.getView(R.id.tv_children_name);
        if (!TextUtils.isEmpty(deviceInfo.getName())) {
            textView.setText(deviceInfo.getName());
        } else {
            textView.setText("孩子");
        }
    }

    /**
     * Shows the level with an LV prefix. An empty level or the literal string "null" becomes
     * "LV0"; for example "3" gives "LV3".
     */
    private void applyChildrenRank(SimpleViewHolder holder, DeviceInfo deviceInfo) {
        TextView textView = (TextView) holder.getView(R.id.tv_children_rank);
        if (!TextUtils.isEmpty(deviceInfo.getLevel())) {
            String level = deviceInfo.getLevel();
            level = TextUtils.isEmpty(level) ? "0" : level;
            level = level.equals("null") ? "0" : level;
            textView.setText("LV" + level);
        } else {
            textView.setText("LV0");
        }
    }

    /**
     * Always makes the battery label visible. applyOfflineState, called after it, hides it again
     * for unbound or offline devices, so that call order matters.
     */
    private void applyDevicesBattery(SimpleViewHolder holder, DeviceInfo deviceInfo) {
        holder.getView(R.id.tv_devices_battery).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_devices_battery, "电量" + deviceInfo.getBattery() + "%");
    }

    /**
     * The stored datetime must match yyyy-MM-dd HH:mm:ss. It is turned into a timestamp and then
     * into a display text by TimeUtil. An empty value shows a fixed no-time message.
     */
    private void applyLastTime(SimpleViewHolder holder, DeviceInfo deviceInfo) {
        TextView textView = (TextView) holder.getView(R.id.tv_last_time);
        if (!TextUtils.isEmpty(deviceInfo.getDatetime())) {
            CharSequence charSequence = TimeUtil.getDescriptionTimeFromTimestamp(TimeUtil.stringToLong(deviceInfo.getDatetime(), "yyyy-MM-dd HH:mm:ss"));
            textView.setText(charSequence);
        } else {
            textView.setText("没有时间信息");
        }
    }

    /**
     * Three states. A virtual device shows a gray dot and no battery. An online device shows a
     * green dot and the battery, with the battery dot and tip text chosen by level: above 20 gives
     * green, 20 or less gives orange, so 21 is green and 20 is orange. An offline device shows a
     * gray dot, hides the battery and shows a not-online tip.
     */
    private void applyOfflineState(SimpleViewHolder holder, DeviceInfo deviceInfo) {
        TextView offlineStateTv = (TextView) holder.getView(R.id.tv_offline_state);
        offlineStateTv.setVisibility(View.VISIBLE);
        if (deviceInfo.isVirtual()) {
            offlineStateTv.setText("未绑定红卡");
            setPaddingLeftDrawable(grayDotDrawable, offlineStateTv, holder.getContext());
            holder.setVisible(R.id.tv_devices_battery, false);
        } else {
            if (isOnline(deviceInfo)) {
                offlineStateTv.setText("红卡在线");
                setPaddingLeftDrawable(greenDotDrawable, offlineStateTv, holder.getContext());
                int battery = deviceInfo.getBattery();
                holder.setVisible(R.id.tv_devices_battery, true);
                TextView batteryTip = (TextView) holder.getView(R.id.tv_devices_battery);
                if (battery > 20) {
                    holder.setText(R.id.iv_devices_state_tips, "我在这儿呢");
                    setPaddingLeftDrawable(greenDotDrawable, batteryTip, holder.getContext());
                } else {
                    holder.setText(R.id.iv_devices_state_tips, "我的红卡快\n没有电啦！");
                    setPaddingLeftDrawable(orangeDotDrawable, batteryTip, holder.getContext());
                }
            } else {
                offlineStateTv.setText("红卡离线");
                setPaddingLeftDrawable(grayDotDrawable, offlineStateTv, holder.getContext());
                holder.setVisible(R.id.tv_devices_battery, false);
                holder.setText(R.id.iv_devices_state_tips, "红卡不在线，不是没电\n就是没网了，好着急~");
            }
        }
    }

    /**
     * Online only when offlineStatus is exactly "1"; null, empty or any other value counts as
     * offline.
     */
    private boolean isOnline(DeviceInfo deviceInfo) {
        return !TextUtils.isEmpty(deviceInfo.getOfflineStatus()) && deviceInfo.getOfflineStatus().equals("1");
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
     * its intrinsic size first. The top, right and bottom drawables already on the view are kept.
     */
    private void setPaddingLeftDrawable(int drawable, TextView textView, Context context) {
        Drawable left = context.getResources().getDrawable(drawable);
        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(left, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 设置机构信息
     *
     * @param holder
     * @param deviceInfo
     */
    private void applyOrgInfo(SimpleViewHolder holder, DeviceInfo deviceInfo) {
        // A full organisation path is split on "/" and only its last three parts are shown. For
        // example "A/B/C/D" gives "B  C·D", and a single part "X" gives "  ·X" because the missing
        // levels become empty strings. Without a full path, the short org name is shown as it is.
        TextView schoolTextView = (TextView) holder.getView(R.id.tv_school);
        if (!TextUtils.isEmpty(deviceInfo.getOrganAllName())) {
            String organName = deviceInfo.getOrganAllName();
            String[] orgNames = organName.split("/");
            String cla = orgNames[orgNames.length - 1];
            String parentOrg = orgNames.length > 1 ? orgNames[orgNames.length - 2] : "";
            String grandParentOrg = orgNames.length > 2 ? orgNames[orgNames.length - 3] : "";
            organName = grandParentOrg + "  " + parentOrg + "·" + cla;
            schoolTextView.setText(organName);
            return;
        }
        schoolTextView.setText(deviceInfo.getOrgName());
    }

    /**
     * Callbacks the host implements for card actions. onClick in this class calls each of them,
     * and refresh is always called with false.
     */
    public interface ChildrenOperateListener {

        void babyInfo();

        void location();

        void medal();

        void campus();

        void redCard();

        void chat();

        void call();

        void refresh(boolean useGps);

        void bindDevices();

        void unBindDevices();
    }

    /**
     * Coordinates are stored as integers scaled by one million; a zero in either one means no fix,
     * and the cover background is shown. For example 116397428 becomes 116.397428. The map service
     * takes longitude before latitude, so the URL puts lng first.
     */
    private void applyStaticMap(SimpleViewHolder holder, DeviceInfo deviceInfo) {
        if (deviceInfo.getGooglelng() == 0 || deviceInfo.getGooglelat() == 0) {
            holder.setImageResource(R.id.iv_devices_map, R.drawable.ic_cover_bg);
        } else {
            double lng = deviceInfo.getGooglelng() / 1000000.0;
            double lat = deviceInfo.getGooglelat() / 1000000.0;
            LatLng latLng = new LatLng(lat, lng);
            // 应用于根据位置获取地理名称位置描述的 URL
            String inverseGeocodeUrl = "http://restapi.amap.com/v3/geocode/regeo?" +
                    "location=" + latLng.longitude +
                    "," + latLng.latitude +
                    "&key=YOUR_AMAP_KEY";
            // Requests a 480 by 320 static map at zoom 14 centred on the device.
            String staticMapUrl = "http://restapi.amap.com/v3/staticmap?location=" + latLng.longitude + "," + latLng.latitude +
                    "&zoom=14&size=480*320&key=YOUR_AMAP_KEY";
            Utils.setImageUri((SimpleDraweeView) holder.getView(R.id.iv_devices_map), staticMapUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_children_info_layout;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, DeviceInfo item) {
        // A recycled holder may still run the refresh animation started in onClick, so it is
        // stopped before the new item is bound.
        holder.getView(R.id.iv_refresh).clearAnimation();
        applyChildrenIcon(holder, item);
        applyChildrenName(holder, item);
        applyChildrenRank(holder, item);
        applyOrgInfo(holder, item);
        applyDevicesBattery(holder, item);
        // Must run after applyDevicesBattery so that it can hide the battery label again, and
        // before applyBind.
        applyOfflineState(holder, item);
        applyBind(holder, item);
        // These controls keep the same listener whether the device is bound or not, so they are
        // wired outside applyBind.
        holder.getView(R.id.tv_bind_devices).setOnClickListener(this);
        holder.getView(R.id.iv_children_icon).setOnClickListener(this);
        holder.getView(R.id.tv_children_name).setOnClickListener(this);
        holder.getView(R.id.tv_children_address).setOnClickListener(this);
        holder.getView(R.id.iv_map_alpha).setOnClickListener(this);
        holder.getView(R.id.iv_location_mask).setOnClickListener(this);
        holder.getView(R.id.iv_campus).setOnClickListener(this);
        holder.getView(R.id.tv_campus).setOnClickListener(this);
        holder.getView(R.id.tv_children_rank).setOnClickListener(this);
        holder.getView(R.id.iv_refresh).setOnClickListener(this);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, DeviceInfo item, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // it must be a Bundle.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            // "-1" is the default for a missing key, so the online state is rewritten only when
            // the Bundle carries offlineStatus.
            String offlineStatus = bundle.getString("offlineStatus", "-1");
            if (!offlineStatus.equals("-1")) {
                item.setOfflineStatus(offlineStatus);
                applyOfflineState(holder, item);
            }
            // Any partial update ends a refresh spin. The datetime is always re-applied, keeping
            // the current value when the Bundle has none.
            holder.getView(R.id.iv_refresh).clearAnimation();
            item.setDatetime(bundle.getString("datetime", item.getDatetime()));
            applyLastTime(holder, item);
            Set<String> keySet = bundle.keySet();
            // Apply only the fields present in the partial update
            for (String key : keySet) {
                // offlineStatus and datetime were already handled above, so those keys and any
                // unknown key fall to the default branch.
                switch (key) {
                    case "location": {
                        // The array holds latitude first, then longitude. Arrays of any other
                        // length are ignored.
                        int[] location = bundle.getIntArray("location");
                        if (location.length == 2) {
                            item.setGooglelat(location[0]);
                            item.setGooglelng(location[1]);
                            applyStaticMap(holder, item);
                        }
                        break;
                    }
                    case "battery": {
                        // The offline state is re-applied as well, since the low-battery threshold
                        // of 20 picks the dot colour and tip text.
                        item.setBattery(bundle.getInt("battery"));
                        applyDevicesBattery(holder, item);
                        applyOfflineState(holder, item);
                        break;
                    }
                    case "bind": {
                        // The Bundle's boolean is stored as the item's virtual flag. The icon
                        // overlay, status and bound or unbound panel all depend on it, so all
                        // three are redrawn.
                        item.setVirtual(bundle.getBoolean("bind"));
                        applyOfflineState(holder, item);
                        applyChildrenIcon(holder, item);
                        applyBind(holder, item);
                        break;
                    }
                    case "iconId": {
                        item.setIconId(bundle.getString("iconId"));
                        applyChildrenIcon(holder, item);
                        break;
                    }
                    case "address": {
                        item.setAddress(bundle.getString("address"));
                        applyAddressInfo(holder, item);
                        break;
                    }
                    case "name": {
                        item.setName(bundle.getString("name"));
                        applyChildrenName(holder, item);
                        break;
                    }
                    case "level":{
                        item.setLevel(bundle.getString("level"));
                        applyChildrenRank(holder, item);
                        break;
                    }
                    default: {
                        holder.getView(R.id.iv_refresh).clearAnimation();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected SimpleViewHolder onCreateViewHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        // The inflated root's layout params must be LinearLayout.LayoutParams, or the cast fails.
        // Its width is set to 92% of the screen width; for example, 1080 pixels gives 993.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SimpleViewHolder viewHolder = new SimpleViewHolder(context, inflater.inflate(getLayoutId(), parent, false));
        View view = viewHolder.getView(R.id.cl_root);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = (int) (dm.widthPixels * 0.92);
        view.setLayoutParams(layoutParams);
        return viewHolder;
    }

    public void setChildrenOperateListener(ChildrenOperateListener childrenOperateListener) {
        this.childrenOperateListener = childrenOperateListener;
    }

    public void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void locationAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.load_animation));
    }

    /**
     * The campus dot shows when either cached attendance or notice counter is above zero.
     */
    public void applyCampus(ImageView iv_campus_dot) {
        int attenceRedvaule = CacheData.isShowRedPoint("attence_red_point");
        int noticeRedvalue = CacheData.isShowRedPoint("notice_red_point");
        if (attenceRedvaule > 0 || noticeRedvalue > 0) {
            iv_campus_dot.setVisibility(View.VISIBLE);
        } else {
            iv_campus_dot.setVisibility(View.GONE);
        }
    }

    /**
     * A positive cached chat count is shown as text, for example 3 shows "3". Zero or less hides
     * the badge and clears its text.
     */
    public void applyChat(TextView tv_chat_num) {
        int talkRedvalue = CacheData.isShowRedPoint("talk_red_point");
        if (talkRedvalue > 0) {
            tv_chat_num.setVisibility(View.VISIBLE);
            tv_chat_num.setText(talkRedvalue + "");
        } else {
            tv_chat_num.setVisibility(View.GONE);
            tv_chat_num.setText("");
        }
    }

    /**
     * Dispatches by view id. Every branch checks that a listener is set, so taps before
     * setChildrenOperateListener do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_devices:
                if (childrenOperateListener != null) {
                    childrenOperateListener.bindDevices();
                }
                break;
            case R.id.iv_children_icon:
            case R.id.tv_children_name:
                if (childrenOperateListener != null) {
                    childrenOperateListener.babyInfo();
                }
                break;
            case R.id.tv_children_address:
            case R.id.iv_map_alpha:
            case R.id.iv_location_mask:
                if (childrenOperateListener != null) {
                    childrenOperateListener.location();
                }
                break;
            case R.id.tv_children_rank:
                if (childrenOperateListener != null) {
                    childrenOperateListener.medal();
                }
                break;
            case R.id.iv_card:
            case R.id.tv_card:
                if (childrenOperateListener != null) {
                    childrenOperateListener.redCard();
                }
                break;
            case R.id.iv_campus:
            case R.id.tv_campus:
                if (childrenOperateListener != null) {
                    childrenOperateListener.campus();
                }
                break;
            case R.id.iv_chat:
            case R.id.tv_chat:
            case R.id.tv_chat_num:
                if (childrenOperateListener != null) {
                    childrenOperateListener.chat();
                }
                break;
            case R.id.iv_call:
            case R.id.tv_call:
                if (childrenOperateListener != null) {
                    childrenOperateListener.call();
                }
                break;
            case R.id.iv_refresh:
                // The animation keeps running until the next full or partial bind of this holder
                // clears it.
                locationAnimation(v);
                if (childrenOperateListener != null) {
                    childrenOperateListener.refresh(false);
                }
                break;
            default:
                break;
        }
    }

    public void setCurrentShowIndex(int currentShowIndex) {

        this.currentShowIndex = currentShowIndex;
    }

    /**
     * Alpha follows the animated fraction, which rises from 0 to 1 over 150 ms with an
     * accelerating curve.
     */
    public void startAnim(final View... views) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(150);
        animator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (View view : views) {
                    view.setAlpha(animation.getAnimatedFraction());
                }
            }
        });
        animator.start();
    }

    /**
     * Fades the views from alpha 1 to 0 over 100 ms. On end, hiddenViews sets alpha 0 again so
     * that the final value is exact.
     */
    public void stopAnim(final View... views) {

        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0);
        animator.addListener( new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hiddenViews(views);
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(100);
        animator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (View view : views) {
                    view.setAlpha((Float) animation.getAnimatedValue());
                }
            }
        });
        animator.start();
    }


    /**
     * Hides by alpha only. Visibility is left unchanged, so the views still take space and still
     * receive taps.
     */
    public void hiddenViews(View... views) {
        for (View view : views) {
            view.setAlpha(0);
        }
    }

    private boolean verifyAreItemsTheSame(DeviceInfo deviceInfo) {
        HashMap hashMap = CacheData.getCurrentKidInfoCollection();
        return (hashMap != null && hashMap.containsKey("serialNumber")) && hashMap.get("serialNumber").toString().equals(deviceInfo.getSerialNumber());
    }
}
