/*
 * Binds a section header row, showing its name and subtitle plus an arrow and background that
 * reflect whether the section is expanded. A tap does not change the section itself; it asks the
 * listener for the opposite state and leaves the change and redraw to it.
 */
package com.galnotra.redcard.activity.discover.topic;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.Section;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.SectionStateChangeListener;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

public class SectionItemViewProvider extends ItemViewProvider<Section> {
  private SectionStateChangeListener sectionStateChangeListener;
  public SectionItemViewProvider(SectionStateChangeListener listener){
    sectionStateChangeListener = listener;

  }

  @Override
  public int getLayoutId() {
    return R.layout.list_item_radio_station_section_header_layout;
  }

  @Override
  public void onBindViewHolder(SimpleViewHolder holder, final Section entity) {
    holder.setText(R.id.tv_section_title, entity.getName());
    holder.setText(R.id.tv_section_subtitle, entity.getSubTitle());

    ImageView imageView = (ImageView) holder.getView(R.id.iv_program_show_all_hint);
    // Expanded headers get the down arrow and the section background colour, collapsed ones the
    // right arrow and white; both branches set both values, so recycled rows always show the right
    // state.
    if (entity.isExpanded()) {
      imageView.setImageResource(R.drawable.ic_radio_station_arrow_down);
      holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.activity_radio_station_section_bg));
    } else {
      imageView.setImageResource(R.drawable.ic_radio_station_arrow_right);
      holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.white));
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Passes the requested new state, so an expanded section asks to collapse and a collapsed
        // one asks to expand.
        sectionStateChangeListener.onSectionStateChanged(entity, !entity.isExpanded());
      }
    });
  }

}
