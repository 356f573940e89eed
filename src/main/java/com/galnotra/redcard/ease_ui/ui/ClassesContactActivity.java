/*
 * Shows the members of one class, grouped by role, under a header with the class and school name.
 * onCreate reads the orgCode, className and schoolName extras and builds a HeadInfo root; init
 * then fetches the members for that code on the IO scheduler. On success every user is written to
 * the local UserInfo table, the groups become the root's children, and the adapter receives the
 * single root node. SchoolOrgAdapter picks a holder by depth: the header, then a role title per
 * OrgMemberInfo, then a member row per UserInfo with a horizontal strip of positions or group
 * names. Tapping a member opens that user's profile.
 */
package com.galnotra.redcard.ease_ui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.base.BaseViewHolder;
import com.galnotra.redcard.base.SuperAdapter;
import com.galnotra.redcard.base.SuperAdapterNode;
import com.galnotra.redcard.bean.MemberGroup;
import com.galnotra.redcard.bean.OrgMemberInfo;
import com.galnotra.redcard.bean.PositionInfo;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassesContactActivity extends EaseBaseActivity {

    public static final String TAG = "ClassesContactActivity";
    /**
     * Static handle set in onCreate and cleared in onDestroy; it is null when no instance is
     * alive.
     */
    public static ClassesContactActivity instance;
    @BindView(R.id.recyclerView)
    RecyclerView membersRecyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    SchoolOrgAdapter mAdapter;
    private String className;
    private String schoolName;
    private String classCode;
    /**
     * Single root node of the adapter's tree. It is created in onCreate from the intent extras and
     * gets its children only when init succeeds.
     */
    HeadInfo headInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_fragment_classes_detail);
        // Must follow setContentView so the bound ids exist; tv_title and membersRecyclerView stay
        // null until this call.
        ButterKnife.bind(this);
        instance = this;
        Intent intent1 = getIntent();
        // className is already the derived label made by ClassesActivity, not the full org path,
        // so it is shown as the title unchanged.
        classCode = intent1.getStringExtra("orgCode");
        className = intent1.getStringExtra("className");
        schoolName = intent1.getStringExtra("schoolName");
        headInfo = new HeadInfo(classCode,className,schoolName);
        tv_title.setText(className);

        membersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SchoolOrgAdapter();
        membersRecyclerView.setAdapter(mAdapter);
        // Members are loaded once per creation; onResume does not reload them.
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public void back(View view){
        finish();
    }

    private void init() {
        HashMap<String, String> map = new HashMap<>();
        // The class org code is sent as the "code" parameter.
        map.put("code",classCode);
        ((App) Utils.getContext()).getHttp()
                .getOrgMembers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpLoadingObserver<List<OrgMemberInfo>, Void>() {
                    @Override
                    public void onHandleSuccess(List<OrgMemberInfo> orgMemberInfo) {
                        // Flattens every group's user list into one list, so the database write is
                        // a single insertOrReplaceInTx call. A user listed in two groups is
                        // written twice in that transaction.
                        List<UserInfo> users = new ArrayList<UserInfo>();
                        for (OrgMemberInfo info:orgMemberInfo){
                            users.addAll(info.getList());
                        }
                        ((App)Utils.getContext()).getDaoSession().getUserInfoDao().insertOrReplaceInTx(users);

                        // The root keeps the server list as its children, and refreshDatas
                        // receives a new one-element list holding that root.
                        headInfo.setList(orgMemberInfo);
                        List<SuperAdapterNode> nodes = new ArrayList<>();
                        nodes.add(headInfo);
                        mAdapter.refreshDatas(nodes);
                    }

                    @Override
                    public void onHandleAddProSuccess(Void o) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Tree adapter whose row holder is chosen from the node depth in onCreateViewHolderDeepth_.
     */
    class SchoolOrgAdapter extends SuperAdapter<SuperAdapter.SuperNodeViewHolder> {


        private LayoutInflater inflater;

        public SchoolOrgAdapter() {
        }

        @Override
        public SuperNodeViewHolder onCreateViewHolderDeepth_(ViewGroup parent, int deepth) {
            // OrgPositionLayoutAdapter reads this same inflater field. That adapter only exists
            // inside a ContentViewHolder, which is created after this assignment, so the field is
            // set before it is used.
            inflater = LayoutInflater.from(ClassesContactActivity.this);
            SuperNodeViewHolder vh = null;
            // Depth 1 is the HeadInfo root, 2 a role group and 3 a member. Any other depth returns
            // null.
            switch (deepth) {
                case 1:
                    vh =  new HeadViewHolder(inflater.inflate(R.layout.em_fragment_classes_head,parent,false));
                    break;

                case 2:
                    vh = new TitleViewHolder(inflater.inflate(R.layout.em_fragment_classes_role_item, parent, false));

                    break;
                case 3:
                    vh = new ContentViewHolder(inflater.inflate(R.layout.em_fragment_classes_member_item, parent, false));
                    break;

            }
            return vh;
        }

        /**
         * These overrides only delegate to SuperAdapter.
         */
        @Override
        public int getHeadsCount() {
            return super.getHeadsCount();
        }

        @Override
        public int getHeadsType(int position) {
            return super.getHeadsType(position);
        }

        @Override
        public int getDeepthType(int position, SuperAdapterNode node, int deepth) {
            return super.getDeepthType(position, node, deepth);
        }
        /**
         * Header row that shows the class name in user_username and the school name in
         * user_school; head_avatar is bound but not set here.
         */
        public class HeadViewHolder extends SuperNodeViewHolder<HeadInfo> {

            @BindView(R.id.head_avatar)
            SimpleDraweeView head_avatar;
            @BindView(R.id.user_username)
            TextView user_username;
            @BindView(R.id.user_school)
            TextView user_school;
            HeadViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            @Override
            public void bind(HeadInfo info) {
                super.bind(info);
                user_username.setText(info.getClassName());
                user_school.setText(info.getSchoolName());
            }

        }
        /**
         * Role header row; the group's type string is shown as its title.
         */
        public class TitleViewHolder extends SuperNodeViewHolder<OrgMemberInfo> {

            @BindView(R.id.role_name)
            TextView title;
            TitleViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            @Override
            public void bind(OrgMemberInfo info) {
                super.bind(info);
                title.setText(info.getType());

            }

        }

        public class ContentViewHolder extends SuperNodeViewHolder<UserInfo> {

            @BindView(R.id.member_name)
            TextView member_name;
            @BindView(R.id.member_icon)
            SimpleDraweeView member_icon;
            @BindView(R.id.member_content)
            RecyclerView member_content;
            private OrgPositionLayoutAdapter orgPositionLayoutAdapter;

            /**
             * One listener per holder. It reads the UserInfo from the clicked view's tag set in
             * bind, so the tag, not the adapter position, decides which profile opens, and the
             * user's code is sent as the "username" extra.
             */
            View.OnClickListener mClassMemberClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    UserInfo userInfo = (UserInfo) view.getTag();
                    Intent intent = new Intent(ClassesContactActivity.this, UserProfileActivity.class);
                    intent.putExtra("username", userInfo.getCode());

                    startActivity(intent);

                }
            };

            ContentViewHolder(View view) {
                super(view);
                ButterKnife.bind(this,view);
                // Horizontal strip of position labels. Each member row gets its own adapter,
                // created once with the holder and refilled on every bind.
                member_content.setLayoutManager(new LinearLayoutManager(ClassesContactActivity.this,LinearLayoutManager.HORIZONTAL,false ));
                orgPositionLayoutAdapter = new OrgPositionLayoutAdapter();
                member_content.setAdapter(orgPositionLayoutAdapter);
            }

            @Override
            public void bind(UserInfo child) {
                super.bind(child);
                // Requests the avatar image at 150 by 150.
                Utils.setImageUri(member_icon,150,150,child.getImgUrl());
                member_name.setText(child.getName());
                // type "2" members show their group names, type "4" their positions
                List<PositionInfo> groupsInfos = new ArrayList();
                // child.getType() must not be null, since equalsIgnoreCase is called on it. For
                // type "2", each MemberGroup becomes a PositionInfo carrying only its group name;
                // for example, groups "Math" and "Choir" give two labels.
                if(child.getType().equalsIgnoreCase("2")){
                    for (MemberGroup group : child.getMemberGroups()){
                        PositionInfo position = new PositionInfo();
                        position.setName(group.getGroupName());
                        groupsInfos.add(position);
                    }
                }
                // Any type other than "2" or "4" ends with an empty list, so the strip is cleared
                // rather than keeping a recycled row's old labels.
                List<PositionInfo> positionInfos = groupsInfos;
                if(child.getType().equalsIgnoreCase("4")){
                    positionInfos = child.getPosition();
                }
                orgPositionLayoutAdapter.refresh(positionInfos);

                // Tag and listener are reset on each bind, so a recycled row opens the member it
                // now shows.
                itemView.setTag(child);
                itemView.setOnClickListener(mClassMemberClick);
            }


            /**
             * Label holder that shows the name of one PositionInfo.
             */
            class OrgPositionLayoutViewHolder extends BaseViewHolder<PositionInfo> {
                @BindView(R.id.position)
                TextView position;

                public OrgPositionLayoutViewHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this,itemView);
                }

                @Override
                public void bind(PositionInfo info) {
                    String name = info.getName();
                    position.setText(name);
                }
            }
            /**
             * Adapter for the position strip. It owns positionList and changes it only through
             * refresh.
             */
            class OrgPositionLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder<PositionInfo>> {
                List<PositionInfo> positionList = new ArrayList();
                private void refresh(List<PositionInfo> infos){
                    // Clear followed by addAll copies the items, so later changes to the caller's
                    // list do not show until the next refresh. A null list makes addAll throw
                    // NullPointerException.
                    positionList.clear();
                    positionList.addAll(infos);
                    notifyDataSetChanged();
                }
                @Override
                public BaseViewHolder<PositionInfo> onCreateViewHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder holder = null;
                    holder =new OrgPositionLayoutViewHolder(inflater.inflate(R.layout.em_fragment_classes_member_position_item,parent,false));
                    return holder;
                }

                @Override
                public void onBindViewHolder(BaseViewHolder<PositionInfo> holder, int position) {
                    holder.bind(positionList.get(position));
                }

                @Override
                public int getItemCount() {
                    return positionList.size();
                }

                @Override
                public int getItemViewType(int position) {
                    // Every item reports type 1 and uses the single position layout.
                    return 1;
                }
            }
        }

    }

    /**
     * Root node of the tree. It reports itself as expandable, without a parent and not expandable
     * by click, and its children are the OrgMemberInfo groups.
     */
    class HeadInfo implements SuperAdapterNode{

        private String schoolName;
        private String classCode;
        private String className;

        public List<OrgMemberInfo> getList() {
            return list;
        }

        public void setList(List<OrgMemberInfo> list) {
            this.list = list;
        }

        private List<OrgMemberInfo> list ;

        public HeadInfo(String code, String className, String schoolName){
            this.classCode = code;
            this.className = className;
            this.schoolName = schoolName;
        }

        @Override
        public boolean isExpanable() {
            return true;
        }

        @Override
        public SuperAdapterNode getParent() {
            return null;
        }

        @Override
        public boolean allowClickForExpanable() {
            return false;
        }
        @Override
        public List<OrgMemberInfo> getChild() {
            return  getList();
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
