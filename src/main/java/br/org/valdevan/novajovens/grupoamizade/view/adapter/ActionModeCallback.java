/*
 * Events the selection action mode forwards to its host: the mode ending, removerMembro and
 * trocarLider.
 */
package br.org.valdevan.novajovens.grupoamizade.view.adapter;

public interface ActionModeCallback {

    void onDestroyActionMode();

    void removerMembro();

    void trocarLider();
}
