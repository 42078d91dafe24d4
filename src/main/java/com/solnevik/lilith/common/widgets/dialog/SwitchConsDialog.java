/*
 * Shows a full-window, three-column grid of ConsBean entries and lets the user pick one. onCreate
 * registers a binder for ConsBean, fills the shared item list from ConsBean.getConsBeanList(), and
 * wires close handlers on the close icon and the root view. Each cell shows a name and date, and
 * an underline appears only on the entry whose name equals the name passed to the constructor. A
 * cell tap goes from the binder to a wrapper listener, which forwards it to the dialog's listener
 * and dismisses the dialog. If no listener is set, the tap is ignored and the dialog stays open.
 */
package com.solnevik.lilith.common.widgets.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.ConsBean;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SwitchConsDialog extends BaseDialog {

    private RecyclerView recyclerView;
    private Items items = new Items();
    /**
     * The adapter is built around the same Items instance, so adding to items and then calling
     * notifyDataSetChanged is how rows appear.
     */
    private MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    private ConsSelectListener listener;
    private ImageView closeButton;
    private View rootView;

    /**
     * This may be null; TextUtils.equals then matches no entry unless an entry's name is also
     * null.
     */
    private String selectedConsName;

    public SwitchConsDialog(@NonNull Context context, String consName) {
        super(context);
        setContentView(R.layout.dialog_switch_cons);
        selectedConsName = consName;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recyclerView);
        closeButton = findViewById(R.id.iv_close);
        rootView = findViewById(R.id.rootView);
        // With 3 columns, for example, 12 entries would fill 4 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The binder gets a wrapper rather than the dialog's listener, so dismissal happens here
        // after forwarding. The field is also read at tap time, so a listener set after onCreate
        // still works.
        adapter.register(ConsBean.class, new ConsItemViewBinder(new ConsSelectListener() {
            @Override
            public void onConsSelected(ConsBean consBean, int position) {
                if (listener == null) {
                    return;
                }
                listener.onConsSelected(consBean, position);
                dismiss();
            }
        }));
        recyclerView.setAdapter(adapter);
        items.addAll(ConsBean.getConsBeanList());
        adapter.notifyDataSetChanged();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tapping the root view closes the dialog in the same way as the close icon.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public SwitchConsDialog setListener(ConsSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * VH is an inner, non-static class so that bind can read the dialog's selectedConsName.
     */
    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_consName)
        TextView tv_consName;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.view_line)
        View view_line;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ConsBean consBean) {
            tv_consName.setText(consBean.consName);
            tv_date.setText(consBean.dateDesc);
            if (TextUtils.equals(selectedConsName, consBean.consName)) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the underline's space, so selected and
                // unselected cells stay the same height.
                view_line.setVisibility(View.INVISIBLE);
            }
        }
    }

    class ConsItemViewBinder extends ItemViewBinder<ConsBean, VH> {

        private ConsSelectListener listener;

        public ConsItemViewBinder(ConsSelectListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View v = inflater.inflate(R.layout.item_dialog_switch_cons, parent, false);
            return new VH(v);
        }

        @Override
        protected void onBindViewHolder(@NonNull final VH holder, @NonNull final ConsBean consBean) {
            holder.bind(consBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    // The position is read when the click happens, not when the cell was bound, so
                    // it reflects where the holder currently sits in the adapter.
                    listener.onConsSelected(consBean, holder.getAdapterPosition());
                }
            });
        }
    }

    public interface ConsSelectListener {
        void onConsSelected(ConsBean consBean, int position);
    }
}
