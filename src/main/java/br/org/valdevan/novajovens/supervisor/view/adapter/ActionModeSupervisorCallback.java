/*
 * Actions that a supervisor's contextual action mode reports back to its host screen.
 */
package br.org.valdevan.novajovens.supervisor.view.adapter;

public interface ActionModeSupervisorCallback {

    void onDestroyActionMode();

    void removerMembro();
    void trocarSupervisor();
}
