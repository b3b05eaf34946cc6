/*
 * Shows one evaluative item as a row in one of two modes and writes the user's edits straight into
 * the ItensAvaliativoDTO it was built with. The constructor inflates the layout, init caches the
 * child views, then setup picks the mode from the item's type. Multiplicative items show a number
 * that opens a NumberPicker dialog through show, and other items show a check box that switches
 * between zero and the maximum. Every edit path calls the listener first, so
 * setNotificarMudancaListener must run before the user can touch the row.
 */
package br.org.valdevan.novajovens.components;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.historicocontrole.view.adapter.NotificarMudancaControleListener;
import br.org.valdevan.novajovens.model.dto.ItensAvaliativoDTO;
import br.org.valdevan.novajovens.model.dto.TipoAvaliativoEnum;

public class AtributoControleGAView extends RelativeLayout {

    LayoutInflater mInflater;
    /**
     * Held as passed in, so the check box and the dialog change the caller's object directly.
     */
    ItensAvaliativoDTO itensAvaliativoDTO;
    TextView atributo;
    TextView atributoMultiplicativo;
    /**
     * After OK, show rewrites this text so the row matches the DTO without running setup again.
     */
    public TextView multiplicativo;
    AppCompatCheckBox checkBox;
    /**
     * Has no default and is called without a null check on every edit, so it must be set before
     * the row is interactive.
     */
    private NotificarMudancaControleListener notificarMudancaListener;

    public AppCompatCheckBox getCheckBox() {
        return checkBox;
    }

    public AtributoControleGAView(Context context, ItensAvaliativoDTO itensAvaliativoDTO) {
        super(context);
        this.itensAvaliativoDTO = itensAvaliativoDTO;
        this.mInflater = LayoutInflater.from(context);
        this.init();
        this.setup();
    }

    public void init() {
        // With attachToRoot true the layout becomes this view's children and v is this view
        // itself, so the lookups search its subtree; init must run before setup reads these
        // fields.
        View v = mInflater.inflate(R.layout.atributos_controle_ga_componente, this, true);
        this.atributo = (TextView) v.findViewById(R.id.atributo);
        this.atributoMultiplicativo = (TextView) v.findViewById(R.id.atributo_multiplicativo);
        this.checkBox = (AppCompatCheckBox) v.findViewById(R.id.check_atributo);
        this.multiplicativo = (TextView) v.findViewById(R.id.multiplicativo);
    }

    public void setup() {

        if(this.itensAvaliativoDTO.getNbTipo() == TipoAvaliativoEnum.MULTIPLICATIVO.getId()) {
            atributo.setVisibility(GONE);
            checkBox.setVisibility(GONE);
            multiplicativo.setVisibility(VISIBLE);
            atributoMultiplicativo.setVisibility(VISIBLE);

            this.atributoMultiplicativo.setText(this.itensAvaliativoDTO.getTxItemAvaliativo());
            this.multiplicativo.setText(String.valueOf(this.itensAvaliativoDTO.getNbValorAtual()));

            // Only an nbEditavel of exactly 1 makes the value editable; any other value takes the
            // read-only branch.
            if(this.itensAvaliativoDTO.getNbEditavel() == 1) {
                multiplicativo.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                multiplicativo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show(itensAvaliativoDTO);
                    }
                });
                atributoMultiplicativo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show(itensAvaliativoDTO);
                    }
                });
            } else {
                multiplicativo.setTextColor(ContextCompat.getColor(getContext(), R.color.base));
                // Listeners are cleared explicitly so a row set up again as read-only drops
                // handlers from an earlier editable setup.
                multiplicativo.setOnClickListener(null);
                atributoMultiplicativo.setOnClickListener(null);
            }
        } else {
            atributo.setVisibility(VISIBLE);
            checkBox.setVisibility(VISIBLE);
            multiplicativo.setVisibility(GONE);
            atributoMultiplicativo.setVisibility(GONE);

            this.atributo.setText(this.itensAvaliativoDTO.getTxItemAvaliativo());

            // Checked only when the current value equals the maximum exactly: with a maximum of 5,
            // a current value of 3 shows unchecked.
            if(this.itensAvaliativoDTO.getNbValorAtual() == this.itensAvaliativoDTO.getNbValorMaximo()) {
                this.checkBox.setChecked(true);
            } else {
                this.checkBox.setChecked(false);
            }

            // On first setup the listener is attached after the setChecked above, so restoring the
            // stored state reports no change.
            if (this.itensAvaliativoDTO.getNbEditavel() == 1) {
                this.checkBox.setEnabled(true);
                this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Runs while the DTO still holds the old value.
                        notificarMudancaListener.notificarMudanca();
                        // With a maximum of 5, checking stores 5 and unchecking stores 0, never a
                        // value in between.
                        if(isChecked){
                            AtributoControleGAView.this.itensAvaliativoDTO.setNbValorAtual(AtributoControleGAView.this.itensAvaliativoDTO.getNbValorMaximo());
                        } else {
                            AtributoControleGAView.this.itensAvaliativoDTO.setNbValorAtual(0);
                        }
                    }
                });

                this.atributo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling fires the check-change listener above, so the DTO update and
                        // the notification happen there.
                        AtributoControleGAView.this.checkBox.setChecked(!AtributoControleGAView.this.checkBox.isChecked());
                    }
                });
            } else {
                this.checkBox.setEnabled(false);
                this.checkBox.setOnCheckedChangeListener(null);
                this.atributo.setOnClickListener(null);
            }
        }
    }

    public void show(final ItensAvaliativoDTO itemAvaliativo) {
        final NumberPicker numberPicker = new NumberPicker(getContext());
        numberPicker.setMaxValue(9999);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        // Min, max and no wrapping are set first so setValue clamps a stored value outside 0 to
        // 9999: 12000 opens at 9999 and -3 at 0.
        numberPicker.setValue(itemAvaliativo.getNbValorAtual());

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle(itemAvaliativo.getTxItemAvaliativo());
        builder.setView(numberPicker);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                notificarMudancaListener.notificarMudanca();
                // Clearing focus commits a number typed into the picker's text field before
                // getValue reads it; Cancel leaves both the DTO and the text unchanged.
                numberPicker.clearFocus();
                multiplicativo.setText(String.valueOf(numberPicker.getValue()));
                itemAvaliativo.setNbValorAtual(numberPicker.getValue());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void setNotificarMudancaListener(NotificarMudancaControleListener notificarMudancaListener) {
        this.notificarMudancaListener = notificarMudancaListener;
    }
}
