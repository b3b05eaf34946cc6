/*
 * Declares the single injection entry point that fills a MainActivity's fields.
 */
package br.org.valdevan.novajovens.main.component;

import br.org.valdevan.novajovens.main.activity.MainActivity;

public interface MainComponent {

  void inject(MainActivity activity);
}
