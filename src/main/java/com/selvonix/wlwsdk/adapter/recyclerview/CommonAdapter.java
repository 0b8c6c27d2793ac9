/*
 * Binds each item of mDatas to a row inflated from one layout through the shared ViewHolder. Taps
 * and long presses on a row go to an optional OnItemClickListener, together with the item and its
 * position. The click handlers are set once per holder when it is created and read the holder's
 * current position at tap time, so they stay correct after rows move or are rebound.
 */
package com.selvonix.wlwsdk.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selvonix.wlwsdk.adapter.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list, one layout per row; subclasses fill rows in convert. The list
 * is shared with the caller: change it and call notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is being removed or the data changed and has not been
                // laid out yet, so the tap is dropped.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                // Returning false leaves the long press unhandled when no listener is set.
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so this line is never reached without data.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public abstract void convert(ViewHolder holder, T t);
}
