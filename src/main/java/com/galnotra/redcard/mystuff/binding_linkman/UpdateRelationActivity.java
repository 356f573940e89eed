/*
 * Shows a screen with a back image and a RecyclerView, and holds the row type and adapter for a
 * list of checkable relation labels. The hardware back key is ignored, so the back image's click,
 * which calls finish, is the way out. RelationAdapter renders each RelationEntity as a label plus
 * a check mark that is visible only when the entry is checked, and a row tap toggles that entry.
 */
package com.galnotra.redcard.mystuff.binding_linkman;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnotra.redcard.R;

import java.util.List;

public class UpdateRelationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These extra keys use the same strings as the ones in UpdateUserInfoActivity.
     */
    public static final String EXTRAS_KEY_USER_ID = "EXTRAS_KEY_USER_ID";
    public static final String EXTRAS_KEY_USER_RELATION = "EXTRAS_KEY_USER_RELATION";
    private ImageView imb_back;
    private RecyclerView rv_list;
    private String mUserId;
    private String mRelation;

    /**
     * The empty override swallows the back key. The imb_back click finishes the screen instead.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    /**
     * Looks up the views from activity_update_relation, so it must run after setContentView in
     * onCreate.
     */
    private void initView() {
        imb_back = (ImageView) findViewById(R.id.imb_back);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);

        imb_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_relation);

        initView();
    }

    /**
     * An inner (non-static) class, so instances need an enclosing UpdateRelationActivity; isCheck
     * starts false and relation starts null.
     */
    public class RelationEntity {
        private boolean isCheck;
        private String relation;


        public String getRelation() {
            return relation;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }
    }

    /**
     * Holds the given list itself, not a copy, so flips made by row taps show in the caller's
     * list.
     */
    public class RelationAdapter extends RecyclerView.Adapter<RelationAdapter.ViewHolder> {


        private Context context;
        private List<RelationEntity> weeks;

        public RelationAdapter(Context context, List<RelationEntity> weeks) {
            this.context = context;
            this.weeks = weeks;
        }


        @Override
        public RelationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_week_dialog, parent, false);
            RelationAdapter.ViewHolder holder = new RelationAdapter.ViewHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(RelationAdapter.ViewHolder holder, final int position) {
            final RelationEntity entry = weeks.get(position);
            holder.tv_week.setText(entry.getRelation());
            if (entry.isCheck()) {
                holder.iv_check.setVisibility(View.VISIBLE);
            } else {
                holder.iv_check.setVisibility(View.GONE);
            }

            // Taps toggle each row independently rather than selecting one row. With [A checked, B
            // unchecked], tapping B leaves both checked, and tapping A again unchecks it.
            // notifyDataSetChanged redraws every row so the check marks follow the flags.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean check = entry.isCheck();
                    entry.setCheck(!check);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is shown as empty.
            return weeks == null ? 0 : weeks.size();
        }

        /**
         * Caches the root, label and check views of list_item_week_dialog; the root is cast to
         * RelativeLayout, so rl_root must be that type.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout rootView;
            private TextView tv_week;
            private ImageView iv_check;

            public ViewHolder(View itemView) {
                super(itemView);

                rootView = (RelativeLayout) itemView.findViewById(R.id.rl_root);
                tv_week = (TextView) itemView.findViewById(R.id.tv_week);
                iv_check = (ImageView) itemView.findViewById(R.id.iv_check);

            }
        }

    }
}
