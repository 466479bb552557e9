/*
 * Binds a list of InfoBean items to RecyclerView rows that show an image loaded through HttpUtils
 * plus title, content, time and scan-count text. Each bound row keeps its InfoBean as a view tag
 * under share_bean and sends clicks to the listener given to setOnItemClickListener, passing the
 * row view and its position. updateDataList swaps in a whole new list and redraws every row.
 */
package com.calvibex.online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvibex.online.R;
import com.calvibex.online.bean.InfoBean;
import com.calvibex.online.inter.OnItemClickListener;
import com.calvibex.online.utils.HttpUtils;

import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.MyViewHolder> {

    private Context context;
    private OnItemClickListener mListener;
    /**
     * Wildcard type so updateDataList accepts a list of any InfoBean implementation; getItemCount
     * treats null as empty.
     */
    private List<? extends InfoBean> list;

    public StoryAdapter(Context context, List<InfoBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        InfoBean info = list.get(position);
        HttpUtils.loadNetImage(context, info.getImgUrl(), holder.item_story_iv);
        holder.item_story_title.setText(info.getTitle());
        holder.item_story_content.setText(info.getContent());
        holder.item_story_time.setText(info.getTime());
        // getScanNum returns a String, so setText shows it as text rather than reading it as a
        // string resource id.
        holder.item_story_scan.setText(info.getScanNum());

        //绑定数据
        holder.itemView.setTag(R.id.share_bean, info);
        // mListener is read only when the tap happens, so setOnItemClickListener must have been
        // called before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is always null, so listeners identify the item by the row
                // view, its share_bean tag or the position.
                mListener.onItemClick(null, holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return list != null ? list.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void updateDataList(List<? extends InfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Finds the row's child views once per inflated row, so rebinding a recycled row only sets new
     * content.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_story_iv;
        TextView item_story_title;
        TextView item_story_content;
        TextView item_story_time;
        TextView item_story_scan;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_story_iv = (ImageView) itemView.findViewById(R.id.item_story_iv);
            item_story_title = (TextView) itemView.findViewById(R.id.item_story_title);
            item_story_content = (TextView) itemView.findViewById(R.id.item_story_content);
            item_story_time = (TextView) itemView.findViewById(R.id.item_story_time);
            item_story_scan = (TextView) itemView.findViewById(R.id.item_story_scan);
        }
    }
}
