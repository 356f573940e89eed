/*
 * Contacts page. A header row, built from the contact row layout, opens the class directory; each
 * row below it opens that contact's profile. The list is reloaded from DemoHelper.getContactList
 * in onResume, so users stored while another page was open appear on return. The adapter is
 * created in onCreateView before onResume first uses it.
 */
package com.galnotra.redcard.ease_ui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.ease_chat.DemoHelper;
import com.galnotra.redcard.ease_ui.domain.EaseUser;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Utils;

import java.util.ArrayList;

/**
 * 通讯录：顶部为班级通讯录入口，下面是联系人，点联系人看资料
 */
public class ContactListFragment extends Fragment {

    private ContactAdapter contactAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.em_fragment_contact_list_page, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.em_contact_list_title);
        rootView.findViewById(R.id.imb_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ListView listView = (ListView) rootView.findViewById(R.id.em_contact_list);
        // The header reuses the contact row layout and is added before setAdapter, so it sits at
        // position 0.
        View header = inflater.inflate(R.layout.em_row_contact_item, listView, false);
        Utils.setImageUri((SimpleDraweeView) header.findViewById(R.id.em_contact_avatar), CommonUtils.getResImage(R.drawable.class_photo));
        ((TextView) header.findViewById(R.id.em_contact_name)).setText(R.string.em_contact_list_classes);
        listView.addHeaderView(header);
        contactAdapter = new ContactAdapter(getActivity());
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so contacts are shifted by one; for example, a tap at
                // position 3 opens adapter item 2.
                if (position < 1) {
                    startActivity(new Intent(getActivity(), ClassesActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                    intent.putExtra("username", contactAdapter.getItem(position - 1).getUsername());
                    startActivity(intent);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 班级通讯录里看过的成员会存入本地，回来时重新读取
        contactAdapter.clear();
        // Values come from a HashMap, so the order of the rows is not fixed.
        contactAdapter.addAll(new ArrayList<>(DemoHelper.getInstance().getContactList().values()));
    }

    class ContactAdapter extends ArrayAdapter<EaseUser> {

        private LayoutInflater inflater;

        ContactAdapter(Context context) {
            super(context, 0);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.em_row_contact_item, parent, false);
            }
            EaseUser user = getItem(position);
            // Avatar and name are bound again on every call, so recycled rows show the current
            // user.
            Utils.setImageUri((SimpleDraweeView) convertView.findViewById(R.id.em_contact_avatar), user.getAvatar());
            ((TextView) convertView.findViewById(R.id.em_contact_name)).setText(user.getNickname());
            return convertView;
        }
    }
}
