/*
 * Fills the same bind-result layout for a repeat binding. It sets a different image and title, a
 * content text formatted with the "adminName" argument, and a next button that only finishes the
 * host activity. The content text, from the full-width opening parenthesis to its end, gets a
 * ChangeCharSpan built with 14dp converted to pixels.
 */
package com.galnotra.redcard.fragment.children.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.widget.ChangeCharSpan;

public class BindForTimesFragment extends Fragment {

    public BindForTimesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        // The stub must be inflated before the lookups below, because those ids live in
        // view_bind_device_content.
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.contentAdd);
        viewStub.setLayoutResource(R.layout.view_bind_device_content);
        viewStub.inflate();

        ImageView imgSrcView = (ImageView) view.findViewById(R.id.srcView);
        imgSrcView.setImageResource(R.mipmap.src_times_bind);

        TextView headTitleView = (TextView) view.findViewById(R.id.headTitle1);
        // The fragment must be created with arguments. The name is inserted into the
        // bind_device_times_content format string below.
        String mediaName = getArguments().getString("adminName");

        TextView titleView = (TextView) view.findViewById(R.id.bindTitle);
        TextView nextBtn = (TextView) view.findViewById(R.id.nextBtn);

        titleView.setText(getString(R.string.bind_device_times_title));
        nextBtn.setText(getString(R.string.bind_device_times_next_text));

        String text = getString(R.string.bind_device_times_content, mediaName);

        // The formatted text must contain "（", since its index starts the span. For example, "（"
        // at index 20 in a 30-character text spans indices 20 to 30.
        int startY = text.indexOf("（");

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        // Converts 14dp to pixels for the current screen, e.g. 42.0 at density 3.0.
        float dp14 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());

        // The span runs from the parenthesis to the end of the text. The exclusive flags do not
        // matter here because the text is not edited afterward.
        stringBuilder.setSpan(new ChangeCharSpan(dp14), startY, stringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment is detached, when getActivity() returns
                // null.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // The span is applied to the builder before it is handed to the view, so the styled text
        // is what gets displayed.
        headTitleView.setText(stringBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bind_result, container, false);
    }


}
