/*
 * Small stand-in for SectionedRecyclerViewAdapter of the "SectionedRecyclerViewAdapter" library
 * (io.github.luizgrp.sectionedrecyclerviewadapter), which Maven Central does not serve. Only what
 * the app calls is here.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A RecyclerView adapter that shows its sections one after another, each as its header (if any)
 * and its items. Sections are kept by tag in the order they were first added; adding a section
 * under a tag already used replaces the old section in place.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View types: section index * 2, plus 0 for the header and 1 for an item.
    private static final int TIPO_HEADER = 0;
    private static final int TIPO_ITEM = 1;

    private final LinkedHashMap<String, StatelessSection> sections = new LinkedHashMap<>();

    /** Adds {@code section} under {@code tag}, replacing any section already under that tag. */
    public void addSection(String tag, StatelessSection section) {
        sections.put(tag, section);
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (StatelessSection section : sections.values()) {
            total += section.getSectionItemsTotal();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int inicio = 0;
        int indice = 0;
        for (StatelessSection section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < inicio + total) {
                boolean header = section.hasHeader() && position == inicio;
                return indice * 2 + (header ? TIPO_HEADER : TIPO_ITEM);
            }
            inicio += total;
            indice++;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = new ArrayList<>(sections.values()).get(viewType / 2);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % 2 == TIPO_HEADER) {
            View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.getItemResourceId(), parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inicio = 0;
        for (StatelessSection section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < inicio + total) {
                int relativa = position - inicio;
                if (section.hasHeader()) {
                    if (relativa == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    relativa--;
                }
                section.onBindItemViewHolder(holder, relativa);
                return;
            }
            inicio += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** Redraws every item row of the section under {@code tag}, not its header. */
    public void notifyAllItemsChangedInSection(String tag) {
        StatelessSection section = getSection(tag);
        int inicio = getSectionPosition(tag) + (section.hasHeader() ? 1 : 0);
        int itens = section.getContentItemsTotal();
        if (itens > 0) {
            notifyItemRangeChanged(inicio, itens);
        }
    }

    /** Redraws the header row of the section under {@code tag}, if it has one. */
    public void notifyHeaderChangedInSection(String tag) {
        StatelessSection section = getSection(tag);
        if (section.hasHeader()) {
            notifyItemChanged(getSectionPosition(tag));
        }
    }

    private StatelessSection getSection(String tag) {
        StatelessSection section = sections.get(tag);
        if (section == null) {
            throw new IllegalArgumentException("No section with tag " + tag);
        }
        return section;
    }

    /** Adapter position of the first row (header or first item) of the section under {@code tag}. */
    private int getSectionPosition(String tag) {
        int inicio = 0;
        for (Map.Entry<String, StatelessSection> entry : sections.entrySet()) {
            if (entry.getKey().equals(tag)) {
                return inicio;
            }
            inicio += entry.getValue().getSectionItemsTotal();
        }
        throw new IllegalArgumentException("No section with tag " + tag);
    }
}
