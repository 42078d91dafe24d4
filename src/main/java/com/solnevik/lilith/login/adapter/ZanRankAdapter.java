/*
 * Lays out a like ranking as a header row followed by one row per ranked user, or by a single
 * no-data row when the list is empty. setRanks replaces the ranks list and addRanks appends to it,
 * each followed by a full refresh. getItemCount and getItemViewType derive the row layout from
 * that list. onBindViewHolder reads the list with an offset of one, because the header occupies
 * position 0.
 */
package com.solnevik.lilith.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.login.bean.ZanRankBean;
import com.solnevik.lilith.login.holder.ZanRankNormalHolder;
import com.solnevik.lilith.login.holder.ZanRankTopHolder;
import com.solnevik.lilith.topic.holder.EnptyHolder;
import com.solnevik.lilith.user.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 * <li>Description: 点赞排行榜adapter</li>
 * </ul>
 */

public class ZanRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<ZanRankBean.ZanRank> ranks = new ArrayList<>();
    private static final int TYPE_TOP = 100;
    private static final int TYPE_MIDDLE = 200;
    private static final int TYPE_NORMAL = 300;
    private static final int TYPE_EMPTY = 400;

    /**
     * Read once at construction from UserManager, and left null when no user is stored.
     */
    private UserBean.UserData.UserInfo currentUser = null;

    public ZanRankAdapter(Context context){
        this.context = context;
        if (UserManager.getUser() != null){
            currentUser = UserManager.getUser().data.userInfo;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        if (viewType == TYPE_TOP){
            return new ZanRankTopHolder(
                    LayoutInflater.from(context).inflate(R.layout.layout_rank_holder, parent, false));
        } else if (viewType == TYPE_NORMAL){
            return new ZanRankNormalHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_rank_normal, parent, false));
        }
        // Any view type other than top or normal gets the no-data layout. getItemViewType returns
        // only the empty type besides those two.
        return new EnptyHolder(
                LayoutInflater.from(context).inflate(R.layout.item_rank_no_data, parent, false));

    }

    public void addRanks(List<ZanRankBean.ZanRank> zanRanks){
        if (zanRanks == null){
            return;
        }
        ranks.addAll(zanRanks);
        notifyDataSetChanged();
    }

    /**
     * Null leaves the current ranks untouched rather than clearing them.
     */
    public void setRanks(List<ZanRankBean.ZanRank> zanRanks){
        if (zanRanks == null){
            return;
        }
        ranks.clear();
        ranks.addAll(zanRanks);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        if (holder instanceof ZanRankTopHolder){
            (( ZanRankTopHolder) holder).bindData(ListUtils.getItem(ranks,0));
        }
        // Normal rows start at position 1, so position 1 binds ranks.get(0) and passes 1 as the
        // displayed place.
        if (holder instanceof ZanRankNormalHolder){
            (( ZanRankNormalHolder) holder).bindData(ranks.get(position - 1),position);
        }

    }

    @Override
    public int getItemViewType(int position){
        if (position == 0){
            return TYPE_TOP;
        }
        if (ranks.size() == 0 && position == 1){
            return TYPE_EMPTY;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount(){
        // An empty list still yields two rows: the header and the no-data row. Three ranks yield
        // four rows: the header plus positions 1 to 3.
        return ranks.size() == 0 ? 2 : ranks.size() + 1;
    }
}
