/*
 * Shows family contacts as a selectable list grouped under letter headers, where each row offers
 * an add button until its contact is marked selected. getView binds one FamilyContactor per row
 * and uses getSectionForPosition with getPositionForSection to decide whether the row opens a new
 * letter group. A click on the add button hands that row's contact to the registered
 * OnAddContactListener. updateListView(contactor) flags a contact as selected and redraws. Lookups
 * by contact, such as remove and indexOf, rely on FamilyContactor.equals, which compares phone
 * numbers only.
 */
package com.galnotra.redcard.mystuff.linkman.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnotra.redcard.R;
import com.galnotra.redcard.mystuff.linkman.entity.FamilyContactor;
import com.galnotra.redcard.util.CommonUtils;

import java.util.List;

public class SelectContactsAdapter extends BaseAdapter implements SectionIndexer {

    private List<FamilyContactor> data;
    private Context               context;

    public SelectContactsAdapter(Context context ,List<FamilyContactor> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan that returns the first row whose upper-cased sort letter equals sectionIndex
        // as a char code, or -1 if none does. For example, sort letters A, A, B with sectionIndex
        // 66 ('B') give 2. Each row needs a non-empty sortLetters or charAt(0) throws.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = data.get(i).getSortLetters();
            char       firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw first char code of the sort letter, with no upper-casing, so 'B'
        // gives 66.
        return data.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_contacts_selecet_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
            holder.tv_first_name = (TextView) convertView.findViewById(R.id.tv_first_name);
            holder.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
            holder.tv_go_select = (TextView) convertView.findViewById(R.id.tv_go_select);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FamilyContactor tempDataBean = data.get(position);
        //设置头像和名字
        String              name          = tempDataBean.getName();
        String              avatar        = tempDataBean.getAvatar();
        // Cleared first because a recycled row may still show the previous contact's initial; it
        // is refilled only when there is no avatar URL.
        holder.tv_first_name.setText("");
        if (!TextUtils.isEmpty(avatar)){
            Glide.with(holder.name.getContext()).load(CommonUtils.getImageUrl(avatar)).into(holder.avatar);
        }else{
            // Without an avatar URL the row shows a default circle with the name's first character
            // on it, so "Li" shows "L".
            holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_cir_bg));//设置默认背景
            //  设置名字
            if (!TextUtils.isEmpty(name)){
                if (name.length()>0){
                    String showText = name.substring(0, 1);
                    holder.tv_first_name.setText(showText);
                }
            }
        }
        holder.name.setText(name);
        holder.phone.setText(tempDataBean.getPhone());
        // The header with the sort letter appears only on the first row of each letter group. With
        // sort letters A, A, B, rows 0 and 2 get headers and row 1 hides its header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.alpha.setText(tempDataBean.getSortLetters());
        } else {
            holder.alpha.setVisibility(View.GONE);
        }
        //是否已选中
        if (tempDataBean.isSelected()){
            holder.tv_select.setVisibility(View.VISIBLE);
            holder.tv_go_select.setVisibility(View.GONE);
        }else{
            holder.tv_select.setVisibility(View.GONE);
            holder.tv_go_select.setVisibility(View.VISIBLE);
        }
        //绑定点击事件，添加联系人
        holder.tv_go_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.addContact(tempDataBean);
                }
            }
        });

        return convertView;
    }

    /**
     * 删除
     */
    public void remove(FamilyContactor info) {
        // Removes the first entry whose phone matches info's phone, since List.remove uses equals;
        // nothing changes if none matches.
        data.remove(info);
        notifyDataSetChanged();
    }



    static class ViewHolder {

        TextView  name;
        ImageView avatar;
        TextView  phone ;
        TextView  alpha;
        TextView  tv_first_name ;
        TextView  tv_select ;
        TextView  tv_go_select ;

    }


    /**
     * 设置按钮显示样式
     *
     * @param bt 要设置显示样式的按钮
     * @param enable true：设置button可点击样式,false：设置button不可点击样式
     */
    public void setButtonStatus(TextView bt, boolean enable) {
        // Background, clickable and enabled are set together, so the button's look matches whether
        // it takes clicks.
        if (enable) {
            bt.setBackgroundResource(R.drawable.white_corner_blue_bg_style);
        } else {
            bt.setBackgroundResource(R.drawable.shape_disable);
        }

        bt.setClickable(enable);
        bt.setEnabled(enable);
    }

    /**
     * 添加联系人
     * **/
    public interface OnAddContactListener{
        void addContact(FamilyContactor contactor);

    }
    /**点击事件*/
    OnAddContactListener listener;

    public void setOnAddContactListener(OnAddContactListener listener) {
        this.listener = listener;
    }
    public void updateListView(FamilyContactor contactor) {
        // The contact is found by phone number. If no entry matches, indexOf gives -1 and get
        // throws IndexOutOfBoundsException. The matched list entry, not the argument, is the one
        // that gets flagged.
        int index = data.indexOf(contactor);
        FamilyContactor updateContuacter  = data.get(index);
        updateContuacter.setSelected(true);
        notifyDataSetChanged();
    }

    public void updateListView(List<FamilyContactor> data) {
        // Replaces the list reference rather than copying it, so later edits to the passed list
        // reach the adapter.
        this.data = data;
        notifyDataSetChanged();
    }


}
