/*
 * A single callback handed to attribute widgets to signal a change in control values.
 */
package br.org.valdevan.novajovens.historicocontrole.view.adapter;

public interface NotificarMudancaControleListener {

    void notificarMudanca();
}
