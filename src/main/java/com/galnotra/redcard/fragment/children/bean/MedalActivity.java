/*
 * Shows the current child's medal page. The header's icon and name come from the launching intent.
 * A single medalList request, keyed by the cid from CommonUtils.convertCid, then fills in the
 * medal name, level, total and available score, and one row per area. The result is switched to
 * the main thread, and bindToLifecycle ties the subscription to the activity's lifecycle.
 */
package com.galnotra.redcard.fragment.children.bean;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.bean.MedalEntity;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CommonUtils;

import java.util.HashMap;

/**
 * 孩子的勋章: the current child's medal, its level and scores, and the level and score of each of
 * the six medal areas. Started from the campus page with the child's "icon_url" and "name".
 */
public class MedalActivity extends BaseActivity {
    private LinearLayout medal_areas;
    private TextView medal_name, medal_score;

    @Override
    public String getMyTitle() {
        return "勋章";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.children_activity_medal);
        super.onCreate(savedInstanceState);
        SimpleDraweeView icon = (SimpleDraweeView) findViewById(R.id.medal_child_icon);
        TextView name = (TextView) findViewById(R.id.medal_child_name);
        medal_name = (TextView) findViewById(R.id.medal_name);
        medal_score = (TextView) findViewById(R.id.medal_score);
        medal_areas = (LinearLayout) findViewById(R.id.medal_areas);
        String iconUrl = getIntent().getStringExtra("icon_url");
        // An empty or missing url leaves the icon as the layout defines it.
        if (!TextUtils.isEmpty(iconUrl)) {
            icon.setImageURI(Uri.parse(iconUrl));
        }
        name.setText(getIntent().getStringExtra("name"));
        getMedal();
    }

    private void getMedal() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cid", CommonUtils.convertCid());
        getApp().getHttp().medalList(params)
                .compose(SwitchSchedulers.<MedalEntity>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<MedalEntity, Void>() {
                    @Override
                    public void onHandleSuccess(MedalEntity entity) {
                        showMedal(entity);
                    }

                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {
                    }
                });
    }

    private void showMedal(MedalEntity entity) {
        // Missing, empty or the literal text "null" all show as level 0; with a null medal name
        // and level "null" the line reads " LV0".
        String level = TextUtils.isEmpty(entity.getLevel()) || "null".equals(entity.getLevel()) ? "0" : entity.getLevel();
        medal_name.setText((entity.getMedalName() == null ? "" : entity.getMedalName()) + " LV" + level);
        // The total is concatenated as it comes and a null rest score shows 0, e.g. total 120 and
        // rest null give "总积分 120    可用积分 0".
        medal_score.setText("总积分 " + entity.getTotalScore() + "    可用积分 " + (entity.getRestScore() == null ? "0" : entity.getRestScore()));
        // Clearing first keeps rows from piling up if showMedal runs again.
        medal_areas.removeAllViews();
        // The six areas are added in this fixed order, one row each, top to bottom.
        addArea("勤奋", entity.getDeligenceLevel(), entity.getDeligenceScore());
        addArea("博学", entity.getEruditionLevel(), entity.getEruditionScore());
        addArea("未来", entity.getFutureLevel(), entity.getFutureScore());
        addArea("坚持", entity.getPersistenceLevel(), entity.getPersistenceScore());
        addArea("运动", entity.getSportsLevel(), entity.getSportsScore());
        addArea("思考", entity.getThinkingLevel(), entity.getThinkingScore());
    }

    private void addArea(String areaName, int level, int score) {
        // Inflated against the container for its layout params but not attached (false); the row
        // is added explicitly below.
        View row = LayoutInflater.from(this).inflate(R.layout.children_item_medal_area, medal_areas, false);
        ((TextView) row.findViewById(R.id.medal_area_name)).setText(areaName);
        ((TextView) row.findViewById(R.id.medal_area_level)).setText("LV" + level);
        ((TextView) row.findViewById(R.id.medal_area_score)).setText(score + "分");
        // Level and score are ints, so level 3 and score 45 read "LV3" and "45分".
        medal_areas.addView(row);
    }
}
