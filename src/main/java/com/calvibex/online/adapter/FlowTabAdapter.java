/*
 * Shows each FlowBean as a tag view inside a FlowLayout and switches which tag is marked as
 * checked. getView inflates the tv layout, picks the checked or unchecked background from the
 * bean's flag, and stores the title and destUrl on the view as tags. While drawing it also
 * remembers the position of the last checked bean, so chageFlowTagStatus can uncheck that bean
 * before checking the new one and asking the layout to redraw.
 */
package com.calvibex.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvibex.online.R;
import com.calvibex.online.bean.FlowBean;
import com.calvibex.online.view.myview.FlowLayout;
import com.calvibex.online.view.myview.TagAdapter;

import java.util.List;

public class FlowTabAdapter extends TagAdapter<FlowBean> {

    private List<? extends FlowBean> flowBeans;
    /**
     * Last checked position seen by getView; it stays 0 until a checked bean has been drawn.
     */
    private int prePosition;
    private Context context;

    public FlowTabAdapter(List<? extends FlowBean> datas, Context context) {
        super(datas);
        this.flowBeans = datas;
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, FlowBean flowBean) {
        FlowBean fb = flowBeans.get(position);
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv, parent, false);
        if (fb.isCheck()) {
            prePosition = position;
            tv.setBackgroundResource(R.drawable.www);
        } else tv.setBackgroundResource(R.drawable.qqq);
        tv.setText(fb.getTitle());
        tv.setTag(R.id.title, fb.getTitle());
        tv.setTag(R.id.destUrl, fb.getDestUrl());
        return tv;
    }

    /**
     * Clears the flag at prePosition and sets it at position; notifyDataChanged reruns getView so
     * backgrounds and prePosition follow the new choice.
     */
    public void chageFlowTagStatus(int position) {
        flowBeans.get(prePosition).setCheck(false);
        flowBeans.get(position).setCheck(true);
        notifyDataChanged();
    }
}
