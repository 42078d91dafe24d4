/*
 * Shows a list of liked-user entries in a RecyclerView, followed by one fixed footer row. Callers
 * append pages with addItems or push a single entry to the top with addItemFirst. getItemCount
 * adds one slot for the footer, and getItemViewType marks the last slot as that footer.
 * onBindViewHolder binds only item rows, passing each entry together with the zanType given at
 * construction.
 */
package com.solnevik.lilith.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.login.MyZanHolder;
import com.solnevik.lilith.login.bean.MyZanBean;
import com.solnevik.lilith.measure.holder.EmptyHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 * <li>Description: 我的点赞adapter</li>
 * </ul>
 */

public class MyZanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static int TYPE_ITEM = 0;

    private static int TYPE_FOOTER = 1;

    private Context context;
    private List<MyZanBean.DataBean.InfosBean> items = new ArrayList<>();
    /**
     * Passed unchanged to each item row's bindData.
     */
    private int zanType;

    public MyZanAdapter(Context context, int zanType){
        this.context = context;
        this.zanType = zanType;
    }

    /**
     * Null input is ignored. A whole-list refresh is sent because the footer's position also moves
     * when entries are appended.
     */
    public void addItems(List<MyZanBean.DataBean.InfosBean> infos){
        if (infos == null ){
            return;
        }
        items.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * 添加在第一个位置
     * @param info
     */
    public void addItemFirst(MyZanBean.DataBean.InfosBean info){
        if (info == null){
            return;
        }
        items.add(0,info);
        notifyItemInserted(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        if (viewType == TYPE_ITEM){
            return new MyZanHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_my_zan, parent, false));
        } else{
            return new EmptyHolder(context, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        if (holder instanceof MyZanHolder){
            ((MyZanHolder) holder).bindData(items.get(position),zanType);
        }
    }


    @Override
    public int getItemViewType(int position){
        // 最后一项为底部
        if (position == getItemCount() - 1)
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount(){
        return items.size() + 1;
    }
}
