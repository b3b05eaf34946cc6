/*
 * Binds one row per teen in a RecyclerView, showing the teen's name and avatar plus either total
 * columns or a set of editable attribute widgets. A flag fixed at construction picks the mode. On
 * the total tab a row shows the teen's total and accumulated values. Otherwise those are hidden
 * and one AtributoControleGAView is built per evaluative item, each wired to the shared change
 * listener. Rows are recycled, so every bind rebuilds the attribute container from scratch.
 */
package br.org.valdevan.novajovens.historicocontrole.view.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.components.AtributoControleGAView;
import br.org.valdevan.novajovens.model.dto.ControleGaTeensItem;
import br.org.valdevan.novajovens.model.dto.ItensAvaliativoDTO;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HistoricoGAAdapter extends RecyclerView.Adapter<HistoricoGAAdapter.ControleGAViewHolder> {

    final List<ControleGaTeensItem> teens;
    /**
     * Set once, so every row of one adapter uses the same mode.
     */
    final boolean isTabTotal;
    /**
     * The same listener instance is given to every attribute widget this adapter creates.
     */
    final NotificarMudancaControleListener notMudancaControle;

    /**
     * Caches the row's view lookups so that binding does not repeat findViewById.
     */
    class ControleGAViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public TextView nome;
        SimpleDraweeView draweeView;
        public TextView total;
        public TextView totalValor;
        public TextView totalAcumulado;
        public TextView valorAcumulado;

        public ControleGAViewHolder(View view) {
            super(view);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
            nome = (TextView) view.findViewById(R.id.nome);
            draweeView = (SimpleDraweeView) view.findViewById(R.id.avatarImageView);
            totalValor = (TextView) view.findViewById(R.id.valor_total);
            total = (TextView) view.findViewById(R.id.total);
            totalAcumulado = (TextView) view.findViewById(R.id.total_acumulado);
            valorAcumulado = (TextView) view.findViewById(R.id.valor_acumulado);
        }
    }

    public HistoricoGAAdapter(List<ControleGaTeensItem> teens, boolean isTabTotal, NotificarMudancaControleListener notMudancaControle) {
        this.teens = teens;
        this.isTabTotal = isTabTotal;
        this.notMudancaControle = notMudancaControle;
    }

    @Override
    public ControleGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_controle_ga, parent, false);
        return new ControleGAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ControleGAViewHolder holder, int position) {
        // A recycled holder still contains the previous teen's attribute widgets. Clearing first
        // stops them piling up or showing under another teen, and this includes the total tab,
        // where nothing is added back.
        holder.linearLayout.removeAllViews();
        ControleGaTeensItem item = teens.get(position);
        if (isTabTotal) {
            holder.totalValor.setText(String.valueOf(item.getTotal()));
            holder.valorAcumulado.setText(String.valueOf(item.getTotalGeral()));
            holder.total.setVisibility(View.VISIBLE);
            holder.totalValor.setVisibility(View.VISIBLE);
            holder.totalAcumulado.setVisibility(View.VISIBLE);
            holder.valorAcumulado.setVisibility(View.VISIBLE);
        } else {
            holder.total.setVisibility(View.GONE);
            holder.totalValor.setVisibility(View.GONE);
            holder.totalAcumulado.setVisibility(View.GONE);
            holder.valorAcumulado.setVisibility(View.GONE);
            // A teen with no items gets an empty container and no widgets.
            if (item.getItens() != null) {
                for (ItensAvaliativoDTO atributo : item.getItens()) {
                    AtributoControleGAView atributoControleGAView = new AtributoControleGAView(holder.linearLayout.getContext(), atributo);
                    holder.linearLayout.addView(atributoControleGAView);
                    atributoControleGAView.setNotificarMudancaListener(notMudancaControle);
                }
            }
        }
        holder.nome.setText(item.getNome());
        // Clearing the image when there is no URL keeps a recycled row from showing the previous
        // teen's photo.
        if (item.getFotoUrl() != null) {
            Uri imageUri = Uri.parse(item.getFotoUrl());
            holder.draweeView.setImageURI(imageUri);
        } else {
            // The cast picks the Uri overload of setImageURI, since a bare null would be
            // ambiguous.
            holder.draweeView.setImageURI((Uri) null);
        }
    }

    @Override
    public int getItemCount() {
        return teens.size();
    }

}
