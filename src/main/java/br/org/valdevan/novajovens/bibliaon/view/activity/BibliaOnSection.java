/*
 * One month section for SectionedRecyclerViewAdapter: a header with the title and an all-ticked
 * checkbox, then one row per BibliaOnItem with its reference, day, weekday and checkbox. Ticking
 * edits the shared BibliaOnItem objects in place, setting nota to 1 or 0 and marking them
 * alterado, so the owner's list holds the state to save. Rows and header stay consistent through
 * the two ItemClickListener callbacks. A row change calls headerNotify to redraw the header, and a
 * header change calls itemClickListener to redraw every row.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.model.dto.BibliaOnItem;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

public class BibliaOnSection extends StatelessSection {

    final String title;
    /**
     * This is the caller's own list instance, so the checkboxes change its items rather than a
     * copy.
     */
    final List<BibliaOnItem> list;
    private final Context context;
    /**
     * Called with (null, 0) after the header checkbox rewrites every item; the owner uses it to
     * redraw all rows.
     */
    private ItemClickListener itemClickListener;
    /**
     * Called with (null, 0) after one row's checkbox changes, so the owner redraws the header.
     */
    private ItemClickListener headerNotify;

    public BibliaOnSection(String title, List<BibliaOnItem> list, Context context, ItemClickListener itemClickListener, ItemClickListener headerNotify) {
        super(SectionParameters.builder()
                .headerResourceId(R.layout.section_biblia_on)
                .itemResourceId(R.layout.biblia_on_item)
                .build());

        this.title = title;
        this.list = list;
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.headerNotify = headerNotify;
    }

    @Override
    public int getContentItemsTotal() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        final BibliaOnItem bibliaOnItem = list.get(position);

        // Pipe-separated parts of the reference are shown one per line.
        itemHolder.tvReferencia.setText(bibliaOnItem.getTxReferencia().replace("|", "\n"));
        itemHolder.tvData.setText(bibliaOnItem.getTxDia());
        itemHolder.tvDiaSemana.setText(bibliaOnItem.getTxDiaSemana());

        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Row colours alternate: positions 0, 2 and 4 use R.color.cinza, and 1, 3 and 5 use white.
        if (position % 2 == 0) {
            itemHolder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.cinza));
        } else {
            itemHolder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        // Only the last row shows the bottom line; with 5 items that is position 4.
        if (position == list.size() - 1) {
            itemHolder.lineBottom.setVisibility(View.VISIBLE);
        } else {
            itemHolder.lineBottom.setVisibility(View.GONE);
        }

        // This holder may be recycled from another item, so the old listener is removed first.
        // Otherwise setChecked below would fire it and mark that other item as changed.
        itemHolder.check.setOnCheckedChangeListener(null);
        // Any positive nota counts as ticked, while a row only ever writes back 1 or 0.
        if (bibliaOnItem.getNbNota() > 0) {
            itemHolder.check.setChecked(true);
        } else {
            itemHolder.check.setChecked(false);
        }

        itemHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    bibliaOnItem.setNbNota(1);
                } else {
                    bibliaOnItem.setNbNota(0);
                }
                bibliaOnItem.setAlterado(true);
                // Ticking a row can complete or break the all-ticked state, so the header is asked
                // to redraw.
                headerNotify.onItemClick(null, 0);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        headerHolder.tvTitle.setText(title);

        // Counts the ticked items. With 4 items, 3 ticked leaves the header box clear and 4 ticked
        // sets it. An empty list counts 0 of 0 and so shows as ticked.
        int checked = 0;
        for (BibliaOnItem item : list) {
            if (item.getNbNota() > 0) {
                checked++;
            }
        }

        // Detached before setChecked for the same reason as in the rows, so the recomputed state
        // is not taken as a user toggle that rewrites every item.
        headerHolder.check.setOnCheckedChangeListener(null);
        if (checked == list.size()) {
            headerHolder.check.setChecked(true);
        } else {
            headerHolder.check.setChecked(false);
        }

        headerHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    for (BibliaOnItem item : list) {
                        item.setNbNota(1);
                        item.setAlterado(true);
                    }
                } else {
                    for (BibliaOnItem item : list) {
                        item.setNbNota(0);
                        item.setAlterado(true);
                    }
                }
                // After every item is rewritten and marked changed, all rows are redrawn so their
                // checkboxes match.
                itemClickListener.onItemClick(null, 0);
            }
        });
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvReferencia;
        private final TextView tvDiaSemana;
        private final TextView tvData;
        private final View rootView;
        private View lineBottom;
        private final AppCompatCheckBox check;

        ItemViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            tvReferencia = (TextView) itemView.findViewById(R.id.biblia_on_item);
            tvDiaSemana = (TextView) itemView.findViewById(R.id.dia);
            tvData = (TextView) itemView.findViewById(R.id.data);
            lineBottom = itemView.findViewById(R.id.line_bottom);
            check = (AppCompatCheckBox) itemView.findViewById(R.id.check);

        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final AppCompatCheckBox check;

        HeaderViewHolder(View view) {
            super(view);

            tvTitle = (TextView) view.findViewById(R.id.section_text);
            check = (AppCompatCheckBox) view.findViewById(R.id.check_todos);
        }
    }
}
